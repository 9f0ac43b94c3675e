/*
 * Page listener for the guide ViewPager. All three callbacks are empty, so scrolling or selecting
 * pages on the guide screen triggers no extra work here.
 */
package com.telrotia.jinwanlicai.activity;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener{

    private final GuideActivity activity;

    GuidePageChangeListener(
            GuideActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //positionOffset是移动的偏移量
        //positionOffsetPixels是移动的偏移像素
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
