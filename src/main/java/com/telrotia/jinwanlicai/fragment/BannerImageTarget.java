/*
 * Glide target that receives the banner image for ManageFragment. It sizes bannerView from the
 * screen width and the image's aspect ratio, then loads the image into that view. When the
 * delivered drawable is a GIF the bitmap cast fails. The catch block then reloads the same URL as
 * a GIF with memory caching skipped, and hands sizing to BannerRequestListener, which reads the
 * fragment and bean from this target.
 */
package com.telrotia.jinwanlicai.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * 宣传图ImageTarget
 */
class BannerImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Drawable> {

    /**
     * Package-visible so BannerRequestListener can reach the fragment's activity and bannerView.
     */
    final ManageFragment fragment;
    final com.telrotia.jinwanlicai.bean.ManageOriginBean bean;

    BannerImageTarget(ManageFragment fragment, com.telrotia.jinwanlicai.bean.ManageOriginBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        try {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Width over height: a 1000 × 250 image gives 4.0.
            float radio = ((float) bitmap.getWidth()) / bitmap.getHeight();
            int increment = 10;
            WindowManager wm = (WindowManager) fragment.getActivity().getWindowManager();
            // Height follows the display width at that ratio plus 10 pixels; a 1080-pixel display
            // at ratio 4.0 gives 270 + 10 = 280.
            int imageHeight = (int) (wm.getDefaultDisplay().getWidth() / radio) + increment;
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
            fragment.bannerView.setLayoutParams(layoutParams);
            // The drawable here is used only for measuring; the banner is fetched again by URL
            // into bannerView.
            Glide.with(fragment.getActivity())
                    .load(bean.getBanner().getImg())
                    .into(fragment.bannerView);
        } catch (Exception e) {
            // Only a GifDrawable cast failure is handled; any other exception leaves the banner as
            // it was.
            if (e.toString().contains("gif.GifDrawable cannot be cast to")) {
                com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
                requestOptions.skipMemoryCache(true);
                Glide.with(fragment.getActivity()).asGif()
                        .apply(requestOptions)
                        .load(bean.getBanner().getImg())
                        .listener(new BannerRequestListener(this))
                        .into(fragment.bannerView);
            }
        }
    }
}
