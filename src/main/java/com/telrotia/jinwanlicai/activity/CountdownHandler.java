/*
 * Ticks down a project's pre-sale countdown. Each message takes one second off the stored
 * countdown and rewrites the investment button text. At zero or below it switches the button to
 * the invest label and stops the timer.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Handler;
import android.os.Message;

import com.telrotia.jinwanlicai.util.DateFormatter;

class CountdownHandler extends Handler {

    final ManageDetailActivity activity;

    CountdownHandler(ManageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.projectBean.setCountdown(activity.projectBean.getCountdown() - 1000);
        // Under 300000 ms the reminder prompt is left off, so 299000 shows only the remaining
        // time.
        if (activity.projectBean.getCountdown() < 300000L) {
            String countdown = "离正式募集还剩" + DateFormatter.getInstance().formatCountdown(activity.projectBean.getCountdown());
            activity.investmentButton.setText(countdown);
        } else {
            String countdown = "离正式募集还剩" + DateFormatter.getInstance().formatCountdown(activity.projectBean.getCountdown()) + "，点击设置提醒";
            activity.investmentButton.setText(countdown);
        }

        if (activity.projectBean.getCountdown() <= 0) {
            activity.projectBean.setIsTime(false);
            activity.investmentButton.setText("立即投资");
            // The null check and reset mean a later tick at zero or below does not cancel the same
            // timer twice.
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
                activity.countdownTimer = null;
            }
        }
    }
}
