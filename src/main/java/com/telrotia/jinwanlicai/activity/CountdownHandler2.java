/*
 * Advances the countdown on ManageDetailActivityTwo by one second per message and rewrites the
 * invest button text. Messages come from CountdownTwoTimerTask. Once the time runs out, it
 * switches the button to its join text and stops the timer.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Handler;
import android.os.Message;

import com.telrotia.jinwanlicai.util.DateFormatter;

class CountdownHandler2 extends Handler {

    final ManageDetailActivityTwo activity;

    CountdownHandler2(ManageDetailActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The countdown is cut by a fixed 1000 ms per message rather than read from a clock.
        activity.detailBean
                .setCountdown(activity.detailBean
                        .getCountdown() - 1000);
        // Under five minutes, the reminder hint suffix is left off the text.
        if (activity.detailBean
                .getCountdown() < 5 * 60 * 1000) {
            activity.investButton.setText("离正式募集还剩"
                    + DateFormatter
                    .getInstance()
                    .formatCountdown(
                            activity.detailBean
                                    .getCountdown()));

        } else {
            activity.investButton.setText("离正式募集还剩"
                    + DateFormatter
                    .getInstance()
                    .formatCountdown(
                            activity.detailBean
                                    .getCountdown())
                    + "，点击设置提醒");
        }
        // This is checked after the text update, so at 0 ms the countdown text is written first
        // and then replaced by the join text in the same message.
        if (activity.detailBean
                .getCountdown() <= 0) {
            activity.detailBean.setIsTime(false);
            activity.investButton.setText("立即加入");
            // The timer is cancelled once and set to null, so later messages skip the cancel.
            if (activity.countdownTimer != null) {
                activity.countdownTimer
                        .cancel();
                activity.countdownTimer = null;
            }
        }
    }
}
