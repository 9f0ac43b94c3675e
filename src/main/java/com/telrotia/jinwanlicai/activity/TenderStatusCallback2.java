/*
 * Reads the tender status for ManageDetailActivityTwo. When tenderStatus is false it moves on to
 * reloadRank; when true it shows the server's msg in a MessageDialog2 instead.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.view.MessageDialog2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class TenderStatusCallback2 extends StringCallback {

    final ManageDetailActivityTwo activity;

    TenderStatusCallback2(ManageDetailActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    /**
     * Network errors are ignored, so no step follows.
     */
    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void handleResponse(String response, int id) {
        JSONObject object;
        try {
            object = new JSONObject(
                    response);
            boolean status = object
                    .getBoolean(
                            "tenderStatus");
            // msg is read before the branch, so a reply lacking it throws and skips reloadRank
            // even when tenderStatus is false.
            String message = object
                    .getString("msg");
            if (!status) {
                activity.reloadRank();
            } else {
                new MessageDialog2(
                        activity).showMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
