/*
 * Checks the user's pay-password state before a recharge, using the raw JSON body's "rcd" code.
 * "R0001" leads to recharge when payPasswordStatus is 1, or to the set-pay-password dialog
 * otherwise, and "E0001" leads to the re-login dialog. Network errors are ignored.
 */
package com.telrotia.jinwanlicai.fragment;

import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayPasswordCallback extends StringCallback {
    final HomeFragment fragment;

    PayPasswordCallback(HomeFragment value) {
        this.fragment = value;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleRcdResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
    }

    public void handleRcdResponse(String responseString, int responseId) {
        // A null or empty body is dropped without any feedback.
        if (responseString != null && !responseString.equals("")) {
            JSONObject object;

            try {
                object = new JSONObject(responseString);
                // A missing "rcd" key makes getString throw JSONException, which the catch below
                // only logs.
                if (object != null && object.getString("rcd") != null) {

                    int responseKey = -1;
                    // Codes other than "R0001" and "E0001" leave responseKey at -1, which does
                    // nothing.
                    switch (object.getString("rcd")) {
                        case "R0001":
                            responseKey = 0;
                            break;

                        case "E0001":
                            responseKey = 1;
                            break;
                    }
                    // 根据支付密码状态决定下一步
                    switch (responseKey) {
                        case 0:
                            // Example: {"rcd":"R0001","payPasswordStatus":1} goes straight to
                            // recharge, and status 0 shows the set-password dialog. A missing
                            // payPasswordStatus throws and is only logged.
                            if (object.getInt("payPasswordStatus") == 1) {
                                fragment.toRecharge();
                            } else {
                                fragment.showSetPayPasswordDialog();
                            }
                            break;

                        case 1:
                            fragment.showReloginDialog();
                            break;

                        case -1:
                            break;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
