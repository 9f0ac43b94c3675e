/*
 * Handles one page of investment records for InvestmentRecordFragment. A successful page is
 * appended to the records list, the refresh layout is told how loading ended, and the total count
 * is posted on EventBus with the tag "number". A failure steps pageNumber back and ends loading
 * with state 1.
 */
package com.telrotia.jinwanlicai.fragment;

import com.telrotia.jinwanlicai.bean.InvestmentRecordBean;
import com.telrotia.jinwanlicai.event.IntStringPair;
import com.telrotia.jinwanlicai.httpcallback.InvestRecordCallBack;

class InvestRecordListCallback extends InvestRecordCallBack {

   final InvestmentRecordFragment investmentRecordFragment;

   InvestRecordListCallback(InvestmentRecordFragment f) {
      this.investmentRecordFragment = f;
   }

   @Override
   public void onError(okhttp3.Call call, Exception e, int id) {
      this.investmentRecordFragment.updateEmptyView();
      // This undoes the increment from RecordRefreshListener.onLoadMore. For example, a failed
      // page 3 leaves pageNumber at 2, so the next pull asks for page 3 again.
      --this.investmentRecordFragment.pageNumber;
      this.investmentRecordFragment.refreshLayout.onLoadFinished(1);
   }

   @Override
   public void onResponse(Object response, int id) {
      this.handleRecords((InvestmentRecordBean) response, id);
   }

   public void handleRecords(InvestmentRecordBean response, int id) {
      if(response != null && response.getBorrowTenderItemList() != null) {
         this.investmentRecordFragment.records.addAll(response.getBorrowTenderItemList());
         // totalPages holds the record count after the previous page, not a page count. If the new
         // page added nothing, for example 20 before and 20 after, the layout gets 2. Otherwise it
         // gets 0.
         if(this.investmentRecordFragment.records.size() == this.investmentRecordFragment.totalPages) {
            this.investmentRecordFragment.refreshLayout.onLoadFinished(2);
         } else {
            this.investmentRecordFragment.refreshLayout.onLoadFinished(0);
         }

         // The size is stored after the comparison, so the next page is compared against this
         // count.
         this.investmentRecordFragment.totalPages = this.investmentRecordFragment.records.size();
         // getPageBean() is not null-checked, so a response that has a list but no page bean
         // throws here, after the records were already added.
         org.greenrobot.eventbus.EventBus.getDefault().post(new IntStringPair(response.getPageBean().getTotalCount(), "number"));
      }

      // This runs for every response, including a null one, so the empty view and the adapter
      // always reflect the current records.
      this.investmentRecordFragment.updateEmptyView();
      this.investmentRecordFragment.adapter.notifyDataSetChanged();
   }
}
