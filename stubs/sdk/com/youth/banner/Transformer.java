// Stand-in for the youth Banner library's page-animation list (com.youth.banner.Transformer; the
// library is not served by any registry). Only the animation the app picks.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    /** The next page slides in over the current one, which stays in place. */
    public static final Class<? extends ViewPager.PageTransformer> Stack = StackTransformer.class;

    public static class StackTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(position < 0 ? 0f : -page.getWidth() * position);
        }
    }
}
