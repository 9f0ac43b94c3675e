/*
 * Switches the main pager to page 0 and highlights the home tab, so the page and the tab highlight
 * change together.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    HomeTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
        activity.selectHomeTab();
    }
}
