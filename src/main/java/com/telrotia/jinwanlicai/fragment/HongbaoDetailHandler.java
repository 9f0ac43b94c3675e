/*
 * Updates HistoryHongBaoDetailFragment's list from messages sent to this Handler. Both handled
 * codes clear isRefreshing and show emptyLayout only when hongbaoList is empty. Code 546 hands the
 * list to the existing adapter and calls onLoadComplete on the list. Code 273 builds a new
 * HongbaoHistoryAdapter and stops the spinner. Any other code is ignored.
 */
package com.telrotia.jinwanlicai.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telrotia.jinwanlicai.adapter.HongbaoHistoryAdapter;

class HongbaoDetailHandler extends Handler {
  final HistoryHongBaoDetailFragment fragment;

  HongbaoDetailHandler(HistoryHongBaoDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 546: {
        fragment.isRefreshing = false;
        if (fragment.hongbaoList.size() > 0) {
          fragment.emptyLayout.setVisibility(View.GONE);
        } else {
          fragment.emptyLayout.setVisibility(View.VISIBLE);
        }

        fragment.listView.onLoadComplete();
        fragment.adapter.setHongbaoList(fragment.hongbaoList);
        fragment.adapter.notifyDataSetChanged();
        break;
      }
      case 273: {
        fragment.isRefreshing = false;
        if (fragment.hongbaoList.size() > 0) {
          fragment.emptyLayout.setVisibility(View.GONE);
        } else {
          fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
        // A new adapter picks up the fragment's current hbType and hongbaoStatus, which the 546
        // path leaves as they were.
        fragment.adapter = new HongbaoHistoryAdapter(
            fragment.activity, fragment.hongbaoList, fragment.activity.getLayoutInflater(),
            fragment.hbType, fragment.hongbaoStatus);
        fragment.listView.setAdapter(fragment.adapter);

        if (fragment.refreshLayout.isShown()) {
          fragment.refreshLayout.setRefreshing(false);
        }
        break;
      }
    }
  }
}
