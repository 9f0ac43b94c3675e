/*
 * Image loading built on Glide for the two abstract a methods of its superclass e. One loads into
 * an ImageView with a placeholder, an error image and a target size. The other loads a Drawable
 * off screen and passes it to a callback through GlideDrawableTarget. Both first run the URL
 * through the inherited a(String), and that result is used both for the request and for the
 * callbacks.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader extends com.meiqia.meiqiasdk.c.e {

    @Override
    public void a(Activity activity, ImageView imageView, String imageUrl, @DrawableRes int loadingResId, @DrawableRes int failResId, int width, int height, com.meiqia.meiqiasdk.c.e.a_2 delegate) {
        String mFixedImageUrl =  a(imageUrl);
        // Glide.with(activity) ties the request to the activity's lifecycle, and override asks
        // Glide to size the image to width by height.
        Glide.with(activity).load(mFixedImageUrl).apply(new com.bumptech.glide.request.RequestOptions().placeholder(loadingResId).error(failResId).override(width, height))
                .listener(new GlideImageListener(this, delegate, imageView, mFixedImageUrl)).into(imageView);
    }

    @Override
    public void a(Context context, String imageUrl, com.meiqia.meiqiasdk.c.e.b_2 delegate) {
        String mFixedImageUrl =  a(imageUrl);
        // Loading through the application context keeps this request tied to the application
        // rather than to any one activity.
        Glide.with(context.getApplicationContext())
                .load(mFixedImageUrl)
                .into(new GlideDrawableTarget(this, delegate, mFixedImageUrl));
    }
}
