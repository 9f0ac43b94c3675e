/*
 * A LinearLayout usable as the pullable child of a PullToRefreshLayout; it reports that it can be
 * pulled down and up at any time.
 */
package com.telrotia.jinwanlicai.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telrotia.jinwanlicai.view.pullableview.Pullable;

public class PullLinearLayout extends LinearLayout implements Pullable{
    public PullLinearLayout(Context context) {
        super(context);
    }

    public PullLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PullLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PullLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * An upward drag first enters PullToRefreshLayout's pull-down branch, which clamps
     * headerOffset to 0 and clears canPullDown, so only the following move pulls the footer.
     */
    @Override
    public boolean canPullDown() {
        return true;
    }

    @Override
    public boolean canPullUp() {
        return true;
    }
}
