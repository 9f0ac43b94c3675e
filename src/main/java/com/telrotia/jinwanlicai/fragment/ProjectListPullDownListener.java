package com.telrotia.jinwanlicai.fragment;

import android.view.MotionEvent;
import android.view.View;

class ProjectListPullDownListener implements View.OnTouchListener {
    final ProjectDetailFragment fragment;

    ProjectListPullDownListener(ProjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pull-down is allowed only when row 0 is visible and its top has not moved above the list
        // edge. A list with no rows laid out counts as being at the top.
        boolean enable = fragment.detailListView.getFirstVisiblePosition() == 0 && (fragment.detailListView.getChildCount() == 0 || fragment.detailListView.getChildAt(0).getTop() >= 0);
        //如果是第一个，向下拉 enable为true 否则为false
        fragment.activity.getScrollContainer().setCanPullDown(enable);
        // Returns false so the list still receives the touch and scrolls.
        return false;
    }
}
