// Stand-in for the Umeng share SDK's image item (com.umeng.socialize.media.UMImage; the share SDK is
// not served by any registry): an image from the app's resources, with how it is to be compressed.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    /** Shrink a too-large image by scaling it down, or by lowering its quality. */
    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    final Context context;
    final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }
}
