/*
 * Switches the main pager to page 2 and highlights the discover tab; the other tab listeners use
 * pages 0, 1 and 3.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    ThirdTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(2);
        activity.selectDiscoverTab();
    }
}
