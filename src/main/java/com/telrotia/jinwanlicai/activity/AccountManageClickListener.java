/*
 * On click, builds an action-sheet style dialog over the account screen, but only once both the
 * recharge bean and the user bean are loaded. The dialog is shown only when the recharge response
 * code equals M00010, and its title depends on whether the user's real name is filled in.
 */
package com.telrotia.jinwanlicai.activity;

import android.text.TextUtils;
import android.view.View;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class AccountManageClickListener implements View.OnClickListener {

    final AccountManageActivity activity;

    AccountManageClickListener(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.rechargeBean != null && this.activity.userBean != null) {
            CancelMessageDialog cancelMessageDialog = new CancelMessageDialog(this.activity, R.style.ActionSheetDialogStyle);
            cancelMessageDialog.setMessage("立即投资");
            cancelMessageDialog.setConfirmColor("#ff9000");
            cancelMessageDialog.setConfirmText("暂不考虑");
            // The message button's listener is given both this listener and the dialog, so it can
            // reach the activity and close the dialog.
            cancelMessageDialog.getMessageButton().setOnClickListener(new BroadcastClickListener(this, cancelMessageDialog));
            // For any code other than M00010, neither branch runs, so the dialog is built and then
            // dropped without being shown.
            if (this.activity.rechargeBean.getRcd().equals("M00010") && !TextUtils.isEmpty(this.activity.userBean.getRealName())) {
                cancelMessageDialog.setTitle("您的银行卡将在完成一笔投资或充值后添加");
                cancelMessageDialog.show();
            } else if (this.activity.rechargeBean.getRcd().equals("M00010") && TextUtils.isEmpty(this.activity.userBean.getRealName())) {
                cancelMessageDialog.setTitle("实名认证将在完成一笔投资或充值后添加");
                cancelMessageDialog.show();
            }
        }

    }
}
