/*
 * Builds a rounded TextView and adds it to the Activity's content frame, then removes it again
 * after a delay. show() attaches the view with a fade-in and starts hideRunnable on the
 * main-thread handler, and cancel() detaches it. Calling show() again while the text is on screen
 * only restarts the timer, and setText can change the message in place.
 */
package com.telrotia.jinwanlicai.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A Toast look-alike drawn inside the Activity's own content view, for when the app may not post
 * notifications (and so system toasts may not show). It fades in at the bottom and is removed
 * after the Toast's short (2 s) or long (3.5 s) time.
 */
public class AnimatedPopup {
    private static final long SHORT_DELAY = 2000;
    private static final long LONG_DELAY = 3500;
    private static final long FADE_TIME = 200;

    private final Activity activity;
    private final TextView textView;
    private final long delay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so removeCallbacks in show() and cancel() matches the pending
     * hide.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

    private AnimatedPopup(Context context, CharSequence text, int duration) {
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        // 1 is the value of Toast.LENGTH_LONG; any other value gets the short delay.
        delay = duration == 1 ? LONG_DELAY : SHORT_DELAY;
        float density = context.getResources().getDisplayMetrics().density;
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        // Padding is set in dp; at density 2, for example, this gives 32 px on the sides and 20 px
        // at top and bottom.
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        textView.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        textView.setBackground(background);
    }

    public static AnimatedPopup makeText(Context context, String text, int duration) {
        return new AnimatedPopup(context, text, duration);
    }

    public static AnimatedPopup makeText(Context context, int resId, int duration) {
        return new AnimatedPopup(context, context.getResources().getText(resId), duration);
    }

    public void show() {
        // Clearing the pending hide first means a repeated show() restarts the full delay.
        handler.removeCallbacks(hideRunnable);
        if (textView.getParent() == null) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            // With no content view, nothing is shown and no timer starts.
            if (content == null) {
                return;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            // The popup sits 64 dp above the bottom, centred horizontally.
            params.bottomMargin = (int) (64 * activity.getResources().getDisplayMetrics().density);
            content.addView(textView, params);
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(FADE_TIME);
            textView.startAnimation(fadeIn);
        }
        handler.postDelayed(hideRunnable, delay);
    }

    public void cancel() {
        handler.removeCallbacks(hideRunnable);
        if (textView.getParent() != null) {
            // The fade is stopped before the view is removed.
            textView.clearAnimation();
            ((ViewGroup) textView.getParent()).removeView(textView);
        }
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setText(CharSequence s) {
        textView.setText(s);
    }
}
