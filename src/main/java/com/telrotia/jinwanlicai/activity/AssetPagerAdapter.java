/*
 * Supplies the asset statistics pager from the activity's fragments list and pageTitles array,
 * which are read on every call. The two must stay index-aligned: getCount uses the list size, so a
 * position past the end of pageTitles throws.
 */
package com.telrotia.jinwanlicai.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class AssetPagerAdapter extends FragmentPagerAdapter
{
	final AssetstatisticsActivity activity;
	AssetPagerAdapter(AssetstatisticsActivity activity,FragmentManager fm)
	{
		super( fm );
		this.activity=activity;
	}

	@Override
	public Fragment getItem(int i)
	{
		return activity.fragments.get( i );
	}

	@Override
	public int getCount()
	{
		return activity.fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return activity.pageTitles[position];
	}
	
}
