/*
 * Reads the payment-password status reply for ManageDetailActivityTwo. R0001 with
 * payPasswordStatus 1 reloads the tender step, and R0001 with any other status shows the
 * set-password dialog. E0001 shows the other-device login dialog.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;

import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class PayPasswordStatusCallback extends StringCallback {

    final ManageDetailActivityTwo activity;

    PayPasswordStatusCallback(ManageDetailActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Errors are only logged under the activity's tag.
        Log.d(activity.hslTag, "onError: ");
    }

    public void handleResponse(String response, int id) {
        // Null or empty bodies are skipped before parsing, so nothing happens on the page.
        if (response != null
                && !response.equals("")) {
            try {
                JSONObject object = new JSONObject(
                        response);
                if (object != null
                        && object
                        .getString("rcd") != null) {
                    // Codes other than R0001 and E0001 fall through the switch with no action.
                    switch (object
                            .getString("rcd")) {
                        case "R0001":
                            if (object.getInt("payPasswordStatus") == 1) {
                                activity.reloadTender();
                            } else {
                                activity.showPasswordDialog();
                            }
                            break;
                        case "E0001":
                            activity.showOtherDeviceLoginDialog();
                            break;
                    }
                }

            } catch (JSONException e) {
                // A missing rcd or payPasswordStatus key throws JSONException, which ends here
                // with only a stack trace.
                e.printStackTrace();
            }
        }
    }
}
