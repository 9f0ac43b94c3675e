/*
 * Serves ZiDongFragMent's fragments list to a ViewPager, with tab titles from an array passed in
 * at construction rather than read from the parent. The item count follows the fragment list, so
 * titles needs an entry for every position.
 */
package com.telrotia.jinwanlicai.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ZiDongPagerAdapter extends FragmentPagerAdapter {

    final ZiDongFragMent zidongFragment;

    final String[] titles;

    ZiDongPagerAdapter(ZiDongFragMent zidongFragment, FragmentManager fm, String[] titles) {
        super(fm);
        this.zidongFragment = zidongFragment;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return zidongFragment.fragments.get(position);
    }

    @Override
    public int getCount() {
        return zidongFragment.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
