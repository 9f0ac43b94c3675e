/*
 * Bridges the Geetest captcha SDK to RegisterActivity. Both request-parameter hooks send the
 * activity's phone number with client type android. The dialog result stores the challenge on the
 * activity, and a success payload triggers the SMS code request. The remaining SDK hooks are empty
 * or only log.
 */
package com.telrotia.jinwanlicai.activity;

import android.text.TextUtils;
import android.util.Log;

import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.telrotia.jinwanlicai.bean.jiyanBean;
import com.telrotia.jinwanlicai.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class GeetestBindListener extends GT3GeetestBindListener {

    final RegisterActivity activity;

    GeetestBindListener(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Built fresh on each call from activity.phoneNumber, so the number has to be set before the
     * captcha starts.
     */
    @Override
    public Map<String, String> gt3CaptchaApi1() {
        Map<String, String> map = new HashMap<>();
        map.put("username",activity.phoneNumber);
        map.put("clientType","android");
        return map;
    }

    @Override
    public boolean gt3SetIsCustom() {
        return false;
    }

    @Override
    public void gt3DialogReady() {
    }

    @Override
    public void gt3FirstResult(JSONObject jsonObject) {
    }

    @Override
    public void gt3GetDialogResult(boolean b, String s) {
    }

    @Override
    public void gt3DialogOnError(String s) {
        Log.i("dsd", "gt3DialogOnError");
    }

    @Override
    public Map<String, String> gt3SecondResult() {
        Map<String, String> map = new HashMap<>();
        map.put("username",activity.phoneNumber);
        map.put("clientType","android");
        return map;
    }

    @Override
    public void gt3GetDialogResult(String result) {
        Log.e("challenge", result);
        // The payload is parsed as jiyanBean and only its geetest_challenge is kept;
        // activity.challenge is overwritten on every result.
        jiyanBean bindsBean = JsonUtil.fromJson(result, jiyanBean.class);
        activity.challenge = bindsBean.getGeetest_challenge();

    }

    @Override
    public void gt3CloseDialog(int i) {
    }


    @Override
    public void gt3DialogSuccessResult(String s) {
        // 验证成功后发送短信验证码
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Only a status of exactly "success" sends the code and finishes the widget, and
                // any other status closes it. An unparsable payload is only printed, so it neither
                // finishes nor closes the widget.
                if ("success".equals(jsonObject.getString("status"))) {
                    activity.sendVerifyCode("https://reg.finance.example/user/v1/sendMiniMessage.do", activity.phoneNumber);
                    activity.geetestUtils.gt3TestFinish();
                } else {
                    activity.geetestUtils.gt3TestClose();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // An empty or null result closes the captcha without sending a code.
            activity.geetestUtils.gt3TestClose();
        }
    }

    @Override
    public void gt3GeetestStatisticsJson(JSONObject jsonObject) {
    }


}
