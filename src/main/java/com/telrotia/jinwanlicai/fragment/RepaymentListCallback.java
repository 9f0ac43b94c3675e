/*
 * Handles one page of the user's repayment list for RepayMentFragmentBackMoney; the refresh flag
 * marks it as a pull-down reload or a load-more. A UserRepaymentList response with code R0001 sets
 * pageCount from the page bean and appends rows to repayments. On refresh it also builds a new
 * RepaymentListAdapter over them. Failures stop the loading dialog, end the active loader and show
 * a toast.
 */
package com.telrotia.jinwanlicai.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telrotia.jinwanlicai.adapter.RepaymentListAdapter;
import com.telrotia.jinwanlicai.bean.UserRepaymentList;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.SafeToast;

class RepaymentListCallback extends StringCallback {
    final RepayMentFragmentBackMoney fragment;
    final boolean refresh;

    RepaymentListCallback(RepayMentFragmentBackMoney fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleRepaymentResponse((String) response,id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.stopLoading();
            fragment.loadingDialog = null;
        }
        if (refresh) {
            if (fragment.refreshLayout.isShown()) {
                fragment.refreshLayout.setRefreshing(false);
            }
        } else {
            // A failed load-more steps pageNumber back by one before the footer loader is stopped.
            fragment.pageNumber--;
            fragment.listView.onLoadComplete();
        }
        SafeToast.makeText(fragment.getActivity(), "连接网络失败", Toast.LENGTH_SHORT).show2();
    }

    /**
     * 处理还款请求
     */
    public void handleRepaymentResponse(String response, int id) {
        // The raw response is logged under the fragment's tag before parsing.
        Log.i(fragment.tag, response.toString());
        //如果加载框正在显示则关闭
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.stopLoading();
            fragment.loadingDialog = null;
        }
        UserRepaymentList repaymentList = JSON.parseObject(response.toString(), UserRepaymentList.class);
        //如果返回码是R0001为正常 则进行处理
        if (repaymentList.getRcd().equals("R0001")) {
            // Unlike in the tender list, the page count comes straight from the server's pageBean
            // instead of being computed.
            fragment.pageCount = repaymentList.getPageBean().getPageCount();
            if (repaymentList.getUserRepaymentList() != null) {
                fragment.repayments.addAll(repaymentList.getUserRepaymentList());
            }
            //如果是刷新
            if (refresh) {
                if (repaymentList.getUserRepaymentList() != null && repaymentList.getUserRepaymentList().size() > 0) {
                    fragment.emptyLayout.setVisibility(View.GONE);
                    // Each refresh that returns rows creates a fresh adapter over the shared
                    // repayments list and sets it on the list view.
                    fragment.adapter = new RepaymentListAdapter(fragment.getActivity(), fragment.repayments);
                    if (fragment.adapter != null) {
                        fragment.listView.setAdapter(fragment.adapter);
                    }
                    if (fragment.refreshLayout.isShown()) {
                        fragment.refreshLayout.setRefreshing(false);
                    }
                } else {
                    // A refresh that returns a null or empty page shows emptyLayout.
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    if (fragment.refreshLayout.isShown()) {
                        fragment.refreshLayout.setRefreshing(false);
                    }
                }
            } else {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.listView.onLoadComplete();
                // Load-more reuses the adapter from an earlier refresh, which is dereferenced
                // without a null check.
                fragment.adapter.setRepayments(fragment.repayments);
                fragment.adapter.notifyDataSetChanged();
            }
        } else { //返回码异常
            // A bad return code shows emptyLayout for both refresh and load-more and keeps the
            // rows already in repayments.
            fragment.emptyLayout.setVisibility(View.VISIBLE);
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
