/*
 * Glide listener for the GIF load started by BannerImageTarget. When the GIF arrives, it sizes the
 * fragment's bannerView from the first frame, using the same width-to-height rule as the static
 * path. Both callbacks return false, so Glide still does its default handling and draws the GIF or
 * the failure itself.
 */
package com.telrotia.jinwanlicai.fragment;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 宣传图RequestListener（用于GIF）
 */
class BannerRequestListener implements com.bumptech.glide.request.RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable> {

    /**
     * Target whose fragment field supplies the activity and bannerView.
     */
    private final BannerImageTarget holder;

    BannerRequestListener(BannerImageTarget holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException e, Object model,
            com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, Object model,
            com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, com.bumptech.glide.load.DataSource dataSource,
            boolean isFirstResource) {
        // The first frame's size is taken as the GIF's size.
        Bitmap bitmap = resource.getFirstFrame();
        float radio = ((float) bitmap.getWidth()) / bitmap.getHeight();
        int increment = 10;
        WindowManager wm = (WindowManager) holder.fragment.getActivity().getWindowManager();
        // Display width divided by the width-to-height ratio, plus 10 pixels, as in
        // BannerImageTarget.
        int imageHeight = (int) (wm.getDefaultDisplay().getWidth() / radio) + increment;
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        holder.fragment.bannerView.setLayoutParams(layoutParams);
        return false;
    }
}
