/*
 * Enables pull-down on ManageDetailActivityTwo's scroll container only while the touched view is
 * scrolled less than 5 pixels from its top.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {

    final ManageDetailActivityTwo activity;

    ScrollTouchListener(ManageDetailActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (v.getScrollY() < 5) {
            activity.getScrollContainer()
                    .setCanPullDown(true);
        } else {
            activity.getScrollContainer()
                    .setCanPullDown(false);
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
