/*
 * Handles the result of a paged request for a user's tender records by writing straight into
 * fields of the owning AddAndLeaveFragment. Both the success and error paths first dismiss the
 * fragment's loading dialog and then end whichever gesture started the request. The isRefresh flag
 * decides whether that is the pull-to-refresh spinner or the list's load-more footer. A successful
 * response is parsed with fastjson into an AddAndLeaveBean. That bean fills the header texts, and
 * its records are appended to the fragment's tenders list before the list is redrawn.
 */
package com.telrotia.jinwanlicai.fragment;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import okhttp3.Call;

class AddAndLeaveDataCallback extends com.telrotia.jinwanlicai.okhttp.callback.StringCallback {

    /**
     * Fragment whose views and paging fields this callback reads and writes directly for the whole
     * request.
     */
    private final AddAndLeaveFragment fragment;
    /**
     * True for a refresh or first load and false for loading the next page; it is fixed when the
     * callback is built.
     */
    private final boolean isRefresh;

    AddAndLeaveDataCallback(AddAndLeaveFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The cast assumes the base callback delivers the body as a String.
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.stopLoading();
            // Nulling the reference marks the dialog as gone, so later checks on the fragment skip
            // it.
            fragment.loadingDialog = null;
        }
        if (isRefresh) {
            if (fragment.refreshLayout.isShown()) {
                fragment.refreshLayout.setRefreshing(false);
            }
        } else {
            // Only the load-more path steps currentPage back by one; a refresh leaves paging
            // untouched.
            fragment.currentPage--;
            // Ends the list's load-more state; the success path for a next page does the same.
            fragment.listView.onLoadComplete();
        }
        Toast.makeText(fragment.getActivity(), "连接网络失败", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response, int id) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.stopLoading();
            fragment.loadingDialog = null;
        }
        String s = response.toString();
        // fastjson maps the body onto AddAndLeaveBean, and the result replaces fragment.data for
        // every later read in this method.
        fragment.data = JSON.parseObject(s, com.telrotia.jinwanlicai.bean.AddAndLeaveBean.class);
        android.util.Log.i(fragment.title, s);
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.stopLoading();
            fragment.loadingDialog = null;
        }
        // Only rcd "R0001" takes the success path; any other code just ends the loading gesture
        // and shows the failure toast.
        if (fragment.data.getRcd().equals("R0001")) {
            // The header shows the total record count; totalPages is that count in pages.
            int totalCount = fragment.data.getTzList().getPageBean().getTotalCount();
            // Integer ceiling division: totalCount 45 with pageSize 10 gives (45 + 9) / 10 = 5
            // pages, and 40 gives 49 / 10 = 4.
            fragment.totalPages = (totalCount + fragment.pageSize - 1) / fragment.pageSize;
            fragment.numberText.setText("共有" + totalCount + "条记录");
            // Status "1" selects the held-amount labels; any other status shows the earnings and
            // amount-due labels, and both read totalMoney.
            if (fragment.status.equals("1")) {
                fragment.tvText.setText("实际生息");
                fragment.moneyText.setText("持有金额 " + fragment.data.getTotalMoney() + "元");
            } else {
                fragment.tvText.setText("获得收益");
                fragment.moneyText.setText("待还金额 " + fragment.data.getTotalMoney() + "元");
            }
            // The fragment's decimalFormat fixes how addInterest is printed before the 元 suffix.
            fragment.getText.setText(fragment.decimalFormat.format(fragment.data.getAddInterest()) + "元");
            if (fragment.data.getTzList().getUserTenderList() != null) {
                // Records are appended, so tenders accumulates across pages; the null check skips
                // a response that carries no list.
                fragment.tenders.addAll(fragment.data.getTzList().getUserTenderList());
            }
            // On a refresh, an empty or missing list shows emptyLayout; otherwise setAdapter makes
            // the list rebind its rows.
            if (isRefresh) {
                if (fragment.data.getTzList().getUserTenderList() != null && fragment.data.getTzList().getUserTenderList().size() > 0) {
                    fragment.emptyLayout.setVisibility(View.GONE);
                    if (fragment.adapter != null) {
                        fragment.listView.setAdapter(fragment.adapter);
                    }
                    // The spinner is stopped only while the refresh layout is on screen.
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
                // A next page hands the whole accumulated tenders list to the adapter and notifies
                // it, so the new rows appear after the old ones.
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.listView.onLoadComplete();
                fragment.adapter.setRecords(fragment.tenders);
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            if (isRefresh) {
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
