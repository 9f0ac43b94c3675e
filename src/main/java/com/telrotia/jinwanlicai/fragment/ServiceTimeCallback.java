/*
 * Handles the service-hours reply for MineFragment: it parses the JSON with the fragment's Gson
 * and stores the result in serviceTime, replacing any earlier value.
 */
package com.telrotia.jinwanlicai.fragment;

import android.util.Log;

import com.telrotia.jinwanlicai.bean.ServiceTimeBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

class ServiceTimeCallback extends StringCallback {
    final MineFragment fragment;

    ServiceTimeCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleServiceTimeResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        // String.valueOf turns a null exception message into the text null before logging.
        Log.i(fragment.logTag, String.valueOf(e.getMessage()));
    }

    public void handleServiceTimeResponse(String response, int id) {
        String strUserInfo = response.toString();
        fragment.serviceTime = fragment.gson.fromJson(strUserInfo, ServiceTimeBean.class);
        if (!fragment.serviceTime.getRcd().equals("R0001")) return;
        if (fragment.serviceTime.getCustomerMap().getService_hours() == null) return;
    }
}
