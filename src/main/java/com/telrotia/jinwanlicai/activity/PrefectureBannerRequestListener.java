/*
 * Resizes the prefecture banner once a GIF version of it has loaded, taking the height from the
 * first frame's proportions so the image spans the screen width. PrefectureBannerTarget attaches
 * it only after a bitmap cast failed on a GIF.
 */
package com.telrotia.jinwanlicai.activity;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PrefectureBannerRequestListener implements RequestListener<GifDrawable> {
	
	final PrefectureBannerTarget parent;
	
	PrefectureBannerRequestListener(PrefectureBannerTarget parent) {
		this.parent = parent;
	}
	
	@Override
	public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target,
	                            boolean isFirstResource) {
		// Returning false lets Glide carry on with its own failure handling.
		return false;
	}
	
	@Override
	public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
	                               DataSource dataSource, boolean isFirstResource) {
		Bitmap bitmap = resource.getFirstFrame();
		// imgWidth holds width divided by height; for example, a 600x200 frame gives 3.0.
		float imgWidth = (float) bitmap.getWidth() / bitmap.getHeight();
		
		//获取当前窗口的宽度
		int w_screen = parent.activity.getWindowManager().getDefaultDisplay().getWidth();
		// A 1080-pixel screen and a ratio of 3.0 give 360 + 10 = 370.
		int h_photo = (int) ((float) w_screen / imgWidth) + 10;
		
		LinearLayout.LayoutParams photo_layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, h_photo);
		
		parent.activity.bannerImage.setLayoutParams(photo_layoutParams);
		
		// Returning false lets Glide place the GIF into the target itself.
		return false;
	}
}
