/*
 * Supplies banner images to the banner library: displayImage delegates to loadImage, which loads
 * whatever source Glide accepts into the given view.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

class BannerImageLoader extends ImageLoader {

   final HomeFragment homeFragment;

   BannerImageLoader(HomeFragment f) {
      this.homeFragment = f;
   }

   @Override
   public void displayImage(Context context, Object obj, ImageView v) {
      this.loadImage(context, obj, v);
   }

   public void loadImage(Context context, Object obj, ImageView v) {
      com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
      // Memory caching stays on and DiskCacheStrategy.ALL keeps both the source and the
      // transformed data on disk, so banners shown again can come from cache.
      options.skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
      // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
      v.setScaleType(ImageView.ScaleType.FIT_XY);
      Glide.with(context).load(obj).apply(options).into(v);
   }
}
