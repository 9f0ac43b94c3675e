/*
 * Handles the reply parsed into AccruedBean for AssetFragment: Gson fills fragment.accrued, and
 * when the result code is "R0001" the summary views are rewritten for the value of the "param"
 * argument. Value "1" shows figures from fragment.asset, which AssetDataCallback fills, so it
 * needs that reply to have been parsed first. Value "7" shows the figures from fragment.accrued.
 * Both callbacks write the same views, so whichever reply arrives last decides what is shown.
 */
package com.telrotia.jinwanlicai.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.AccruedBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import okhttp3.Call;

class AccruedDataCallback extends StringCallback {
  /**
   * Shared with AssetDataCallback: both write the fragment's accrued and asset fields and the same
   * summary views.
   */
  final AssetFragment fragment;

  AccruedDataCallback(AssetFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Object response, int id) {
    showAccruedData((String) response, id);
  }

  @Override
  public void onError(Call call, Exception e, int id) {
    // A failed request only stops the pull-to-refresh spinner; no message is shown and the views
    // keep their last values.
    if (fragment.refreshLayout.isShown()) {
      fragment.refreshLayout.setRefreshing(false);
    }
  }

  public void showAccruedData(String response, int id) {
    String loginInfo = response.toString();
    fragment.accrued = new Gson().fromJson(loginInfo, AccruedBean.class);
    // Any other result code returns without touching the spinner, so only this success path stops
    // it here.
    if (fragment.accrued.getRcd().equals("R0001")) {
      if (fragment.refreshLayout.isShown()) {
        fragment.refreshLayout.setRefreshing(false);
      }
      // Anything thrown inside this block, such as a null field in the parsed beans, is swallowed
      // by the empty catch, and the views after the failing line keep their old values.
      try {
        if (fragment.getArguments() != null) {
          // param is read again from the arguments on every reply; with no arguments, no view
          // changes.
          fragment.param = fragment.getArguments().getString("param");
          if (fragment.param.equals("1")) {
            fragment.profitLayout.setVisibility(View.VISIBLE);
            // The same figures under the same labels as AssetDataCallback; the amounts below are
            // shown raw with "元" and no space.
            fragment.totalValue.setText("" + fragment.decimalFormat.format(fragment.asset.getInvestorCollectionInterest() + fragment.asset.getTotal()));
            fragment.interestValue.setText(
                fragment.asset.getInvestorCollectionCapital() + "元");
            fragment.lockValue.setText(fragment.asset.getAbleMoney() + "元");
            fragment.withdrawValue.setText(
                fragment.asset.getUnableMoneyTz() + "元");
            fragment.balanceValue.setText(fragment.asset.getUnableMoneyTx() + "元");
            fragment.interestLayout.setEnabled(true);
            fragment.profitLayout.setEnabled(true);
            fragment.withdrawLayout.setEnabled(false);

            fragment.interestIcon.setVisibility(View.VISIBLE);
            fragment.profitIcon.setVisibility(View.VISIBLE);
            fragment.balanceLayout.setVisibility(View.VISIBLE);
            fragment.withdrawIcon.setVisibility(View.GONE);
            fragment.yesterdayLayout.setVisibility(View.GONE);
          } else if (fragment.param.equals("7")) {
            fragment.profitLayout.setVisibility(View.GONE);
            // In this branch every figure comes from fragment.accrued. The total and the withdraw
            // amount go through decimalFormat, while the other amounts are shown as sent with "元"
            // appended.
            fragment.totalValue.setText("" + fragment.decimalFormat.format(fragment.accrued.getSumLJSY()));
            fragment.interestValue.setText(fragment.accrued.getSumInterest() + "元");
            fragment.lockValue.setText(fragment.accrued.getSumhbMoneyUse() + "元");
            fragment.withdrawValue.setText(
                fragment.decimalFormat.format(fragment.accrued.getSumJLmoneyAndSumHYSY()) + "元");
            fragment.balanceValue.setText(fragment.accrued.getSumHYSY() + "元");
            fragment.yesterdayMoneyText.setText("昨日收益：" + fragment.accrued.getUserYesterdayProfit() + "元");

            // The enabled flags and icons mirror branch "1": only withdrawLayout stays clickable,
            // and the yesterday row is shown.
            fragment.interestLayout.setEnabled(false);
            fragment.profitLayout.setEnabled(false);
            fragment.withdrawLayout.setEnabled(true);
            fragment.interestIcon.setVisibility(View.GONE);
            fragment.profitIcon.setVisibility(View.GONE);
            fragment.balanceLayout.setVisibility(View.GONE);
            fragment.withdrawIcon.setVisibility(View.VISIBLE);
            fragment.yesterdayLayout.setVisibility(View.VISIBLE);

          }
        }
      } catch (Exception e) {
      }
    }
  }
}
