/*
 * Animates the height of RegisterActivity's expandLayout: each frame sets the shared layout
 * params' height to the animated value minus a fixed start height, then reapplies the params.
 */
package com.telrotia.jinwanlicai.activity;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    final RegisterActivity activity;
    final Float startHeight;
    final LinearLayout.LayoutParams layoutParams;

    HeightAnimatorUpdateListener(RegisterActivity activity, Float startHeight,
                                 LinearLayout.LayoutParams layoutParams) {
        this.activity = activity;
        this.startHeight = startHeight;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        // Example: an animated value of 350.7f with startHeight 100f gives 250.7, and the cast
        // truncates it to a height of 250.
        float marginTop = value - startHeight;
        layoutParams.height = (int) marginTop;
        activity.expandLayout.setLayoutParams(layoutParams);
    }
}
