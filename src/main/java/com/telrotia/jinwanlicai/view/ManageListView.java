/*
 * A pinned-section list that lets a PullToRefreshLayout pull its header down when the list is
 * empty or scrolled fully to the top, and never lets it pull up.
 */
package com.telrotia.jinwanlicai.view;

import android.content.Context;
import android.util.AttributeSet;

import com.telrotia.jinwanlicai.view.pullableview.Pullable;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class ManageListView extends PinnedSectionListView implements Pullable {
    public ManageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ManageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // An empty list has no child 0, so it counts as at the top before getChildAt is reached.
        if (getCount() == 0) {
            return true;
        } else if (getFirstVisiblePosition() == 0
                && getChildAt(0).getTop() >= 0) {
            // 滑到顶部了
            return true;
        } else
            return false;
    }

    @Override
    public boolean canPullUp() {
        return false;
    }

}
