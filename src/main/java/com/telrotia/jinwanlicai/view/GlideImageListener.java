/*
 * Glide request listener that reports each successful image load to an a_2 callback, with the view
 * and URL it was created with; GlideImageLoader creates one per request.
 */
package com.telrotia.jinwanlicai.view;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

class GlideImageListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final GlideImageLoader owner;
    final com.meiqia.meiqiasdk.c.e.a_2 callback;
    final ImageView view;
    final String url;

    GlideImageListener(GlideImageLoader owner, com.meiqia.meiqiasdk.c.e.a_2 callback, ImageView view, String url) {
        this.owner=owner;
        this.callback = callback;
        this.view = view;
        this.url=url;
    }

    @Override
    public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide, so the request's error drawable still
        // shows; the callback is not told about failures.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide set the drawable on the ImageView as usual; the callback only
        // receives the view and URL.
        if (callback != null) {
            callback.a(view, url);
        }
        return false;
    }
}
