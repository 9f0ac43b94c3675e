/*
 * Closes the lock view's loading dialog and then sends message 0 to the view's handler when a
 * string request finishes. Failure and success run the same steps, so the view's follow-up happens
 * whatever the outcome.
 */
package com.telrotia.jinwanlicai.gestures.Lock;

import okhttp3.Call;

import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

class GestureLockCallBack extends StringCallback {
    final GestureLockViewGroup lockView;

    GestureLockCallBack(GestureLockViewGroup lockView) {
        this.lockView = lockView;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (this.lockView.dialog != null && this.lockView.dialog.isShowing()) {
            this.lockView.dialog.close();
            // Setting the field to null means a second callback finds no dialog and skips the
            // close.
            this.lockView.dialog = null;
        }
        this.lockView.handler.sendEmptyMessage(0);
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    public void handleResponse(String response, int id) {
        if (this.lockView.dialog != null && this.lockView.dialog.isShowing()) {
            this.lockView.dialog.close();
            this.lockView.dialog = null;
        }
        response.toString();
        this.lockView.handler.sendEmptyMessage(0);
    }
}
