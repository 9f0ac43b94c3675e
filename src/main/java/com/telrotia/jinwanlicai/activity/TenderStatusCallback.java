/*
 * Reads the tender status reply. When tenderStatus is false the activity moves on to recharge;
 * otherwise the reply's msg is shown in a MessageDialog2.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.view.MessageDialog2;

import org.json.JSONException;
import org.json.JSONObject;

class TenderStatusCallback extends StringCallback {

    final ManageDetailActivity activity;

    TenderStatusCallback(ManageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleTenderStatus((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {

    }

    public void handleTenderStatus(String response, int id) {
        // A non-JSON reply, or a missing tenderStatus or msg key, throws JSONException, and
        // nothing happens beyond the stack trace.
        try {
            JSONObject object = new JSONObject(response);
            boolean tenderStatus = object.getBoolean("tenderStatus");
            // msg is read before the branch, so even a false status needs it, or recharge is
            // skipped.
            String msg = object.getString("msg");
            if (!tenderStatus) {
                activity.recharge();
            } else {
                final MessageDialog2 dialog = new MessageDialog2(activity);
                dialog.showMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
