/*
 * Fills the amount with the largest multiple of 100 that fits within both the account's able money
 * and the balance, once the invest data is ready.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;
import android.widget.Toast;

class MaxInvestClickListener2 implements View.OnClickListener {
	final ConfirmInvestmentActivityTwo activity;

	MaxInvestClickListener2(ConfirmInvestmentActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.investReady && activity.investMark != null) {
			double able = Double.parseDouble(activity.investMark.getAbleMoney()); // 账户可用余额
			double min = Double.parseDouble(activity.investMark.getBalance());
			// Below 100 no multiple of 100 fits, so only a toast is shown.
			if (able < 100) {
				Toast.makeText(activity, "您的账户余额不足100元,无法投资", Toast.LENGTH_SHORT).show();
			} else {
				if (able <= min) {
					// Able 1234.5 with balance 5000 gives 1234.5 - 34.5 = 1200. With balance 800
					// the other branch gives 800.
					int str = (int) (able - able % 100);
					activity.inputMoney.setText(str + "");
					activity.inputMoney.setSelection((str + "").length());
				} else {
					int str = (int) (min - min % 100);
					activity.inputMoney.setText(str + "");
					activity.inputMoney.setSelection((str + "").length());
				}
			}
		}
	}
}
