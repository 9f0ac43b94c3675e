/*
 * Restarts the repayment request at page 1 with ten rows per page and the refresh flag set.
 */
package com.telrotia.jinwanlicai.fragment;

class RepaymentRefreshTask implements Runnable {
    final RepayMentFragmentBackMoney fragment;

    RepaymentRefreshTask(RepayMentFragmentBackMoney fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestRepayments(fragment.url,1, 10,true);
    }
}
