/*
 * Watches the amount field of ConfirmInvestmentActivity and keeps the screen consistent after each
 * edit. It clears a lone 0 or dot, caps the amount at the mark's remaining balance and drops any
 * earlier hb selection. It then recomputes expected earnings and calls calcPayAmount(0). Nothing
 * happens until dataLoaded is set and investMark exists. setText calls made here re-enter
 * afterTextChanged, so each early return leaves the rest of the update to that nested call.
 */
package com.telrotia.jinwanlicai.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InvestAmountWatcher implements TextWatcher {

    final ConfirmInvestmentActivity activity;

    InvestAmountWatcher(ConfirmInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The steps below read investMark, so edits made before the mark data arrives are ignored.
        if (!activity.dataLoaded || activity.investMark == null) {
            return;
        }
        String input = s.toString();
        // A lone "0" or "." is cleared. setText re-enters this watcher with the new text, so returning
        // here lets that nested call finish the work.
        if (TextUtils.equals(input, "0") || TextUtils.equals(input, ".")) {
            activity.inputMoneyEdit.setText("");
            return;
        }
        if (input != null && !input.equals("")) {
            double investMoney = Double.parseDouble(input);//输入的投资金额
            double maxBalance = Double.parseDouble(activity.investMark.getBalance());//剩余可投
            String maxText = (int) maxBalance + "";
            // An amount above the balance is replaced by the balance truncated to whole units,
            // e.g. balance 1500.75 with input 2000 becomes 1500. An input of 1500.5 is kept
            // because it is not above 1500.75.
            if (investMoney > maxBalance) {
                activity.inputMoneyEdit.setText(maxText);//只能投资剩余可投金额
                // The cursor moves to the end of the capped text, and the nested watcher call does
                // the earnings update.
                activity.inputMoneyEdit.setSelection(maxText.length());
                return;
            }
        }
        // Once a selection was made, any edit to the amount unmarks every entry in both lists and
        // zeroes the counts and hbIds. The label then shows the total available again, e.g. 3
        // hbList plus 2 interestHbList entries shows 5.
        if (activity.hbSelected) {
            if (activity.hbList != null) {
                for (int i = 0; i < activity.hbList.size(); i++)
                    activity.hbList.get(i).isright = false;
                activity.hbCount = 0;
                activity.hbIds = "";
                if (activity.hbList != null && activity.interestHbList != null) {
                    activity.hbNumberText.setText(activity.hbList.size() + activity.interestHbList.size() + "");
                } else if (activity.hbList != null && activity.interestHbList == null) {
                    activity.hbNumberText.setText(activity.hbList.size() + "");
                } else {
                    activity.hbNumberText.setText(activity.interestHbList.size() + "");
                }
                activity.hbDescText.setText("个红包可用");
                activity.hbSymbolText.setVisibility(View.GONE);
            }
            // The label update repeats here so it also runs when only interestHbList exists.
            if (activity.interestHbList != null) {
                for (int i = 0; i < activity.interestHbList.size(); i++)
                    activity.interestHbList.get(i).isright = false;

                activity.interestCount = 0;
                activity.hbIds = "";
                if (activity.hbList != null
                        && activity.interestHbList != null) {
                    activity.hbNumberText.setText(activity.hbList.size()
                            + activity.interestHbList.size() + "");
                } else if (activity.hbList != null
                        && activity.interestHbList == null) {
                    activity.hbNumberText.setText(activity.hbList.size() + "");
                } else {
                    activity.hbNumberText.setText(activity.interestHbList
                            .size() + "");
                }
                activity.hbDescText.setText("个红包可用");
                activity.hbSymbolText.setVisibility(View.GONE);
            }
            activity.hbSelected = false;
        }

        // With an interest entry selected, its getMoney is divided by 100*360 to get a daily rate
        // on top of dayApr. That extra rate applies only for addInterstTime days when that is
        // shorter than the term. Example: amount 10000, term 30, dayApr 0.0002, money 1.8 and
        // addInterstTime 10 give 10*10000*0.00005 + 30*10000*0.0002 = 65.00.
        if (activity.interestCount != 0 && activity.selectedInterestHb != null) {
            if (s == null || s.toString().equals("")) {
                activity.expectedEarningText.setText("0.00");
            } else {
                double j = activity.investMark.getDatatime();
                double jia = Double.parseDouble(input);
                double money = 0;
                if (activity.selectedInterestHb.getAddInterstTime() < j) {
                    double money2 = activity.selectedInterestHb.getAddInterstTime();
                    double money3 = activity.selectedInterestHb.getMoney()
                            / (100 * 360.0);
                    money = (money2 * jia * money3)
                            + (j * jia * activity.investMark.getDayApr());
                } else {
                    // When addInterstTime covers the whole term, the same example gives
                    // 30*10000*(0.0002+0.00005) = 75.00.
                    double money1 = activity.selectedInterestHb.getMoney()
                            / (100 * 360.0);
                    money = j
                            * jia
                            * (activity.investMark.getDayApr() + money1);
                }
                activity.expectedEarningText.setText(activity.moneyFormatter.format2Decimals(money));
            }
        } else if (s == null || s.toString().equals("")) {
            activity.expectedEarningText.setText("0.00");
        } else {
            // Without an interest entry, earnings are amount × term × dayApr, e.g. 10000 × 30 ×
            // 0.0002 = 60.00.
            double amount = Double.parseDouble(input);
            double time = activity.investMark.getDatatime();
            double apr = activity.investMark.getDayApr();
            double money = amount * time * apr;
            activity.expectedEarningText.setText(activity.moneyFormatter.format2Decimals(money));
        }

        // Runs last on every pass that is not cut short, including an emptied field.
        activity.calcPayAmount(0);

    }

}
