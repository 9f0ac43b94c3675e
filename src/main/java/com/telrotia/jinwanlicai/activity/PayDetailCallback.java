/*
 * Handles a PayDetailActivity request answered with a BaseBean. It stops the loading dialog on
 * success or failure, then on the expected result code moves on to requestPayResult, the same call
 * PayDetailPollCallback repeats when polling.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.BaseBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import okhttp3.Call;

class PayDetailCallback extends StringCallback {
    final PayDetailActivity activity;
    final LoadingDialog2 dialog;

    PayDetailCallback(PayDetailActivity activity, LoadingDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (this.dialog.isShowing()) {
            this.dialog.stopLoading();
        }
    }

    public void handleResponse(String response, int id) {
        if (this.dialog.isShowing()) {
            this.dialog.stopLoading();
        }
        BaseBean baseBean = JsonUtil.fromJson(response, BaseBean.class);
        if (baseBean.getRcd().equals("")) {
            this.activity.requestPayResult();
        } else {
            // Other codes show the server's rmg message; duration 0 is Toast.LENGTH_SHORT.
            SafeToast.makeText(this.activity, baseBean.getRmg(), 0).show2();
        }
    }
}
