/*
 * Reads the pay-password status reply and routes the tender flow. On code R0001, a status of 1
 * rechecks the tender and any other status shows the trade password dialog. Code E0001 shows the
 * relogin dialog.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;

import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayPasswordCallback extends StringCallback {

    final ManageDetailActivity activity;

    PayPasswordCallback(ManageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handlePayPassword((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        Log.d(activity.tag, "onError: ");
    }

    public void handlePayPassword(String response, int id) {
        // A null or empty reply does nothing.
        if (response != null && !response.equals("")) {
            try {
                JSONObject result = new JSONObject(response);
                if (result != null) {
                    if (result.getString("rcd") != null) {
                        // Codes other than R0001 and E0001 take no action.
                        switch (result.getString("rcd")) {
                            case "R0001":
                                // If payPasswordStatus is missing, getInt throws JSONException,
                                // which ends in the catch with no dialog shown.
                                if (result.getInt("payPasswordStatus") == 1) {
                                    activity.recheckTender();
                                } else {
                                    activity.showTradePasswordDialog();
                                }
                                break;
                            case "E0001":
                                activity.showReloginDialog();
                                break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
