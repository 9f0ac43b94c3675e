/*
 * Handles a tap on the bank-card entry of the account screen. Once both the recharge and user
 * beans are loaded, it builds a dialog whose message button runs AccountManageDialogClickListener.
 * The dialog is shown only when the recharge result code is "M00010", and whether the user already
 * has a real name picks the title.
 */
package com.telrotia.jinwanlicai.activity;

import android.text.TextUtils;
import android.view.View;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class AccountManageBankClickListener implements View.OnClickListener
{
   final AccountManageActivity activity;
   AccountManageBankClickListener(AccountManageActivity activity) {
      this.activity=activity;
   }

   @Override
   public void onClick(View v)
   {
      // Both beans are set elsewhere, and until both exist the tap does nothing. This also keeps
      // the getRcd and getRealName calls below from running on null.
      if (activity.rechargeBean== null||activity.userBean == null) {
         return;
      }
      final CancelMessageDialog dialog = new CancelMessageDialog(activity, R.style.ActionSheetDialogStyle);
      dialog.setMessage("立即投资");
      dialog.setConfirmColor("#ff9000");
      dialog.setConfirmText("暂不考虑");
      dialog.getMessageButton().setOnClickListener(new AccountManageDialogClickListener(this,dialog));
      // With any other result code the dialog is built and wired but never shown.
      if(activity.rechargeBean.getRcd().equals("M00010")&&!TextUtils.isEmpty(activity.userBean.getRealName())){
         dialog.setTitle("您的银行卡将在完成一笔投资或充值后添加");
         dialog.show();
      }else if(activity.rechargeBean.getRcd().equals("M00010")&&TextUtils.isEmpty(activity.userBean.getRealName())){
         dialog.setTitle("实名认证将在完成一笔投资或充值后添加");
         dialog.show();
      }
   }
}
