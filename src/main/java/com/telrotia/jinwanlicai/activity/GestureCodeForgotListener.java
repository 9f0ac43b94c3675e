/*
 * On the gesture-code screen, opens a cancelable dialog saying that a forgotten gesture password
 * requires logging in again. The dialog's confirm button is wired to GestureCodeLoginListener,
 * which reaches the activity through this listener's package-visible activity field.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class GestureCodeForgotListener implements View.OnClickListener {

    final GestureCodeActivity activity;

    GestureCodeForgotListener(GestureCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final CancelMessageDialog dialog = new CancelMessageDialog(activity, R.style.ActionSheetDialogStyle);
        dialog.setTitle("忘记手势密码需重新登录");
        dialog.setTitleColor("#333333");
        dialog.setTitleSize(14);
        dialog.setMessage("确定");
        dialog.show();
        dialog.setCancelable(true);
        //确定按钮监听
        dialog.getMessageButton().setOnClickListener(new GestureCodeLoginListener(this, dialog));

    }
}
