/*
 * Shows ManageFragment's floating view when the list stops scrolling and hides it while the list
 * is dragged or flung. It also re-enables refreshAllowed once the list sits at its top.
 */
package com.telrotia.jinwanlicai.fragment;

/**
 * 滚动监听器
 */
class ManageScrollListener implements android.widget.AbsListView.OnScrollListener {

    private final ManageFragment fragment;

    ManageScrollListener(ManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
        // 检查是否在顶部
        if (view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= 0) {
            // Reaching the top re-arms the once-per-pull gate that ManagePullListener checks.
            fragment.refreshAllowed = true;
        }

        // IDLE shows the view, touch scroll and fling hide it, and other states change nothing.
        switch (scrollState) {
            case android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                fragment.showFloatView();
                break;

            case android.widget.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            case android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                fragment.hideFloatView();
                break;

            default:
                break;
        }
    }

    @Override
    public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
