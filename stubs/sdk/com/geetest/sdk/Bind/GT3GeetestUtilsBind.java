// Stand-in for the Geetest GT3 captcha SDK's entry point (com.geetest.sdk.Bind.GT3GeetestUtilsBind;
// the SDK is not served by any registry, and its real captcha is an outside service). It shows no
// puzzle and opens no connection of its own: the challenge comes from the app's own start URL (api1),
// fetched through the app's HTTP layer (so it reaches the server the app is pointed at), and is handed
// to the listener as a solved captcha. The verify URL (api2) is not called; the listener is told the
// verification succeeded.
package com.geetest.sdk.Bind;

import android.content.Context;

import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.okhttp.builder.RequestBuilder;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.Call;

public class GT3GeetestUtilsBind {

    /** Whether a touch outside the captcha dialog closes it; this stand-in shows no dialog. */
    private boolean dialogTouch;
    /** The listener of the captcha now running, or null. */
    private GT3GeetestBindListener listener;

    /** The captcha's dialog would belong to context; this stand-in shows none. */
    public GT3GeetestUtilsBind(Context context) {
    }

    public void setDialogTouch(boolean dialogTouch) {
        this.dialogTouch = dialogTouch;
    }

    /**
     * Starts a captcha: asks api1 (with the listener's gt3CaptchaApi1 parameters) for a challenge,
     * then reports it to the listener as solved.
     */
    public void getGeetest(Context context, String api1, String api2, String lang, GT3GeetestBindListener listener) {
        HttpClient.getInstance().cancelTag(this);
        this.listener = listener;
        RequestBuilder request = HttpClient.get().url(api1).tag(this);
        Map<String, String> params = listener.gt3CaptchaApi1();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                request.addParams(param.getKey(), param.getValue());
            }
        }
        request.build().execute(new StartCallback(listener));
    }

    /** Ends the captcha after a successful verification. */
    public void gt3TestFinish() {
        listener = null;
    }

    /** Ends the captcha without success; a start request still under way is dropped. */
    public void gt3TestClose() {
        HttpClient.getInstance().cancelTag(this);
        listener = null;
    }

    /** Hands the start answer's challenge on as the solved captcha. */
    private void solved(GT3GeetestBindListener target, String json) {
        if (target != listener) {
            return; // closed or restarted meanwhile
        }
        try {
            JSONObject first = new JSONObject(json);
            target.gt3FirstResult(first);
            String challenge = first.optString("challenge", "");
            if (challenge.isEmpty()) {
                target.gt3DialogOnError("no challenge in the start answer");
                return;
            }
            target.gt3DialogReady();
            JSONObject result = new JSONObject();
            result.put("geetest_challenge", challenge);
            if (target.gt3SetIsCustom()) {
                target.gt3GetDialogResult(true, result.toString());
                return;
            }
            target.gt3GetDialogResult(result.toString());
            JSONObject outcome = new JSONObject();
            outcome.put("status", "success");
            target.gt3DialogSuccessResult(outcome.toString());
        } catch (JSONException e) {
            target.gt3DialogOnError(e.toString());
        }
    }

    private class StartCallback extends StringCallback {
        private final GT3GeetestBindListener target;

        StartCallback(GT3GeetestBindListener target) {
            this.target = target;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (target == listener) {
                target.gt3DialogOnError(String.valueOf(e));
            }
        }

        @Override
        public void onResponse(Object response, int id) {
            solved(target, (String) response);
        }
    }
}
