/*
 * Handles one page of recharge records for RechargeRecordActivity. It closes the loading dialog,
 * appends the records and updates totalPages. It then posts 0x111 for a refresh or 0x222 for a
 * load-more to the activity's handler, which updates the list. Failures step back the page of a
 * load-more and stop either the refresh spinner or the load-more footer.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telrotia.jinwanlicai.bean.UserRechargeList;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.SafeToast;

class RechargeRecordCallback extends StringCallback{

    final RechargeRecordActivity activity;
    /**
     * Chooses which UI to reset and which message to post: the refresh spinner and 0x111 when
     * true, the load-more footer and 0x222 when false.
     */
    final boolean isRefresh;

    RechargeRecordCallback(RechargeRecordActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(Object response, int id) {
        onRecordResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.stopLoading();
            // Nulled after stopping, so later responses on this screen skip the dialog step.
            activity.loadingDialog = null;
        }

        if (isRefresh) {
            if (activity.refreshLayout.isShown()) {
                activity.refreshLayout.setRefreshing(false);
            }
        } else {
            // The failed page is asked for again on the next load-more.
            activity.currentPage--;
            activity.recordList.onLoadComplete();
        }

        SafeToast.makeText(activity, "连接网络失败", Toast.LENGTH_SHORT).show2();
    }

    public void onRecordResponse(String response, int id) {
        UserRechargeList bean = JSON.parseObject(response, UserRechargeList.class);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.stopLoading();
            activity.loadingDialog = null;
        }

        if (bean != null && bean.getRcd().equals("R0001")) {
            // Taken from every successful page, so totalPages follows the server's latest page
            // count.
            activity.totalPages = bean.getPageBean().getPageCount();
            if (bean.getUserRechargesList() != null) {
                activity.records.addAll(bean.getUserRechargesList());
            }

            if (isRefresh) {
                Message message = new Message();
                message.what = 0x111;
                activity.handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 0x222;
                activity.handler.sendMessage(message);
            }
        } else {
            // A failed load-more steps currentPage back and ends the footer, as onError does; a
            // failed refresh only shows the toast.
            if (!isRefresh) {
                activity.currentPage--;
                activity.recordList.onLoadComplete();
            }
            SafeToast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show2();
        }
    }
}
