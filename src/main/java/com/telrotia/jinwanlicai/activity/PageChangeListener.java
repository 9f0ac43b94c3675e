/*
 * Reacts to page changes in the detail activity's pager by re-enabling pull-down on the scroll
 * container at each selection. Scroll progress and state changes are ignored.
 */
package com.telrotia.jinwanlicai.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ManageDetailActivity activity;

    PageChangeListener(ManageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.scrollContainer.setCanPullDown(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
