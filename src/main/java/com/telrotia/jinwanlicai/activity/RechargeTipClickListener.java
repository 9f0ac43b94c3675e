/*
 * Shows the recharge tips dialog: a styled MessageDialog3 with the rules as its title and an
 * acknowledgement text on its button, which closes it through DialogDismissClickListener3.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.MessageDialog3;

class RechargeTipClickListener implements View.OnClickListener{

    final RechargeActivity activity;

    RechargeTipClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MessageDialog3 dialog = new MessageDialog3(activity, R.style.ActionSheetDialogStyle);
        dialog.setTitle("1、资金同卡进出，只支持绑定一张银行卡。如需更换银行卡，请联系客服400-000-0000\n" +
                " 2、若遇到银行卡充值受限，建议您在WEB端通过网银支付充值");
        dialog.setMessage("我知道了");

        dialog.setMessageColor("#ffffff");
        dialog.setTitleSize(13);
        dialog.setTitleColor("#333333");
        dialog.setHeadColor("#ff9000");
        dialog.setHeadSize(18);
        // Non-cancelable, so back presses and outside touches leave it open and the button closes
        // it.
        dialog.setCancelable(false);
        dialog.show();

        // Attached after show; each click on the tip view builds a new dialog.
        dialog.getMessageButton().setOnClickListener(new DialogDismissClickListener3(this, dialog));
    }
}
