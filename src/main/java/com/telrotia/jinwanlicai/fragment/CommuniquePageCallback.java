/*
 * Applies one page of CommuniqueBean results to CommuniqueFragment: mode 0 replaces the list and
 * mode 1 appends the next page. pageTotal remembers the item count after each reply, and that
 * count is how a load that added nothing is detected.
 */
package com.telrotia.jinwanlicai.fragment;

import com.telrotia.jinwanlicai.bean.CommuniqueBean;
import com.telrotia.jinwanlicai.httpcallback.CommuniqueCallBack;

import okhttp3.Call;

class CommuniquePageCallback extends CommuniqueCallBack {
  final CommuniqueFragment fragment;
  final int mode;

  CommuniquePageCallback(CommuniqueFragment fragment, int mode) {
    this.fragment = fragment;
    this.mode = mode;
  }

  @Override
  public void onResponse(Object response, int id) {
    showCommuniques((CommuniqueBean) response, id);
  }

  @Override
  public void onError(Call call, Exception e, int id) {
    fragment.updateEmptyView();
    if (mode == 0) {
      fragment.refreshLayout.onRefreshFinished(1);
    } else if (mode == 1) {
      // Undoes the increment made by CommuniqueRefreshListener.onLoadMore, so a retry asks for the
      // same page again.
      fragment.pageNumber--;
      fragment.refreshLayout.onLoadFinished(1);
    }
  }

  public void showCommuniques(CommuniqueBean communiqueBean, int id) {
    if (mode == 0) {
      if (!fragment.items.isEmpty()) {
        fragment.items.clear();
      }
      fragment.items.addAll(communiqueBean.getArticleItemList());

      fragment.updateEmptyView();
      fragment.refreshLayout.onRefreshFinished(0);
      fragment.adapter.notifyDataSetChanged();
    } else if (mode == 1) {
      fragment.items.addAll(communiqueBean.getArticleItemList());
      // No new items were added: everything has been loaded
      if (fragment.items.size() == fragment.pageTotal) {
        fragment.refreshLayout.onLoadFinished(2);
      } else {
        fragment.refreshLayout.onLoadFinished(0);
      }
      fragment.adapter.notifyDataSetChanged();
    }
    fragment.pageTotal = fragment.items.size();
  }
}
