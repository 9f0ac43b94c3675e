/*
 * Handles the bank reply on the detail page. It stops the loading dialog on success and on error,
 * then parses the reply into a PersonBankBean and passes it to loadUserRank.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

class PersonBankCallback2 extends StringCallback {

    final ManageDetailActivity activity;
    final LoadingDialog2 dialog;

    PersonBankCallback2(ManageDetailActivity activity, LoadingDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response, int id) {
        handlePersonBank((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        if (dialog.isShowing()) {
            dialog.stopLoading();
        }
    }

    public void handlePersonBank(String response, int id) {
        // Loading is stopped before parsing, so the spinner ends even when no bean results.
        if (dialog.isShowing()) {
            dialog.stopLoading();
        }
        PersonBankBean bean = JsonUtil.fromJson(response, PersonBankBean.class);
        // When parsing yields null, loadUserRank is skipped.
        if (bean != null) {
            activity.loadUserRank(bean);
        }
    }
}
