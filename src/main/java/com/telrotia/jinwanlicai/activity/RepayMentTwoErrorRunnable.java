/*
 * Shows the rmg message of the activity's RepaBeenTwo in a short toast. RepayMentTwoDataCallback
 * posts it on the UI thread for non-R0001 replies.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

class RepayMentTwoErrorRunnable implements Runnable {
    private final RepayMentTwoDataCallback callback;

    RepayMentTwoErrorRunnable(RepayMentTwoDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity, callback.activity.repaBeenTwo.getRmg(), Toast.LENGTH_SHORT).show();
    }
}
