/*
 * Fills the amount field with the largest multiple of 100 the user can invest, rounded down. The
 * base is the smaller of the user's available money and the mark's remaining balance. When less
 * than 100 is available, a toast is shown instead.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;
import android.widget.Toast;

import com.telrotia.jinwanlicai.util.SafeToast;

class MaxInvestClickListener implements View.OnClickListener {

    final ConfirmInvestmentActivity activity;

    MaxInvestClickListener(ConfirmInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.dataLoaded || activity.investMark == null) {
            return;
        }
        double userMoney = Double.parseDouble(activity.investMark.getAbleMoney());// 用户账户可用余额
        double projectMoney = Double.parseDouble(activity.investMark.getBalance());// 项目最大可投余额
        if (userMoney < 100) {
            SafeToast.makeText(activity, "您的账户余额不足100元,无法投资", Toast.LENGTH_SHORT).show2();
        } else if (userMoney <= projectMoney) { // 取用户账户可用余额,取100的整数倍
            // Example: userMoney 1234.56 gives remainder 34 and sets 1200, with the cursor placed
            // at the end.
            int remainder = (int) (userMoney % 100);
            int countMoney = (int) (userMoney - remainder);
            activity.inputMoneyEdit.setText(countMoney + "");
            activity.inputMoneyEdit.setSelection((countMoney + "").length());
        } else { // 取项目最大可投余额,取100的整数倍
            // When the balance is smaller, e.g. projectMoney 850 against userMoney 2000, the field
            // gets 800.
            int remainder = (int) (projectMoney % 100);
            int countMoney = (int) (projectMoney - remainder);
            activity.inputMoneyEdit.setText(countMoney + "");
            activity.inputMoneyEdit.setSelection((countMoney + "").length());
        }
    }

}
