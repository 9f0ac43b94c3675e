// Stand-in for the Geetest GT3 captcha SDK's listener (com.geetest.sdk.Bind.GT3GeetestBindListener;
// the SDK is not served by any registry). The steps the app's GeetestBindListener overrides, each
// doing nothing unless overridden.
package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.util.Map;

public abstract class GT3GeetestBindListener {

    /** Extra parameters sent with the first (start) request. */
    public Map<String, String> gt3CaptchaApi1() {
        return null;
    }

    /** True when the app handles the verify step itself; it is then given the result by gt3GetDialogResult(boolean, String). */
    public boolean gt3SetIsCustom() {
        return false;
    }

    /** The captcha is ready to be solved. */
    public void gt3DialogReady() {
    }

    /** The JSON the start request answered. */
    public void gt3FirstResult(JSONObject jsonObject) {
    }

    /** The solved captcha's result, for an app that verifies it itself. */
    public void gt3GetDialogResult(boolean status, String result) {
    }

    /** The captcha could not be run. */
    public void gt3DialogOnError(String error) {
    }

    /** Extra parameters sent with the second (verify) request. */
    public Map<String, String> gt3SecondResult() {
        return null;
    }

    /** The solved captcha's result (JSON with geetest_challenge). */
    public void gt3GetDialogResult(String result) {
    }

    /** The captcha was closed by the user. */
    public void gt3CloseDialog(int num) {
    }

    /** The verification's outcome (JSON with "status"). */
    public void gt3DialogSuccessResult(String result) {
    }

    /** Usage statistics of one captcha run. */
    public void gt3GeetestStatisticsJson(JSONObject jsonObject) {
    }
}
