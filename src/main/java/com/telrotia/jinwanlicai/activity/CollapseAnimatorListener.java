/*
 * Drives a height animation on RegisterActivity's expandLayout: each frame sets the shared layout
 * params' height to the animated value minus a fixed offset.
 */
package com.telrotia.jinwanlicai.activity;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class CollapseAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	private final RegisterActivity activity;
	private final Float offset;
	private final LinearLayout.LayoutParams params;

	CollapseAnimatorListener(RegisterActivity activity, Float offset,
			LinearLayout.LayoutParams params) {
		this.activity = activity;
		this.offset = offset;
		this.params = params;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float absoluteHeight = (Float) animation.getAnimatedValue();
		// For example, an animated value of 300.5 with an offset of 100 gives a height of 200,
		// because the int cast drops the fraction.
		params.height = (int) (absoluteHeight - offset);
		activity.expandLayout.setLayoutParams(params);
	}
}
