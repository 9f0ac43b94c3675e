package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.util.AppTokenPrefs;

class FourthTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    FourthTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(3);
        activity.selectMineTab();
        // Mine data is loaded on every click. With a non-empty login token, the two-argument
        // overload also runs first. Any exception is swallowed.
        String loginToken = AppTokenPrefs.getAppString(activity, "loginToken", "");
        try {
            if (loginToken != null && loginToken.length() > 0) {
                activity.mineFragment.loadMineData(activity, null);
            }
            activity.mineFragment.loadMineData(activity);
        } catch (Exception ignored) {
        }
    }
}
