/*
 * Confirms logout on AccountManageActivity. The dialog is dismissed first, and then the activity's
 * requestUrl is called with the logout endpoint; what happens with the response is decided inside
 * requestUrl.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class LogoutConfirmClickListener implements View.OnClickListener{

    final AccountManageActivity activity;
    final CancelMessageDialog dialog;

    LogoutConfirmClickListener(AccountManageActivity activity, CancelMessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.requestUrl("https://reg.finance.example/user/v1/logout.do");
    }
}
