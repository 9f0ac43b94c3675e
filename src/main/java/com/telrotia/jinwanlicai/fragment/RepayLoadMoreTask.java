/*
 * Requests the page held in the fragment's pageNumber, ten rows per page, with refresh false to
 * mark the request as a load-more.
 */
package com.telrotia.jinwanlicai.fragment;

class RepayLoadMoreTask implements Runnable {
    final RepayMentFragment fragment;

    RepayLoadMoreTask(RepayMentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestTenders(fragment.url,fragment.pageNumber, 10, false);
    }
}
