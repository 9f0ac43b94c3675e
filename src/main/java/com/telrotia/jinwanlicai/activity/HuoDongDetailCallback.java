/*
 * Network callback for the activity detail screen that only logs. A successful body is written to
 * the info log, using the activity's title as the tag. An error logs its message, and only when
 * there is one. Nothing is parsed or shown to the user.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;

import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import okhttp3.Call;

class HuoDongDetailCallback extends StringCallback {

    final HuoDongDetailActivity activity;

    HuoDongDetailCallback(HuoDongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        logResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (e != null && e.getMessage() != null) {
            Log.i(this.activity.title, e.getMessage());
        }
    }

    public void logResponse(String jsonString, int i) {
        String jsonString2 = jsonString.toString();
        Log.i(this.activity.title, "response json:" + jsonString2);
    }
}
