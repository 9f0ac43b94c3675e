/*
 * Re-requests the fragment's url from page 1, ten rows per page, with refresh true for a pull-down
 * reload.
 */
package com.telrotia.jinwanlicai.fragment;

class RepayRefreshTask implements Runnable {
    final RepayMentFragment fragment;

    RepayRefreshTask(RepayMentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestTenders(fragment.url,1, 10, true);
    }
}
