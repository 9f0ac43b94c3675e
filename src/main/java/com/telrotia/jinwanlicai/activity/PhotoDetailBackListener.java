/*
 * Closes the photo detail screen on tap. It reaches the activity through the pager adapter it was
 * given rather than holding the activity directly.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class PhotoDetailBackListener implements View.OnClickListener {
	final PhotoDetailActivity.PhotoPagerAdapter adapter;
	
	PhotoDetailBackListener(PhotoDetailActivity.PhotoPagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.activity.finish();
	}
}
