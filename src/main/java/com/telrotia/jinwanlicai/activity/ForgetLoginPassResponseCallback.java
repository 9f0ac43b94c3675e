package com.telrotia.jinwanlicai.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.RegUserBean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;

class ForgetLoginPassResponseCallback extends Callback{

    final ForgetLoginPassActivity activity;

    ForgetLoginPassResponseCallback(ForgetLoginPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object parseNetworkResponse(c.aq response, int id) throws Exception {
        String result = response.h().g();
        Log.i(activity.tag, result);
        Gson gson = new Gson();
        RegUserBean regUserBean = gson.fromJson(result, RegUserBean.class);

        activity.runOnUiThread(new ForgetLoginPassResultRunnable(this, regUserBean));
        return null;
    }

    @Override
    public void onError(c.j call, Exception e, int id) {
        if (e != null) {
            if (e.getMessage() != null) {
                Log.i(activity.tag, e.getMessage());
            }
        }
    }

    @Override
    public void onResponse(Object response, int id) {

    }

}
