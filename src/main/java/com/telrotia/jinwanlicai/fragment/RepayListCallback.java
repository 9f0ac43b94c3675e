/*
 * Handles one page of the user's tender list for RepayMentFragment; the refresh flag tells a
 * pull-down reload apart from a load-more. A UserTenderList response with code R0001 updates the
 * record count, pageCount, totals and interest text, appends rows to tenderItems and ends
 * whichever loader was running. The error path and the bad-code path both stop the loading dialog,
 * end the refresh spinner or footer loader, and show a toast.
 */
package com.telrotia.jinwanlicai.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telrotia.jinwanlicai.bean.UserTenderList;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.SafeToast;

class RepayListCallback extends StringCallback {
    final RepayMentFragment fragment;
    final boolean refresh;

    RepayListCallback(RepayMentFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleRepayListResponse((String) response,id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        // The dialog field is set to null after stopping, so later checks skip it.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.stopLoading();
            fragment.loadingDialog = null;
        }
        if (refresh) {
            // The refreshing state is cleared only while the layout is shown.
            if (fragment.refreshLayout.isShown()) {
                fragment.refreshLayout.setRefreshing(false);
            }
        } else {
            // A failed load-more steps pageNumber back by one and stops the footer loader.
            fragment.pageNumber--;
            fragment.listView.onLoadComplete();
        }
        SafeToast.makeText(fragment.getActivity(), "连接网络失败", Toast.LENGTH_SHORT).show2();
    }

    /**
     * 用户还款列表
     */
    public void handleRepayListResponse(String response, int id) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.stopLoading();
            fragment.loadingDialog = null;
        }
        String json = response.toString();
        // The parsed list is stored on the fragment and replaces the previous page's object.
        fragment.userTenderList = JSON.parseObject(json, UserTenderList.class);
        Log.i(fragment.title, json);
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.stopLoading();
            fragment.loadingDialog = null;
        }
        //返回码为R0001时处理数据
        if (fragment.userTenderList.getRcd().equals("R0001")) {
            // The label shows the total record count, and pageCount is that count in pages. For
            // example, 23 gives "共有23条记录" and 3 pages.
            int totalCount = fragment.userTenderList.getTzList().getPageBean().getTotalCount();
            fragment.pageCount = (totalCount + fragment.pageSize - 1) / fragment.pageSize;
            fragment.numberText.setText("共有" + totalCount + "条记录");
            // A param of 1 labels getTotalMoney as the amount still to repay; any other value
            // labels it as the amount already repaid.
            if (fragment.param.equals("1")) {
                fragment.repayText.setText("实际生息");
                fragment.moneyText.setText("待还金额 " + fragment.userTenderList.getTotalMoney() + "元");
            } else {
                fragment.repayText.setText("获得收益");
                fragment.moneyText.setText("已还金额 " + fragment.userTenderList.getTotalMoney() + "元");
            }
            // getAddInterest is formatted by the fragment's moneyFormat before the 元 suffix is
            // added.
            fragment.getText.setText(fragment.moneyFormat.format(fragment.userTenderList.getAddInterest()) + "元");
            // Rows are appended to tenderItems on both refresh and load-more, so items already in
            // the list stay.
            if (fragment.userTenderList.getTzList().getUserTenderList()!= null) {
                fragment.tenderItems.addAll(fragment.userTenderList.getTzList().getUserTenderList());
            }
            //如果是刷新的话
            if (refresh) {
                // On refresh the adapter is re-attached only if one exists; a null or empty page
                // shows emptyLayout instead.
                if (fragment.userTenderList.getTzList().getUserTenderList() != null && fragment.userTenderList.getTzList().getUserTenderList().size() > 0) {
                    fragment.emptyLayout.setVisibility(View.GONE);
                    if (fragment.adapter != null) {
                        fragment.listView.setAdapter(fragment.adapter);
                    }
                    if (fragment.refreshLayout.isShown()) {
                        fragment.refreshLayout.setRefreshing(false);
                    }
                } else {
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    if (fragment.refreshLayout.isShown()) {
                        fragment.refreshLayout.setRefreshing(false);
                    }
                }
            } else {
                // On load-more the adapter must already exist, since setTenderList is called on it
                // without a null check.
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.listView.onLoadComplete();
                fragment.adapter.setTenderList(fragment.tenderItems);
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            // A non-R0001 code leaves tenderItems and emptyLayout untouched and only ends the
            // running loader.
            if (refresh) {
                if (fragment.refreshLayout.isShown()) {
                    fragment.refreshLayout.setRefreshing(false);
                }
            } else {
                fragment.listView.onLoadComplete();
            }
            SafeToast.makeText(fragment.getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show2();
        }
    }
}
