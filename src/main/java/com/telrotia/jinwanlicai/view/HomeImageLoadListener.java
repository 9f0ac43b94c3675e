/*
 * Glide request listener that resizes the home dialog's image view once the picture has loaded,
 * using the dialog's screen width and context. Tall images get an explicit height that keeps their
 * aspect ratio; wide or square ones get full width and a wrap-content height. Both branches set
 * equal side margins of one tenth of the screen width. Both callbacks return false, so Glide still
 * places the drawable, or handles the failure, in the target as usual.
 */
package com.telrotia.jinwanlicai.view;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrotia.jinwanlicai.util.DisplayUtils;

class HomeImageLoadListener implements RequestListener<Drawable> {
    final HomeDialog dialog;

    HomeImageLoadListener(HomeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Uses the drawable's intrinsic size, so any drawable type (bitmap or animated) works.
        float bitmapW = resource.getIntrinsicWidth();
        float bitmapH = resource.getIntrinsicHeight();
        if (bitmapH > bitmapW) {
            int scaleWidth = dialog.screenWidth;
            // Keeps the aspect ratio at full screen width: a 600x900 image on a 1080 px screen
            // gets 900 / 600 * 1080 = 1620 px of height.
            int scaleHeight = (int) (bitmapH / bitmapW * dialog.screenWidth);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scaleWidth, scaleHeight);
            // One tenth of the screen width, worked out in dp through the DisplayUtils conversions
            // and turned back into pixels for the margin.
            params.leftMargin = DisplayUtils.dpToPx(dialog.hostContext, DisplayUtils.pxToDp(dialog.hostContext, dialog.screenWidth) / 10);
            params.rightMargin = DisplayUtils.dpToPx(dialog.hostContext, DisplayUtils.pxToDp(dialog.hostContext, dialog.screenWidth) / 10);
            try{
                // A failure here is only logged, so the load callback still returns normally.
                dialog.contentImage.setLayoutParams(params);
            }catch (Exception e){
                Log.e("主页弹窗",e.toString());
            }
        } else {
            int scaleWidth = dialog.screenWidth;
            // Height is left to the view, which the wide or square drawable then fills at screen
            // width.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scaleWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtils.dpToPx(dialog.hostContext, DisplayUtils.pxToDp(dialog.hostContext, dialog.screenWidth) / 10);
            params.rightMargin = DisplayUtils.dpToPx(dialog.hostContext, DisplayUtils.pxToDp(dialog.hostContext, dialog.screenWidth) / 10);
            try{
                dialog.contentImage.setLayoutParams(params);
            }catch (Exception e){
                Log.e("主页弹窗",e.toString());
            }
        }
        return false;
    }
}
