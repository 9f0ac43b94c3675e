/*
 * Reacts to a coupon row being toggled in JxChooseFragment's list and keeps at most one coupon
 * selected. Turning a row on first clears every earlier selection. The coupon is then accepted
 * only if its amount fits remainUsable and, when mostAccount is not "0", the purchase cap; an
 * accepted coupon may raise the fragment's inputAmount. Turning a row off removes the coupon and
 * resets the counters. After every toggle, the fragment's callback, when set, receives the amount,
 * ids, money total and list as JSON, and the adapter redraws.
 */
package com.telrotia.jinwanlicai.fragment;

import android.util.Log;
import android.widget.ImageView;

import com.telrotia.jinwanlicai.adapter.JxChooseAdapter;
import com.telrotia.jinwanlicai.bean.InvestMarkBean;
import com.telrotia.jinwanlicai.huawei.R;

/**
 * 加息券列表选中监听器
 */
class JxChooseCheckListener implements JxChooseAdapter.OnJxItemCheckedListener {

    private final JxChooseFragment fragment;

    JxChooseCheckListener(JxChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChecked(int position, ImageView boxBtn, boolean isOpen) {
        // Ids are stored with a trailing comma, so removal must build the same string.
        String hbId = fragment.chooseList.get(position).getId() + ",";
        double boxMoney = fragment.chooseList.get(position).getMoney();

        // getInvestFullMomey supplies the amount that is checked against the limits below and
        // copied into selectedCount.
        int fullMoney = fragment.chooseList.get(position).getInvestFullMomey();

        if (isOpen) {

            // Single selection: the ids, the money and every row's isright flag are reset before
            // the new row is judged.
            fragment.selectedIds.clear();
            fragment.totalMoney = 0;
            for (int i = 0; i < fragment.chooseList.size(); i++) {
                if (fragment.chooseList.get(i).isright) {
                    fragment.chooseList.get(i).isright = false;
                }
            }
            fragment.selectedCount = fullMoney;

            // A mostAccount of "0" skips the cap check, so only remainUsable limits the amount.
            if (!fragment.mostAccount.equals("0")) {

                // Example: with remainUsable "5000" and mostAccount "3000", a 2000 coupon passes;
                // a 4000 coupon fails the cap and gets the over-limit toast.
                if ((fragment.selectedCount) <= Double.parseDouble(fragment.remainUsable) && fragment.selectedCount <= Integer.parseInt(fragment.mostAccount)) {
                    fragment.selectedIds.add(hbId);
                    fragment.totalMoney = boxMoney;
                    fragment.chooseList.get(position).isright = true;
                    // If the coupon needs more than the typed amount, inputAmount is raised to it
                    // and the toast reports the difference; input 1000 with a 2000 coupon reports
                    // 1000.
                    if (fragment.selectedCount > fragment.inputAmount) {
                        int diff = (fragment.selectedCount) - fragment.inputAmount;
                        fragment.showIncreaseToast(diff);
                        fragment.inputAmount = fragment.selectedCount;
                        fragment.fullMoney = fragment.selectedCount;
                    }
                    boxBtn.setBackgroundResource(R.mipmap.choose_selected);
                } else if (fragment.selectedCount > Integer.parseInt(fragment.mostAccount)) {
                    fragment.showToast("您投资的金额超出限购金额");
                    fragment.chooseList.get(position).isright = false;
                    // A rejected coupon restores selectedCount from fullMoney, which holds the
                    // amount from the last accepted raise or 0 after an uncheck.
                    fragment.selectedCount = fragment.fullMoney;
                } else {
                    fragment.showToast("您投资的金额超出剩余可投金额");
                    fragment.chooseList.get(position).isright = false;
                    fragment.selectedCount = fragment.fullMoney;
                }
            } else {
                if ((fragment.selectedCount) <= Double.parseDouble(fragment.remainUsable)) {
                    fragment.selectedIds.add(hbId);
                    fragment.totalMoney = boxMoney;
                    fragment.chooseList.get(position).isright = true;
                    if (fragment.selectedCount > fragment.inputAmount) {
                        int diff = (fragment.selectedCount) - fragment.inputAmount;
                        fragment.showIncreaseToast(diff);
                        fragment.inputAmount = fragment.selectedCount;
                        fragment.fullMoney = fragment.selectedCount;
                    }
                    boxBtn.setBackgroundResource(R.mipmap.choose_selected);
                } else {
                    fragment.showToast("您投资的金额超出剩余可投金额");
                    fragment.chooseList.get(position).isright = false;
                    fragment.selectedCount = fragment.fullMoney;
                }
            }
            Log.d("hsl", "hbCheck:-------> " + isOpen + "--->" + fragment.selectedIds + "----->" + fragment.totalMoney + "----->" + fragment.selectedCount);

        } else {
            // Unchecking subtracts this coupon's money and clears both counters; inputAmount keeps
            // any earlier raise.
            fragment.selectedIds.remove(hbId);
            fragment.totalMoney = fragment.totalMoney - boxMoney;
            fragment.chooseList.get(position).isright = false;
            fragment.selectedCount = 0;
            fragment.fullMoney = 0;
            boxBtn.setBackgroundResource(R.mipmap.check_box_normal);
            Log.d("hsl", "hbCheck:-------> " + isOpen + "--->" + fragment.selectedIds + "----->" + fragment.totalMoney + "----->" + fragment.selectedCount);

        }
        if (fragment.callback != null) {
            // Sent after every toggle, accepted or rejected, so the host sees the current state.
            fragment.callback.onItems(fragment.inputAmount, fragment.selectedIds, fragment.totalMoney,
                    com.telrotia.jinwanlicai.util.JsonUtil.toJson(fragment.chooseList), true);
        }
        // Rows are redrawn because the isright flags of other rows may have changed above.
        fragment.adapter.notifyDataSetChanged();

    }
}
