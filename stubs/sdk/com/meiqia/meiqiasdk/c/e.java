// Stand-in for the Meiqia chat SDK's image-loader base class (com.meiqia.meiqiasdk.c.e, as the app's
// code names it; the SDK is not served by any registry). Only the members the app's
// view/GlideImageLoader and its listeners use; the names stay as those callers write them.
package com.meiqia.meiqiasdk.c;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class e {

    /** Told when an image has been shown in its view. */
    public interface a_2 {
        void a(View view, String path);
    }

    /** Told when an image has been fetched as a Bitmap, or could not be. */
    public interface b_2 {
        void a(String path, Bitmap bitmap);

        void a(String path);
    }

    /** Shows the image at path in imageView, with loading and failure images and a target size. */
    public abstract void a(Activity activity, ImageView imageView, String path, int loadingResId, int failResId,
                           int width, int height, a_2 listener);

    /** Fetches the image at path and hands it to listener. */
    public abstract void a(Context context, String path, b_2 listener);

    /**
     * The path as a loadable URL: null becomes "", a plain file path gets the file:// scheme, and
     * URLs that already name a scheme stay as they are.
     */
    protected String a(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith("http") || path.startsWith("file") || path.startsWith("content")) {
            return path;
        }
        return "file://" + path;
    }
}
