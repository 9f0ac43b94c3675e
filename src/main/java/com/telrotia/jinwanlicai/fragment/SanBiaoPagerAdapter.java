/*
 * Pages the fragments in SanBiaoMent's fragments list, taking each tab title from its titles array
 * at the same position. titles needs at least as many entries as fragments, or getPageTitle
 * throws.
 */
package com.telrotia.jinwanlicai.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class SanBiaoPagerAdapter extends FragmentPagerAdapter {
    final SanBiaoMent sanBiaoMent;

    SanBiaoPagerAdapter(SanBiaoMent sanBiaoMent, FragmentManager fm) {
        super(fm);
        this.sanBiaoMent = sanBiaoMent;
    }

    @Override
    public Fragment getItem(int position) {
        return sanBiaoMent.fragments.get(position);
    }

    @Override
    public int getCount() {
        return sanBiaoMent.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sanBiaoMent.titles[position];
    }
}
