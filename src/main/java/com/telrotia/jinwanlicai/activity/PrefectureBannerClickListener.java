/*
 * Opens the banner's link in H5JSActivity, passed as web_url, when the prefecture banner is
 * tapped.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.bean.PrefectureOriginBeanBean;

class PrefectureBannerClickListener implements View.OnClickListener {
	
	final PrefectureActivity activity;
	final PrefectureOriginBeanBean bean;
	
	PrefectureBannerClickListener(PrefectureActivity activity, PrefectureOriginBeanBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		// A null or empty URL makes the tap do nothing. The URL is read from the bean on each tap.
		if (bean.getBannerInfo().getUrl() == null || bean.getBannerInfo().getUrl().equals("")) {
			return;
		}
		Intent intent = new Intent(activity, H5JSActivity.class);
		intent.putExtra("web_url", bean.getBannerInfo().getUrl());
		activity.startActivity(intent);
	}
}
