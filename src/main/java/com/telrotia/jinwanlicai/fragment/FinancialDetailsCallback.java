/*
 * Handles one page of account detail records for FinancialDetailsFragment. A refresh value of true
 * stands for a reload from page 1, and false stands for a load-more of fragment.pageNumber. Each
 * reply closes the loading dialog and the spinner and parses the JSON into CashBean with Gson. On
 * result code "R0001" the records are appended to dataList and totalPages is updated; any other
 * code shows emptyView and a toast.
 */
package com.telrotia.jinwanlicai.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.CashBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import okhttp3.Call;

class FinancialDetailsCallback extends StringCallback {
  final FinancialDetailsFragment fragment;
  final boolean refresh;

  FinancialDetailsCallback(FinancialDetailsFragment fragment, boolean refresh) {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void onResponse(Object response, int id) {
    showFinancialDetails((String) response, id);
  }

  @Override
  public void onError(Call call, Exception e, int id) {
    if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
      fragment.loadingDialog.dismiss();
      fragment.loadingDialog = null;
    }
    if (refresh) {
      if (fragment.refreshLayout.isShown()) {
        fragment.refreshLayout.setRefreshing(false);
      }
    } else {
      // A failed load-more takes back the page increment, so the next attempt asks for the same
      // page, and then calls onLoadComplete on the list.
      fragment.pageNumber--;
      fragment.listView.onLoadComplete();
    }
    return;
  }

  public void showFinancialDetails(String response, int id) {
    if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
      fragment.loadingDialog.dismiss();
      fragment.loadingDialog = null;
    }
    if (fragment.refreshLayout.isShown()) {
      fragment.refreshLayout.setRefreshing(false);
    }
    String cashInfo = response.toString();
    Log.v(fragment.TAG, cashInfo);
    CashBean bean = new Gson().fromJson(cashInfo, CashBean.class);
    if (bean.getRcd().equals("R0001")) {
      fragment.totalPages = bean.getPageBean().getPageCount();
      if (bean.getUserAccDetailList() != null) {
        // Records are appended in both modes; this callback does not clear dataList before a
        // reload.
        fragment.dataList.addAll(bean.getUserAccDetailList());
      }
      if (refresh) {
        if (bean.getUserAccDetailList() != null && bean.getUserAccDetailList().size() > 0) {
          fragment.emptyView.setVisibility(View.GONE);
          if (fragment.adapter != null) {
            // The refresh path only reattaches an existing adapter; it does not call
            // setCashDetails, which only the load-more path calls.
            fragment.listView.setAdapter(fragment.adapter);
          }
          if (fragment.refreshLayout.isShown()) {
            fragment.refreshLayout.setRefreshing(false);
          }
        } else {
          fragment.emptyView.setVisibility(View.VISIBLE);
          if (fragment.refreshLayout.isShown()) {
            fragment.refreshLayout.setRefreshing(false);
          }
        }
      } else {
        fragment.emptyView.setVisibility(View.GONE);
        fragment.listView.onLoadComplete();
        fragment.adapter.setCashDetails(fragment.dataList);
        fragment.adapter.notifyDataSetChanged();
      }
    } else {
      // A non-R0001 code shows emptyView in both modes, even when earlier pages are already in the
      // list.
      fragment.emptyView.setVisibility(View.VISIBLE);
      if (refresh) {
        if (fragment.refreshLayout.isShown()) {
          fragment.refreshLayout.setRefreshing(false);
        }
      } else {
        fragment.listView.onLoadComplete();
      }
      Toast.makeText(fragment.getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
    }
  }
}
