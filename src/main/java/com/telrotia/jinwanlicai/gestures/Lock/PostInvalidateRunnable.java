/*
 * Lets any thread ask the lock view to redraw through postInvalidate and then reset its gesture
 * state, in that order.
 */
package com.telrotia.jinwanlicai.gestures.Lock;

class PostInvalidateRunnable implements Runnable {
    final GestureLockViewGroup lockView;

    PostInvalidateRunnable(GestureLockViewGroup lockView) {
        this.lockView = lockView;
    }

    @Override
    public void run() {
        this.lockView.postInvalidate();
        this.lockView.reset();
    }
}
