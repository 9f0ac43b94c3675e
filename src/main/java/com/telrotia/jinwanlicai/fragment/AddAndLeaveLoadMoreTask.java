/*
 * Requests the fragment's currentPage from its url, ten rows per page, with refresh false so the
 * result is handled as a load-more.
 */
package com.telrotia.jinwanlicai.fragment;

class AddAndLeaveLoadMoreTask implements Runnable {
    final AddAndLeaveFragment fragment;

    AddAndLeaveLoadMoreTask(AddAndLeaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestData(fragment.url,fragment.currentPage, 10, false);
    }
}
