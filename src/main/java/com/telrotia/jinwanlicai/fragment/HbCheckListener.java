/*
 * Reacts to checking or unchecking an entry in HbChooseFragment's list and keeps the fragment's
 * running totals in step. Checking adds the entry's getInvestFullMomey() to investFullTotal and
 * accepts the entry only if the sum stays within remainUsable and also, unless mostAccount is "0",
 * within mostAccount. A refused entry has its amount taken back. Every call, accepted or not, ends
 * by passing inputValue, selectedIds, moneyTotal and the list as JSON to the fragment's callback
 * when one is set.
 */
package com.telrotia.jinwanlicai.fragment;

import android.util.Log;
import android.widget.ImageView;

import com.telrotia.jinwanlicai.adapter.HbChooseAdapter;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.JsonUtil;

class HbCheckListener implements HbChooseAdapter.OnHbItemCheckedListener {
  final HbChooseFragment fragment;

  HbCheckListener(HbChooseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemChecked(final int position, ImageView cb, boolean isChecked) {
    // The id is stored with a trailing comma, and uncheck builds the same string to remove it, so
    // both must keep this form.
    String id = fragment.dataList.get(position).getId() + ",";
    // The int cast truncates a fractional amount toward zero before it is added to or subtracted
    // from moneyTotal.
    int trueMoney = (int) fragment.dataList.get(position).getMoney();
    int runTotal = fragment.dataList.get(position).getInvestFullMomey();

    if (isChecked) {
      fragment.investFullTotal = fragment.investFullTotal + runTotal;
      if (!fragment.mostAccount.equals("0")) {
        if (fragment.investFullTotal <= Double.parseDouble(fragment.remainUsable)
            && fragment.investFullTotal <= Integer.parseInt(fragment.mostAccount)) {// 如果这个协议红包在可投金额内
          fragment.selectedIds.add(id);
          fragment.moneyTotal = fragment.moneyTotal + trueMoney;
          fragment.dataList.get(position).isright = true;
          // When the accepted total passes inputValue, the difference is announced and inputValue
          // is raised: with inputValue 3000 and a total of 3500, 500 is shown and inputValue
          // becomes 3500.
          if(fragment.investFullTotal>fragment.inputValue){
            fragment.showExtraMoneyToast(fragment.investFullTotal-fragment.inputValue);
            fragment.inputValue=fragment.investFullTotal;
          }
          cb.setBackgroundResource(R.mipmap.choose_selected);

        } else if (fragment.investFullTotal > Integer.parseInt(fragment.mostAccount)) {
          fragment.showToast("您投资的金额超出限购金额");
          fragment.dataList.get(position).isright = false;
          fragment.investFullTotal = fragment.investFullTotal - runTotal;
        } else {
          fragment.showToast("您投资的金额超出剩余可投金额");
          fragment.dataList.get(position).isright = false;
          fragment.investFullTotal = fragment.investFullTotal - runTotal;
        }
      } else {
        if (fragment.investFullTotal <= Double.parseDouble(fragment.remainUsable)) {// 如果这个协议红包在可投金额内
          fragment.selectedIds.add(id);
          fragment.moneyTotal = fragment.moneyTotal + trueMoney;
          fragment.dataList.get(position).isright = true;
          if(fragment.investFullTotal>fragment.inputValue){
              fragment.showExtraMoneyToast(fragment.investFullTotal-fragment.inputValue);
              fragment.inputValue=fragment.investFullTotal;
          }
          cb.setBackgroundResource(R.mipmap.choose_selected);

        } else {
          fragment.showToast("您投资的金额超出剩余可投金额");
          fragment.dataList.get(position).isright = false;
          fragment.investFullTotal = fragment.investFullTotal - runTotal;
        }
      }

      Log.d("hsl", "hbCheck:-------> " + isChecked + "--->" + String.valueOf(fragment.selectedIds) + "----->" + fragment.moneyTotal + "----->"
              + fragment.investFullTotal);
    } else {
      // Unchecking does not lower inputValue, so an amount raised by an earlier check stays.
      fragment.selectedIds.remove(id);
      fragment.moneyTotal = fragment.moneyTotal - trueMoney;
      fragment.dataList.get(position).isright = false;
      fragment.investFullTotal = fragment.investFullTotal - runTotal;
      cb.setBackgroundResource(R.mipmap.check_box_normal);
      Log.d("hsl", "hbCheck:-------> " + isChecked + "--->" + String.valueOf(fragment.selectedIds) + "----->" + fragment.moneyTotal + "----->"
              + fragment.investFullTotal);
    }
    if (fragment.callback != null) {
      fragment.callback.onItems(fragment.inputValue, fragment.selectedIds, fragment.moneyTotal, JsonUtil.toJson(fragment.dataList), true);
    }
  }
}
