/*
 * Backs a ViewPager with the given fragments under two fixed tab titles, "used" and "expired", in
 * that order.
 */
package com.telrotia.jinwanlicai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telrotia.jinwanlicai.base.BaseFragment;

import java.util.List;

public class HistoryHongBaoFragmentAdapter extends FragmentPagerAdapter {

    private String[] titles = {"已使用","已过期"};
    private final List<BaseFragment> fragments;

    public HistoryHongBaoFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There are exactly two titles, so any page at position 2 or beyond would throw here.
        return titles[position];
    }
}
