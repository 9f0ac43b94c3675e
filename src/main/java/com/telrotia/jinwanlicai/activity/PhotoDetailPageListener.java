/*
 * Keeps the photo detail header in step with the pager. On each page selection it shows the
 * 1-based page number and that photo's title from the activity's photoList.
 */
package com.telrotia.jinwanlicai.activity;

import android.support.v4.view.ViewPager;

class PhotoDetailPageListener implements ViewPager.OnPageChangeListener {
	final PhotoDetailActivity activity;
	
	PhotoDetailPageListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	
	}
	
	@Override
	public void onPageSelected(int position) {
		
		// Pages are 0-based, so page 0 shows 1.
		activity.currentPageView.setText(position + 1 + "");
		
		activity.nameView.setText(activity.photoList.get(position).getTitle());
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	
	}
}
