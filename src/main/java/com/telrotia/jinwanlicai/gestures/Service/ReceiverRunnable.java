/*
 * Runs the update service's performUpdate with the ResultReceiver captured at construction, on
 * whichever thread executes this runnable.
 */
package com.telrotia.jinwanlicai.gestures.Service;

import android.os.ResultReceiver;

class ReceiverRunnable implements Runnable {
    final ResultReceiver receiver;
    final UpdateService service;

    ReceiverRunnable(UpdateService service, ResultReceiver receiver) {
        this.service = service;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        this.service.performUpdate(this.receiver);
    }
}
