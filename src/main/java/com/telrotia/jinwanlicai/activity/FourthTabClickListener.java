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
        // The service phone is loaded on every click. With a non-empty login token, the user
        // info request also runs first. Any exception is swallowed.
        String loginToken = AppTokenPrefs.getAppString(activity, "loginToken", "");
        try {
            if (loginToken != null && loginToken.length() > 0) {
                activity.mineFragment.requestUserInfo(activity, null);
            }
            activity.mineFragment.requestServicePhone(activity);
        } catch (Exception ignored) {
        }
    }
}
