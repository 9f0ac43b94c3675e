// Stand-in for the Meiqia chat SDK's utility class (com.meiqia.meiqiasdk.f.y, as the app's code
// names it; the SDK is not served by any registry). Only the drawable-to-bitmap helper that
// view/GlideDrawableTarget uses.
package com.meiqia.meiqiasdk.f;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class y {

    /** The drawable as a Bitmap: a BitmapDrawable's own bitmap, otherwise the drawable drawn onto a new one. */
    public static Bitmap a(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
