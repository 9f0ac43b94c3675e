// Stand-in for the youth Banner library's image loader (com.youth.banner.loader.ImageLoader; the
// library is not served by any registry). The app supplies one; the Banner asks it to show each image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Shows the image named by path (as given to Banner.setImages) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
