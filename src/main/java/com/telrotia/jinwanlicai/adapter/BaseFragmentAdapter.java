/*
 * Backs a ViewPager with a list of BaseFragment pages and a parallel array of titles, so page i is
 * fragments.get(i) with the title titles[i].
 */
package com.telrotia.jinwanlicai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telrotia.jinwanlicai.base.BaseFragment;

import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private final List<BaseFragment> fragments;

    public BaseFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages. titles needs at least as many entries as there are
        // fragments, or getPageTitle throws for the extra pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
