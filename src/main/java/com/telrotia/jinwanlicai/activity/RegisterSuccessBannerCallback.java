/*
 * Loads the banner image for RegisterSuccessActivity. The reply is parsed into a LoginBgBean with
 * the activity's Gson, and Glide loads only the first home-activity entry's image URL into
 * bannerView. Errors, null beans and non-R0001 replies leave the banner as it is.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Build;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.bean.LoginBgBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import java.util.List;

class RegisterSuccessBannerCallback extends StringCallback {
	private final RegisterSuccessActivity activity;

	RegisterSuccessBannerCallback(RegisterSuccessActivity activity) {
		this.activity = activity;
	}

	@Override public void onResponse(Object response, int id) {
		handleBannerResponse((String) response, id);
	}

	@Override public void onError(okhttp3.Call call, Exception e, int id) {

	}

	public void handleBannerResponse(String response, int id) {
		LoginBgBean bannerBean=activity.gson.fromJson(response,LoginBgBean.class);
		if (bannerBean != null && bannerBean.getRcd().equals("R0001")) {
			List<LoginBgBean.HomeActivityListBean> homeActivityList = bannerBean.getHomeActivityList();
			if (!homeActivityList.isEmpty()) {
				String imageUrl = homeActivityList.get(0).getImageUrl();
				// Glide refuses to load for a destroyed activity, and isDestroyed only exists from
				// API 17, so older devices check isFinishing alone.
				if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
					return;
				}
				//加载广告条大图
				Glide.with(activity).load(imageUrl).into(activity.bannerView);
			}
		}
	}
}
