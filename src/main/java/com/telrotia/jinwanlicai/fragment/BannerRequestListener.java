package com.telrotia.jinwanlicai.fragment;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 宣传图RequestListener（用于GIF）
 */
class BannerRequestListener implements com.bumptech.glide.e.e<com.bumptech.glide.b.d.e.c_2> {

    private final BannerImageTarget holder;

    BannerRequestListener(BannerImageTarget holder) {
        this.holder = holder;
    }

    /**
     * Returns false without changing the banner height.
     */
    @Override
    public boolean a(@Nullable com.bumptech.glide.b.b.w e, Object model,
            com.bumptech.glide.e.a.n<com.bumptech.glide.b.d.e.c_2> target, boolean isFirstResource) {
        return false;
    }

    /**
     * Uses the same height rule as BannerImageTarget on the GIF's bitmap. For example, 600x200 on
     * a 1080-wide screen gives 1080/3+10 = 370.
     */
    @Override
    public boolean a(com.bumptech.glide.b.d.e.c_2 resource, Object model,
            com.bumptech.glide.e.a.n<com.bumptech.glide.b.d.e.c_2> target, com.bumptech.glide.b.a_2 dataSource,
            boolean isFirstResource) {
        Bitmap bitmap = resource.b();
        float radio = ((float) bitmap.getWidth()) / bitmap.getHeight();
        int increment = 10;
        WindowManager wm = (WindowManager) holder.fragment.getActivity().getWindowManager();
        int imageHeight = (int) (wm.getDefaultDisplay().getWidth() / radio) + increment;
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        holder.fragment.bannerView.setLayoutParams(layoutParams);
        return false;
    }
}
