/*
 * A ViewPager whose finger swiping is off by default: while noScroll is true it neither intercepts
 * nor handles touches, so children receive them and pages change only through setCurrentItem.
 */
package com.telrotia.jinwanlicai.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MainViewPager extends ViewPager {
	/**
	 * True from construction; setNoScroll(false) restores normal swipe paging.
	 */
	private boolean noScroll = true;

	public MainViewPager(Context context) {
		super(context);
	}

	public MainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if ( noScroll )
			return false;
		else
			return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if ( noScroll )
			return false;
		else
			return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		// The one-argument form always jumps to the page without a smooth scroll.
		super.setCurrentItem(item, false);
	}
}
