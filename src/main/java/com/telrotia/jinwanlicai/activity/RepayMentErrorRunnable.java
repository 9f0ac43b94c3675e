/*
 * Shows the server's rmg message from the activity's RepaBeen in a short toast.
 * RepayMentDataCallback posts it only after storing a non-null bean whose code is not R0001.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.util.SafeToast;

class RepayMentErrorRunnable implements Runnable {
    private final RepayMentDataCallback callback;

    RepayMentErrorRunnable(RepayMentDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SafeToast.makeText(callback.activity, callback.activity.repaBeen.getRmg(), Toast.LENGTH_SHORT).show2();
    }
}
