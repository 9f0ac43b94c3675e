package com.telrotia.jinwanlicai.Lock;

/**
 * Posted task that requests a redraw of the lock view and then resets it.
 */
class GestureRedrawRunnable implements Runnable {
	final GestureLockViewGroup lockView;

	GestureRedrawRunnable(GestureLockViewGroup gestureLockViewGroup) {
		this.lockView = gestureLockViewGroup;
	}

	@Override
	public void run() {
		lockView.postInvalidate();
		lockView.reset();
	}
}
