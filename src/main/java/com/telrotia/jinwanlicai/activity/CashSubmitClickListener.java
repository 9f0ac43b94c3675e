/*
 * Validates the typed withdrawal amount and opens the confirm dialog. The amount must be present,
 * parse to at least 100 and pass the ClickThrottle check. A new CashDialog is then shown with the
 * amount and wired to the forget and sure listeners. The text is kept in safeTag, which the
 * confirm and success steps read later.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;
import android.widget.Toast;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.ClickThrottle;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.CashDialog;

class CashSubmitClickListener implements View.OnClickListener
{
   final CashActivity activity;
   CashSubmitClickListener(CashActivity activity) {
      this.activity=activity;
   }

   @Override
   public void onClick(View v)
   {
      // safeTag is overwritten on every tap, even when validation then fails.
      activity.safeTag = activity.moneyInput.getText().toString();
      if (activity.safeTag == null || activity.safeTag.equals( "" )) {
         SafeToast.makeText(
            activity,
            "请输入提现金额",
            Toast.LENGTH_SHORT
         ).show2();
         return;
      }

      float amount;
      try {
         amount = Float.parseFloat( activity.safeTag );
      } catch (NumberFormatException e) {
         // Text that is not a number counts as 0, so it fails the minimum check below with the
         // same message; for example "abc" becomes 0.
         amount = 0;
      }
      // The test is strictly less than 100, so exactly 100 passes: "100" goes on while "99.5" is
      // rejected.
      if (amount < 100) {
         SafeToast.makeText(
                 activity,
                 "提现金额必须大于100",
                 Toast.LENGTH_SHORT
         ).show2();
         return;
      }

      int viewId = R.id.cash_action_submit;//按钮防抖处理
      // The throttle is keyed by the submit button's id, so repeated valid taps are refused before
      // a second dialog is built.
      if (ClickThrottle.isRapidClick( viewId )) {
         SafeToast.makeText(
            activity,
            "请勿重复点击",
            Toast.LENGTH_SHORT
         ).show2();
         return;
      }
      activity.confirmDialog = new CashDialog(
         activity,
         R.style.ActionSheetDialogStyle
      );
      activity.confirmDialog.show();
      activity.confirmDialog.getMoneyView().setText( "提现 " + activity.safeTag + " 元" );
      // The wrong-password prompt starts invisible and CashCallback shows it on "S0002". INVISIBLE
      // keeps its space, so the dialog does not shift when the prompt appears.
      activity.confirmDialog.getPromptView().setVisibility( View.INVISIBLE );
      activity.confirmDialog.getForgetView().setOnClickListener(new CashCancelClickListener(this));
      activity.confirmDialog.getSureView().setOnClickListener(new CashConfirmClickListener(this));
   }
}
