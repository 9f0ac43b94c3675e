/*
 * Draws a progress bar and a percentage bubble from a single progress field in tenths of a
 * percent. setProgress sets it directly, and animateProgress steps it through a ValueAnimator.
 * Both go through updateProgress, which clamps the value and redraws. setProgress cancels any
 * running animator, because later frames would otherwise overwrite the value it set. onMeasure
 * reserves height for the bubble, arrow and bar that onDraw stacks from the bottom padding up.
 */
package com.telrotia.jinwanlicai.view.tipprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 带提示的进度条：a rounded track with the sold share filled in the primary colour, and above the
 * end of the fill a small tip bubble with the percentage. Progress runs from 0 to 1000 (tenths of a
 * percent), so 455 shows "45.5%".
 */
public class TipsProgressBar extends View {
    public static final int MAX = 1000;
    /**
     * In milliseconds.
     */
    private static final long ANIMATION_DURATION = 1000;

    private int progress;
    private int primaryColor = Color.parseColor("#ff9000");
    private int trackColor = Color.parseColor("#eeeeee");
    private int textColor = Color.WHITE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path arrow = new Path();
    /**
     * The running animation, if any. animateProgress replaces it on each call.
     */
    private ValueAnimator animator;

    public TipsProgressBar(Context context) {
        super(context);
        init();
    }

    public TipsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TipsProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint.setTextSize(dp(10));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        // Not rounded; the sizes are used as floats while drawing.
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Sets the progress (0..1000) at once; values outside are clamped. A running animation stops.
     */
    public void setProgress(int progress) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        updateProgress(progress);
    }

    /**
     * Runs the fill from 0 up to progress (0..1000).
     */
    public void animateProgress(int progress) {
        if (animator != null) {
            // Cancelling the earlier run stops two animators from both writing progress.
            animator.cancel();
        }
        // The target is clamped, but the run always starts at 0. For example, going from 300 to
        // 500 drops to 0 and climbs back to 500.
        animator = ValueAnimator.ofInt(0, Math.max(0, Math.min(MAX, progress)));
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt gives Integer values. Each frame goes through the same clamp and redraw as
                // setProgress.
                updateProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void updateProgress(int value) {
        this.progress = Math.max(0, Math.min(MAX, value));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Colour of the fill and of the tip bubble.
     */
    public void setPrimaryColor(int color) {
        this.primaryColor = color;
        invalidate();
    }

    /**
     * Colour of the percentage text, as "#rrggbb".
     */
    public void setTextColor(String hex) {
        this.textColor = Color.parseColor(hex);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 24dp in all, which covers the 23dp stack drawn in onDraw: 14dp bubble, 3dp arrow, 2dp
        // gap and 4dp bar. resolveSize lets an exact or smaller parent size win. The width is
        // taken from the spec as it is.
        int wanted = (int) (dp(16) + dp(4) + dp(4)) + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wanted, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = formatPercent(progress);
        float textWidth = textPaint.measureText(text);
        float bubbleWidth = textWidth + dp(8);
        float bubbleHeight = dp(14);
        float arrowHeight = dp(3);
        float barHeight = dp(4);

        // The track is inset by half a bubble width at each end, so the bubble, centred on the
        // fill end, stays inside the view at 0 and at 1000. For example, width 300, no padding and
        // a 40 px bubble give a track from 20 to 280.
        float left = getPaddingLeft() + bubbleWidth / 2;
        float right = getWidth() - getPaddingRight() - bubbleWidth / 2;
        // On a view narrower than the bubble, the track shrinks to a single point.
        if (right < left) {
            right = left;
        }
        float barBottom = getHeight() - getPaddingBottom();
        float barTop = barBottom - barHeight;
        float radius = barHeight / 2;

        // track
        paint.setColor(trackColor);
        rect.set(left, barTop, right, barBottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // fill
        float end = left + (right - left) * progress / MAX;
        paint.setColor(primaryColor);
        if (progress > 0) {
            // The fill is at least one bar height long, so a tiny progress still shows a round cap
            // and not a sliver.
            rect.set(left, barTop, Math.max(end, left + barHeight), barBottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        // tip bubble above the end of the fill, with a small arrow pointing down
        float bubbleBottom = barTop - dp(2) - arrowHeight;
        float bubbleTop = bubbleBottom - bubbleHeight;
        rect.set(end - bubbleWidth / 2, bubbleTop, end + bubbleWidth / 2, bubbleBottom);
        canvas.drawRoundRect(rect, dp(2), dp(2), paint);
        arrow.reset();
        arrow.moveTo(end - arrowHeight, bubbleBottom);
        arrow.lineTo(end + arrowHeight, bubbleBottom);
        arrow.lineTo(end, bubbleBottom + arrowHeight);
        arrow.close();
        canvas.drawPath(arrow, paint);

        textPaint.setColor(textColor);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text vertically. Ascent is negative, so subtracting the mean of ascent and
        // descent moves the baseline below the bubble's middle.
        float baseline = (bubbleTop + bubbleBottom) / 2 - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, end, baseline, textPaint);
    }

    /**
     * 455 gives "45.5%", 450 gives "45%".
     */
    private static String formatPercent(int progress) {
        // Integer division drops the fraction. For example, 1000 gives "100%" and 7 gives "0.7%".
        if (progress % 10 == 0) {
            return (progress / 10) + "%";
        }
        return (progress / 10) + "." + (progress % 10) + "%";
    }
}
