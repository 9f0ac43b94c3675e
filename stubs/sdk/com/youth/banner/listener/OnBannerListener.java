// Stand-in for the youth Banner library's click listener (com.youth.banner.listener.OnBannerListener;
// the library is not served by any registry).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** The page at position (0-based, in the order of Banner.setImages) was tapped. */
    void OnBannerClick(int position);
}
