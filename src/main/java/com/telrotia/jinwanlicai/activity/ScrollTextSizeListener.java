/*
 * Updates ManageDetailActivityTwo's hint text while its scroll container is dragged. Scroll events
 * swap the hint string and, inside narrow distance bands, raise the text size above 12. Release
 * events reset the size to 12.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.ScrollViewContainer;

class ScrollTextSizeListener implements ScrollViewContainer.ScrollListener {

    final ManageDetailActivityTwo activity;

    ScrollTextSizeListener(ManageDetailActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onTopScroll(float rate) {
        activity.upDownText
                .setText(R.string
                        .updetail);
        // The float is cast to int before dividing by 10, so a rate of 57.9 becomes 57 and then 5.
        int abs = (int) Math
                .abs(rate) / 10;
        if (abs > 5 && abs < 20) {
            // abs values 6 to 19 give sizes 13 to 15; abs 10 yields 10 * 0.2 = 2, so size 14.
            activity.upDownText
                    .setTextSize((int) (abs * 0.2) + 12);

        }
    }

    @Override
    public void onBottomScroll(float rate) {
        activity.upDownText
                .setText(R.string
                        .downback);
        int abs = (int) Math
                .abs(rate) / 10;
        // Each band shrinks toward 12 near its upper end: abs 200 gives (210 - 200) * 0.2 = 2, so
        // size 14. Outside both bands the size is left as it was.
        if (abs > 190 && abs < 210) {
            activity.upDownText
                    .setTextSize((int) ((210 - abs) * 0.2) + 12);
        } else if (abs > 110 && abs < 130) {
            activity.upDownText
                    .setTextSize((int) ((130 - abs) * 0.2) + 12);
        }

    }

    @Override
    public void onTopRelease(float rate) {
        activity.upDownText
                .setText(R.string
                        .downback);
        activity.upDownText
                .setTextSize(12);
    }

    @Override
    public void onBottomRelease(float rate) {
        activity.upDownText
                .setText(R.string
                        .updetail);
        activity.upDownText
                .setTextSize(12);
    }
}
