package com.telrotia.jinwanlicai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scrolling page inside ScrollViewContainer. The container asks it whether it is scrolled to
 * its top or bottom before it drags the pages itself.
 */
public class ChildScrollViewContainer extends ScrollView {

    public ChildScrollViewContainer(Context context) {
        super(context);
    }

    public ChildScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isTop() {
        return getScrollY() <= 0;
    }

    public boolean isBottom() {
        // With no child there is nothing to scroll, so the bottom is reached.
        if (getChildCount() == 0) {
            return true;
        }
        return getScrollY() + getHeight() >= getChildAt(0).getHeight();
    }
}
