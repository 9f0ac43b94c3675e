/*
 * Handles the reply for one page of a TxRecordActivity's withdrawal list and writes into that
 * activity's shared fields: pageIndex, totalPages, records, the refresh layout, the list view and
 * the loading dialog. A network error and a reply whose rcd is not R0001 take the same cleanup
 * path. That path closes the dialog, then either stops the pull-to-refresh spinner or rolls back
 * the load-more page, and ends with a toast. Only an R0001 reply adds rows and posts a message to
 * activity.handler. isRefresh is fixed when the callback is built, and it picks which of the two
 * cleanups runs.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telrotia.jinwanlicai.bean.UserCash;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.SafeToast;

import okhttp3.Call;

/**
 * Loads a page of withdrawal records: {rcd, pageBean{pageCount}, userCashList[]}. The rows are
 * appended to records and the list is updated through activity.handler: 273 after a page-1
 * reload, 546 after a further page. The same shape as RechargeRecordCallback.
 */
class TxRecordCallback extends StringCallback {

    final TxRecordActivity activity;
    /**
     * True for a page-1 reload and false for a load-more. It is set once per request and read by
     * both the error path and the reply path.
     */
    final boolean isRefresh;

    TxRecordCallback(TxRecordActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(Object response, int id) {
        onRecordResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        stopLoading();
        if (isRefresh) {
            if (activity.refreshLayout.isShown()) {
                activity.refreshLayout.setRefreshing(false);
            }
        } else {
            // The failed page is asked for again on the next load-more.
            activity.pageIndex--;
            activity.recyclerView.onLoadComplete();
        }
        SafeToast.makeText(activity, "连接网络失败", Toast.LENGTH_SHORT).show2();
    }

    public void onRecordResponse(String response, int id) {
        // The dialog is closed before the reply is parsed, so it goes away whether or not the rcd
        // is R0001.
        stopLoading();
        JSONObject bean = JSON.parseObject(response);
        if ("R0001".equals(bean.getString("rcd"))) {
            JSONObject pageBean = bean.getJSONObject("pageBean");
            if (pageBean != null) {
                // totalPages is written only when pageBean is present; otherwise it keeps its
                // previous value. fastjson's getIntValue gives 0 for a missing pageCount.
                activity.totalPages = pageBean.getIntValue("pageCount");
            }
            JSONArray cashList = bean.getJSONArray("userCashList");
            if (cashList != null) {
                // Rows are appended to whatever records already holds, and nothing here clears it.
                // A refresh therefore shows only the new page only if records was emptied before
                // the request.
                activity.records.addAll(cashList.toJavaList(UserCash.class));
            }
            // The message carries no payload, because the rows are already in records by the time
            // the handler runs.
            Message message = new Message();
            message.what = isRefresh ? 273 : 546;
            activity.handler.sendMessage(message);
        } else {
            if (isRefresh) {
                if (activity.refreshLayout.isShown()) {
                    activity.refreshLayout.setRefreshing(false);
                }
            } else {
                // This rolls back the page number the same way onError does, so a rejected page is
                // asked for again on the next load-more.
                activity.pageIndex--;
                activity.recyclerView.onLoadComplete();
            }
            SafeToast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show2();
        }
    }

    private void stopLoading() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.stopLoading();
            // The field is nulled after stopping, so a second call skips the dialog until a new
            // one is assigned.
            activity.loadingDialog = null;
        }
    }
}
