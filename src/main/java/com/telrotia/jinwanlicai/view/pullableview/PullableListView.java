package com.telrotia.jinwanlicai.view.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that can be pulled at both ends when it is scrolled to that end.
 */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // An empty list counts as being at the top; getChildAt(0) would be null here.
        if (getCount() == 0) {
            return true;
        } else if (getFirstVisiblePosition() == 0
                && getChildAt(0) != null && getChildAt(0).getTop() >= 0) {
            // 滑到顶部了
            return true;
        } else
            return false;
    }

    @Override
    public boolean canPullUp() {
        // An empty list also counts as being at the bottom.
        if (getCount() == 0) {
            return true;
        } else if (getLastVisiblePosition() == (getCount() - 1)) {
            // 滑到底部了
            int last = getLastVisiblePosition() - getFirstVisiblePosition();
            if (getChildAt(last) != null
                    && getChildAt(last).getBottom() <= getMeasuredHeight()) {
                return true;
            }
        }
        return false;
    }
}
