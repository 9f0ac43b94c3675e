/*
 * Loads the user's bank data for PayDetailActivity. It stops the loading dialog on success or
 * failure, stores the parsed PersonBankBean in personBank, and calls requestRepay only when that
 * bean has the expected result code.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import okhttp3.Call;

class PayDetailPersonBankCallback extends StringCallback {
    final PayDetailActivity activity;
    final LoadingDialog2 dialog;

    PayDetailPersonBankCallback(PayDetailActivity activity, LoadingDialog2 dialog) {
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
        // Stored before the code check, so any non-null parse makes PayDetailResendClickListener
        // choose requestRepay over requestRecharge later.
        this.activity.personBank = JsonUtil.fromJson(response, PersonBankBean.class);
        if (this.activity.personBank != null && this.activity.personBank.getRcd().equals("")) {
            this.activity.requestRepay();
        }
    }
}
