/*
 * A Glide target that receives a loaded Drawable and reports to a b_2 callback, keyed by the URL
 * it was created with. On success it passes the URL and the value returned by y.a for the
 * drawable. On failure it passes the URL alone. A null callback turns both events into no-ops.
 */
package com.telrotia.jinwanlicai.view;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

class GlideDrawableTarget extends com.bumptech.glide.request.target.SimpleTarget<Drawable> {

    final GlideImageLoader owner;
    final com.meiqia.meiqiasdk.c.e.b_2 callback;
    final String url;

    GlideDrawableTarget(GlideImageLoader owner, com.meiqia.meiqiasdk.c.e.b_2 delegate, String url) {
        super();
        this.owner = owner;
        this.callback = delegate;
        this.url = url;
    }

    @Override
    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        if (callback != null) {
            callback.a(url, com.meiqia.meiqiasdk.f.y.a(resource));
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (callback != null) {
            callback.a(url);
        }
    }
}
