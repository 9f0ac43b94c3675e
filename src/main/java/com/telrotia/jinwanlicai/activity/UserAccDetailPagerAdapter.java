/*
 * Pager adapter that serves UserAccDetailActivity's fragments and tab titles by position, reading
 * the activity's fragments list and titles array on every call. The page count comes from the list
 * alone, so titles needs at least as many entries, or getPageTitle throws
 * ArrayIndexOutOfBoundsException.
 */
package com.telrotia.jinwanlicai.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class UserAccDetailPagerAdapter extends FragmentPagerAdapter {
    final UserAccDetailActivity activity;

    UserAccDetailPagerAdapter(UserAccDetailActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.titles[position];
    }
}
