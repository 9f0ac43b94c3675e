/*
 * Acts on edits to the invest amount only after investReady is set and investMark is loaded. A
 * lone "0" or "." is cleared, and amounts above the balance are capped at its integer part.
 * Existing hongbao and interest selections are cleared when hasResult is set. It then recomputes
 * expected earnings and refreshes the bank payment when hasBank is true. Clearing or capping calls
 * setText, which runs this watcher again with the new text.
 */
package com.telrotia.jinwanlicai.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InvestAmountWatcher2 implements TextWatcher {
	final ConfirmInvestmentActivityTwo activity;

	InvestAmountWatcher2(ConfirmInvestmentActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (activity.investReady && activity.investMark != null) {
			String str = editable.toString();
			// Clearing re-enters with "", which skips parsing and shows 0.00 earnings.
			if (TextUtils.equals(str, "0") || TextUtils.equals(str, ".")) {
				activity.inputMoney.setText("");
			} else {
				if (str != null && (!str.equals(""))) {
					// With balance "5000.5", typing 6000 rewrites the field to "5000" and puts the
					// cursor at the end.
					double money = Double.parseDouble(str);
					double ableMoney = Double.parseDouble(activity.investMark.getBalance());
					String str2 = "" + (int) ableMoney;

					if (money > ableMoney) {
						activity.inputMoney.setText(str2);
						activity.inputMoney.setSelection(str2.length()); // 设置光标位置
						// The rest is skipped here because setText already re-ran this watcher
						// with the capped text.
						return;
					}
				}
				// Resetting every isright flag, the counts and hbIds drops the previous choice.
				// The count text returns to the number of available items with the "available"
				// label.
				if (activity.hasResult) {
					if (activity.hbList != null) {
						for (int i = 0; i < activity.hbList.size(); i++) {
							activity.hbList.get(i).isright = false;
						}
						activity.hbCount = 0;
						activity.hbIds = "";
						if (activity.hbList != null && activity.increaseInterestHbList != null) {
							// When both lists exist, the shown count is their sum, for example 3 +
							// 2 shows "5".
							activity.hbNumberText.setText((activity.hbList.size() + activity.increaseInterestHbList
									.size())
									+ "");
						} else if (activity.hbList != null && activity.increaseInterestHbList == null) {
							activity.hbNumberText.setText(activity.hbList.size() + "");
						} else {
							activity.hbNumberText.setText(activity.increaseInterestHbList.size() + "");
						}
						activity.hbDescText.setText("个红包可用");
						activity.hbSymbolText.setVisibility(View.GONE);
					}
					if (activity.increaseInterestHbList != null) {
						for (int i = 0; i < activity.increaseInterestHbList.size(); i++) {
							activity.increaseInterestHbList.get(i).isright = false;
						}
						activity.increaseInterestCount = 0;
						activity.hbIds = "";
						if (activity.hbList != null && activity.increaseInterestHbList != null) {
							activity.hbNumberText.setText((activity.hbList.size() + activity.increaseInterestHbList
									.size())
									+ "");
						} else if (activity.hbList != null && activity.increaseInterestHbList == null) {
							activity.hbNumberText.setText(activity.hbList.size() + "");
						} else {
							activity.hbNumberText.setText(activity.increaseInterestHbList.size() + "");
						}
						activity.hbDescText.setText("个红包可用");
						activity.hbSymbolText.setVisibility(View.GONE);
					}
					// Cleared so later edits keep the new state until another result arrives.
					activity.hasResult = false;
				}

				if (editable == null || editable.toString().equals("")) { // 输入为空时预期收益显示为0.00
					activity.expectedEarningText.setText("0.00");
				} else {
					double money = Double.parseDouble(str);
					// Expected earning is amount × datatime × dayApr, for example 1000 × 30 ×
					// 0.0002 = 6, formatted by format2Decimals.
					double dayIncome = money * activity.investMark.getDatatime() * activity.investMark.getDayApr();
					activity.expectedEarningText.setText(activity.moneyFormat.format2Decimals(dayIncome));

				}
				if (activity.hasBank) {
					// Bank payment is refreshed only when the user has a bank.
					activity.updateBankPayment(0);
				}
			}
		}
	}
}
