/*
 * Lets the ScrollViewContainer take a pull-down only while the touched view is scrolled exactly to
 * its top. Any scroll offset above zero turns it off, and false is returned so the view still
 * handles the touch.
 */
package com.telrotia.jinwanlicai.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.telrotia.jinwanlicai.view.ScrollViewContainer;

class SafetyTouchListener implements View.OnTouchListener {
    final SafetyFragment fragment;
    final ScrollViewContainer container;

    SafetyTouchListener(SafetyFragment fragment, ScrollViewContainer container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getScrollY() == 0){
            container.setCanPullDown(true);
        }else{
            container.setCanPullDown(false);
        }
        return false;
    }
}
