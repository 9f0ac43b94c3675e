/*
 * Reloads the home banners and products on pull-to-refresh, then calls sendNoticeToAd. On API 23
 * (Android 6.0) and later, that last call only happens once READ_PHONE_STATE is held.
 */
package com.telrotia.jinwanlicai.fragment;

import android.Manifest;
import android.os.Build;

import com.telrotia.jinwanlicai.view.HomeRefreshLayout;

class HomeRefreshListener implements HomeRefreshLayout.OnHomeRefreshListener {
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }


    @Override
    public void onRefresh(HomeRefreshLayout mHomeRefreshLayout) {
        fragment.requestBannerData();
        fragment.requestMarkData();
        // Below API 23, permissions are granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (fragment.hasPermissions(new String[]{
                    Manifest.permission.READ_PHONE_STATE
            })) {
                fragment.sendNoticeToAd();
            }
        } else {
            fragment.sendNoticeToAd();
        }
    }
}
