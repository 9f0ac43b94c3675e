/*
 * Sizes and fills the prefecture banner once Glide delivers its drawable. For a bitmap, the banner
 * height is set from the image's proportions and then the image URL is loaded into the banner
 * view. If the drawable is a GIF, the failed cast is caught and the image is reloaded as a GIF,
 * with PrefectureBannerRequestListener doing the sizing.
 */
package com.telrotia.jinwanlicai.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrotia.jinwanlicai.bean.PrefectureOriginBeanBean;

class PrefectureBannerTarget extends SimpleTarget<Drawable> {
	
	final PrefectureActivity activity;
	final PrefectureOriginBeanBean bean;
	
	PrefectureBannerTarget(PrefectureActivity activity, PrefectureOriginBeanBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	
	@Override
	public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
		try {
			Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
			// This is width divided by height.
			float imgWidth = (float) bitmap.getWidth() / bitmap.getHeight();
			
			//获取当前窗口的宽度
			int w_screen = activity.getWindowManager().getDefaultDisplay().getWidth();
			// For example, a 750x300 image (ratio 2.5) on a 1080-pixel screen gives 1080 / 2.5 =
			// 432, plus 10 for a height of 442.
			int h_photo = (int) ((float) w_screen / imgWidth) + 10;
			
			LinearLayout.LayoutParams photo_layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, h_photo);
			
			activity.bannerImage.setLayoutParams(photo_layoutParams);
			
			Glide.with(activity).load(bean.getBannerInfo().getImg()).into(activity.bannerImage);
		} catch (Exception ex) {
			// Only the GIF cast failure is recognised, by its message text. Any other exception
			// leaves the banner as it was.
			if (ex.toString().contains("gif.GifDrawable cannot be cast to")) {
				RequestOptions options = new RequestOptions();
				// The GIF reload skips the memory cache.
				options.skipMemoryCache(true);
				Glide.with(activity).asGif().apply(options).load
						(bean.getBannerInfo().getImg()).listener(new
						PrefectureBannerRequestListener(this)).into(activity.bannerImage);
			}
		}
	}
}
