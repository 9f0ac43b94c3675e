/*
 * Handles the server reply to a save-address request from AddShipAddressActivity. A reply with rcd
 * R0001 shows the success toast, sets result code 34 and finishes the activity. Any other code
 * shows the server's rmg text. Network failures show a fixed retry toast.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

class AddShipSaveCallback extends StringCallback {
    final AddShipAddressActivity activity;

    AddShipSaveCallback(AddShipAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleSaveResult((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Toast.makeText(activity, "保存失败，请重试！", Toast.LENGTH_SHORT).show();
    }

    public void handleSaveResult(String result, int id) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            if (jsonObject != null) {
                switch (jsonObject.getString("rcd")) {
                    case "R0001":
                        activity.showSaveSuccessToast();
                        // setResult must run before finish, since a result set after the activity
                        // finishes is not delivered.
                        activity.setResult(34);
                        activity.finish();
                        break;
                    default:
                        if (jsonObject.getString("rmg") != null)
                            Toast.makeText(activity, jsonObject.getString("rmg"), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON, or a reply without rcd or rmg, throws here and is only printed; the
            // user sees no message.
            e.printStackTrace();
        }
    }
}
