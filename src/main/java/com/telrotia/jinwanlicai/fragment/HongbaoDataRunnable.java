/*
 * Applies a successful hongbao list response to the detail fragment. It stores the page count,
 * shows the item total, merges the items into the shared hongbaos list and then messages the
 * fragment's handler to update the list view.
 */
package com.telrotia.jinwanlicai.fragment;

import android.os.Message;

class HongbaoDataRunnable implements Runnable {

	final HongbaoResponseRunnable callback;

	HongbaoDataRunnable(HongbaoResponseRunnable f) {
		this.callback = f;
	}

	@Override
	public void run() {
		this.callback.callback.hongBaoDetailFragment.pageCount = this.callback.bean.getPageBean().getPageCount();
		this.callback.callback.hongBaoDetailFragment.countText.setText(this.callback.bean.getHbNum() + "个");
		// The new items are appended while the fragment is not refreshing. During a refresh the
		// list is cleared first, so page 1 replaces the old items. A null item list then leaves
		// the list empty.
		if(!this.callback.callback.hongBaoDetailFragment.refreshing && this.callback.bean.getUserHongbaoViews() != null) {
			this.callback.callback.hongBaoDetailFragment.hongbaos.addAll(this.callback.bean.getUserHongbaoViews());
		} else {
			this.callback.callback.hongBaoDetailFragment.hongbaos.clear();
			if(this.callback.bean.getUserHongbaoViews() != null) {
				this.callback.callback.hongBaoDetailFragment.hongbaos.addAll(this.callback.bean.getUserHongbaoViews());
			}
		}

		// The message code follows the request kind, not the refreshing field: 273 for a refresh
		// request and 546 for a load-more.
		if(this.callback.callback.isRefresh) {
			Message msg;
			(msg = new Message()).what = 273;
			this.callback.callback.hongBaoDetailFragment.handler.sendMessage(msg);
		} else {
			Message msg;
			(msg = new Message()).what = 546;
			this.callback.callback.hongBaoDetailFragment.handler.sendMessage(msg);
		}

	}
}
