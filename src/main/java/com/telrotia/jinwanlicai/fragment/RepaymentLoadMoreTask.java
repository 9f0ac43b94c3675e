/*
 * Asks the fragment for the page in its pageNumber, ten rows per page, passing false to mark the
 * request as a load-more.
 */
package com.telrotia.jinwanlicai.fragment;

class RepaymentLoadMoreTask implements Runnable {
    final RepayMentFragmentBackMoney fragment;

    RepaymentLoadMoreTask(RepayMentFragmentBackMoney fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestRepayments(fragment.url,fragment.pageNumber, 10,false);
    }
}
