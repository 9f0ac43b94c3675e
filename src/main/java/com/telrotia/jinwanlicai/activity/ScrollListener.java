/*
 * Updates the detail page's up/down hint while the scroll container is dragged. The text switches
 * between the two hints, and its size grows within fixed scroll windows before returning to 12 on
 * release.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.ScrollViewContainer;

class ScrollListener implements ScrollViewContainer.ScrollListener {

    final ManageDetailActivity activity;

    ScrollListener(ManageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopScroll(float scrollY) {
        activity.upDownText.setText(R.string.updetail);
        // scrollY is made positive and divided by 10, so scrollY -120 gives y 12 and a size of 12
        // + 2 = 14.
        int y = (int) Math.abs(scrollY) / 10;
        if (y > 5 && y < 20) {
            activity.upDownText.setTextSize(12 + (int) (y * 0.2));
        }
    }

    @Override
    public void onBottomScroll(float scrollY) {
        activity.upDownText.setText(R.string.downback);
        int y = (int) Math.abs(scrollY) / 10;
        // Two windows shrink the size toward 12 as y nears 210 or 130; for example, y 200 gives 12
        // + 2 = 14.
        if (y > 190 && y < 210) {
            activity.upDownText.setTextSize(12 + (int) ((210 - y) * 0.2));
        } else if (y > 110 && y < 130) {
            activity.upDownText.setTextSize(12 + (int) ((130 - y) * 0.2));
        }
    }

    @Override
    public void onTopRelease(float scrollY) {
        activity.upDownText.setText(R.string.downback);
        activity.upDownText.setTextSize(12);
    }

    @Override
    public void onBottomRelease(float scrollY) {
        activity.upDownText.setText(R.string.updetail);
        activity.upDownText.setTextSize(12);

    }
}
