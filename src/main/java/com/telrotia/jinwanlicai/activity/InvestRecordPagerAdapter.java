/*
 * Pager adapter for the investment records screen that serves fragments and tab titles directly
 * from the activity's fragments list and titles array. The page count is the list size, so titles
 * needs at least that many entries.
 */
package com.telrotia.jinwanlicai.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class InvestRecordPagerAdapter extends FragmentPagerAdapter {

    final InvestRecordActivity activity;

    InvestRecordPagerAdapter(InvestRecordActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        return this.activity.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.activity.titles[i];
    }
}
