/*
 * Each instance serves one request and remembers whether it was a page-1 reload. Success updates
 * totalPages, appends rows and builds the adapter once rows exist, then leaves the list update to
 * the handler. Network failure and any code other than R0001 are handled here directly: the
 * loading view closes, the spinner or footer stops and a toast shows.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telrotia.jinwanlicai.adapter.TenderRecordAdapter;
import com.telrotia.jinwanlicai.bean.BorrowTenderItem;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.SafeToast;

import okhttp3.Call;

/**
 * Loads a page of rewards: {rcd, pageBean{pageCount}, rewardList[{username, createDate, account}]}.
 * Rows are appended to items; the list is updated through activity.handler, 273 after a page-1
 * reload (the adapter is made on the first rows), 546 after a further page.
 */
class RewardCallback extends StringCallback {
    final RewardActivity activity;
    final boolean isRefresh;

    RewardCallback(RewardActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(Object response, int id) {
        onRewardResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.loadingView.setVisibility(View.GONE);
        // A refresh failure only stops the spinner; a load-more failure undoes the step onLoadMore
        // took, e.g. page 3 back to 2, so the next load-more asks for 3 again.
        if (isRefresh) {
            if (activity.refreshLayout.isShown()) {
                activity.refreshLayout.setRefreshing(false);
            }
        } else {
            // The failed page is asked for again on the next load-more.
            activity.pageNumber--;
            activity.recyclerView.onLoadComplete();
        }
        SafeToast.makeText(activity, "连接网络失败", Toast.LENGTH_SHORT).show2();
    }

    public void onRewardResponse(String response, int id) {
        JSONObject bean = JSON.parseObject(response);
        // Comparing from the constant side makes a missing rcd count as failure rather than
        // throwing.
        if ("R0001".equals(bean.getString("rcd"))) {
            JSONObject pageBean = bean.getJSONObject("pageBean");
            if (pageBean != null) {
                // getIntValue gives 0 for a missing pageCount, which stops any further load-more;
                // a missing pageBean keeps the old total.
                activity.totalPages = pageBean.getIntValue("pageCount");
            }
            JSONArray rewardList = bean.getJSONArray("rewardList");
            if (rewardList != null) {
                activity.items.addAll(rewardList.toJavaList(BorrowTenderItem.class));
            }
            // Made at most once, on the first answer that leaves items non-empty; an empty first
            // page leaves it null.
            if (activity.adapter == null && !activity.items.isEmpty()) {
                activity.adapter = new TenderRecordAdapter(activity, activity.items,
                        activity.getLayoutInflater(), "");
            }
            Message message = new Message();
            message.what = isRefresh ? 273 : 546;
            activity.handler.sendMessage(message);
        } else {
            activity.loadingView.setVisibility(View.GONE);
            if (isRefresh) {
                if (activity.refreshLayout.isShown()) {
                    activity.refreshLayout.setRefreshing(false);
                }
            } else {
                activity.recyclerView.onLoadComplete();
            }
            SafeToast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show2();
        }
    }
}
