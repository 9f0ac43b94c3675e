/*
 * Switches the main pager to page 1 and highlights the manage tab, the same pairing BannerCallback
 * uses when page 1 is current.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    SecondTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
        activity.selectManageTab();
    }
}
