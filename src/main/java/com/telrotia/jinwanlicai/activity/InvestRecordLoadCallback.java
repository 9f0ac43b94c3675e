/*
 * Receives each page of investment records for the investment count screen. The page's items are
 * appended to the activity's list, and the pull-to-refresh footer is told whether more may follow.
 * The server's total is posted on EventBus as an IntStringPair tagged "number". Finally, the
 * empty-state view and adapter are refreshed. Here totalCount holds the list size after the
 * previous page, not the server total.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.InvestmentRecordBean;
import com.telrotia.jinwanlicai.event.IntStringPair;
import com.telrotia.jinwanlicai.httpcallback.InvestRecordCallBack;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

class InvestRecordLoadCallback extends InvestRecordCallBack {

    final InverstCountActivity activity;

    InvestRecordLoadCallback(InverstCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleRecords((InvestmentRecordBean) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        this.activity.refreshEmptyState();
        InverstCountActivity inverstCountActivity = this.activity;
        // Undoes the increment made by InverstCountRefreshListener, so the next load-more asks for
        // the same page again. The footer then gets state 1.
        inverstCountActivity.pageNumber--;
        this.activity.refreshLayout.onLoadFinished(1);
    }

    public void handleRecords(InvestmentRecordBean investmentRecordBean, int i) {
        // When the bean or its item list is null, nothing is appended, but the empty state and
        // adapter are still refreshed below.
        if (!(investmentRecordBean == null || investmentRecordBean.getBorrowTenderItemList() == null)) {
            this.activity.records.addAll(investmentRecordBean.getBorrowTenderItemList());
            // No new records since the last page means there is nothing more to load
            if (this.activity.records.size() == this.activity.totalCount) {
                this.activity.refreshLayout.onLoadFinished(2);
            } else {
                this.activity.refreshLayout.onLoadFinished(0);
            }
            // Kept for the next comparison. For example, 20 records before and 20 after a page
            // means nothing was added, so state 2 is passed.
            this.activity.totalCount = this.activity.records.size();
            EventBus.getDefault().post(new IntStringPair(investmentRecordBean.getPageBean().getTotalCount(), "number"));
        }
        this.activity.refreshEmptyState();
        this.activity.adapter.notifyDataSetChanged();

    }
}
