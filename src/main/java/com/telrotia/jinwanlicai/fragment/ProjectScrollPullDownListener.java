/*
 * Lets the activity's scroll container take a pull-down only while the touched view is scrolled
 * less than 5 pixels from its top. Returning false leaves the touch for the view to handle.
 */
package com.telrotia.jinwanlicai.fragment;

import android.view.MotionEvent;
import android.view.View;

class ProjectScrollPullDownListener implements View.OnTouchListener {
    final ProjectDetailFragment fragment;

    ProjectScrollPullDownListener(ProjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getScrollY() < 5) {
            fragment.activity.getScrollContainer().setCanPullDown(true);
        } else {
            fragment.activity.getScrollContainer().setCanPullDown(false);
        }
        return false;
    }
}
