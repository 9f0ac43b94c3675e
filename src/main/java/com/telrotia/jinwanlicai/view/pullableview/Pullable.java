package com.telrotia.jinwanlicai.view.pullableview;

/**
 * A content view that PullToRefreshLayout or HomeRefreshLayout may drag: they ask it whether it
 * is at its top (pull down to refresh) or at its bottom (pull up to load more).
 */
public interface Pullable {
    /**
     * True when the content is scrolled to its top, so a downward drag pulls the header out.
     */
    boolean canPullDown();

    /**
     * True when the content is scrolled to its bottom, so an upward drag pulls the footer out.
     */
    boolean canPullUp();
}
