/*
 * Runnable that calls HomeRefreshLayout.scrollToPosition with the position captured at
 * construction, so the scroll can be posted and run later on the thread that executes it.
 */
package com.telrotia.jinwanlicai.view;

class ScrollRunnable implements Runnable {
    final HomeRefreshLayout layout;
    final int position;

    ScrollRunnable(HomeRefreshLayout layout, int position) {
        this.layout= layout;
        this.position=position;
    }

    @Override
    public void run() {
        layout.scrollToPosition(position);
    }
}
