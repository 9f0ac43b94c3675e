/*
 * Handles the reply for AssetFragment's asset request: it closes the loading dialog, parses the
 * JSON with Gson into fragment.asset, stops the pull-to-refresh spinner and fills the summary
 * views for the "param" argument. A failed request stops the spinner and, while the fragment is
 * attached, posts AssetNetworkErrorTask to the UI thread. AccruedDataCallback writes the same
 * views, and for "7" this class reads fragment.accrued, which that callback fills.
 */
package com.telrotia.jinwanlicai.fragment;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.AssetBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import okhttp3.Call;

/** Callback for fetching asset data from the server. */
class AssetDataCallback extends StringCallback {
  /**
   * Fields of the fragment are read and written directly; AssetNetworkErrorTask reaches the
   * fragment through this field.
   */
  final AssetFragment fragment;

  AssetDataCallback(AssetFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Object response, int id) {
    showAssetData((String) response, id);
  }

  @Override
  public void onError(Call call, Exception e, int id) {
    if (fragment.refreshLayout.isShown()) {
      fragment.refreshLayout.setRefreshing(false);
    }
    Activity activity = fragment.getActivity();
    // getActivity() is null once the fragment is detached; the error task is then skipped, so
    // neither the dialog dismissal nor the toast happens.
    if (activity == null) {
      return;
    }
    activity.runOnUiThread(new AssetNetworkErrorTask(this));
    return;
  }

  /**
   * Closes the loading dialog, parses the asset JSON into fragment.asset, and fills the summary
   * views only when the result code is "R0001". Any other code leaves every summary view as it is.
   */
  public void showAssetData(String response, int id) {
    // The reference is cleared after dismissal so a later reply or error does not act on the same
    // dialog again.
    if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
      fragment.loadingDialog.dismiss();
      fragment.loadingDialog = null;
    }
    String loginInfo = response.toString();
    fragment.asset = new Gson().fromJson(loginInfo, AssetBean.class);
    // Unlike AccruedDataCallback, the spinner stops before the result code is checked, so it stops
    // on any reply that parses.
    if (fragment.refreshLayout.isShown()) {
      fragment.refreshLayout.setRefreshing(false);
    }
    if (fragment.asset.getRcd().equals("R0001")) {

      // An exception anywhere in this block, including Float.parseFloat on a missing or
      // non-numeric accrued value in branch "7", is swallowed and leaves the later views
      // unchanged.
      try {
        if (fragment.getArguments() != null) {
          fragment.param = fragment.getArguments().getString("param");
          if (fragment.param.equals("1")) {
            fragment.profitLayout.setVisibility(View.VISIBLE);
            // Example: an interest of 12.5 and a total of 1000 are summed to 1012.5 before
            // decimalFormat formats the sum; the other amounts are formatted one by one and
            // followed by " 元".
            fragment.totalValue.setText(
                "" + fragment.decimalFormat.format(
                    fragment.asset.getInvestorCollectionInterest() + fragment.asset.getTotal()));
            fragment.interestValue.setText(
                fragment.decimalFormat.format(fragment.asset.getInvestorCollectionCapital())
                    + " 元");
            fragment.lockValue.setText(
                fragment.decimalFormat.format(fragment.asset.getAbleMoney()) + " 元");
            fragment.withdrawValue.setText(
                fragment.decimalFormat.format(fragment.asset.getUnableMoneyTz()) + " 元");
            fragment.balanceValue.setText(
                fragment.decimalFormat.format(fragment.asset.getUnableMoneyTx()) + " 元");
            // profitMoneyText gets the raw interest value without decimalFormat.
            fragment.profitMoneyText.setText(
                fragment.asset.getInvestorCollectionInterest() + " 元");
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
            float totalIncome = Float.parseFloat(fragment.accrued.getSumInterest())
                + Float.parseFloat(fragment.accrued.getSumhbMoneyUse())
                + Float.parseFloat(fragment.accrued.getSumJLmoney())
                + Float.parseFloat(fragment.accrued.getSumHYSY());
            // Branch "7" here leaves totalValue, withdrawValue and the yesterday text alone; only
            // these three amounts are set from fragment.accrued.
            fragment.interestValue.setText(fragment.accrued.getSumInterest() + " 元");
            fragment.lockValue.setText(fragment.accrued.getSumhbMoneyUse() + " 元");
            fragment.balanceValue.setText(fragment.accrued.getSumHYSY() + " 元");

            fragment.interestIcon.setVisibility(View.GONE);
            fragment.profitIcon.setVisibility(View.GONE);
            fragment.balanceLayout.setVisibility(View.GONE);
            fragment.withdrawIcon.setVisibility(View.VISIBLE);
            fragment.yesterdayLayout.setVisibility(View.VISIBLE);
            fragment.interestLayout.setEnabled(false);
            fragment.profitLayout.setEnabled(false);
            fragment.withdrawLayout.setEnabled(true);
          }
        }
      } catch (Exception e) {
      }
    }
  }
}
