/*
 * Feeds the back-money pager from the activity's fragments list and pageTitles array. The page
 * count comes from the fragments list alone, so pageTitles needs at least as many entries, or
 * getPageTitle throws for the extra positions.
 */
package com.telrotia.jinwanlicai.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class BackMoneyPagerAdapter extends FragmentPagerAdapter
{
   final BackMoneyActivity activity;
   BackMoneyPagerAdapter(BackMoneyActivity activity,FragmentManager fm) {
      super(fm);
      this.activity=activity;
   }


   @Override
   public Fragment getItem(int i)
   {
      return activity.fragments.get(i);
   }

   @Override    public int getCount() {
      return activity.fragments.size();
   }

   @Override  public CharSequence getPageTitle(int position) {
      return activity.pageTitles[position];
   }
}
