/*
 * Handles the detail load for ManageDetailActivityTwo. It hides the loading dialog, then passes an
 * R0001 bean to showDetail and fillDetail in that order. Null responses, other codes and network
 * errors change nothing else on the page.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.ManageDetailBean;
import com.telrotia.jinwanlicai.httpcallback.ManageDetailCallBack;

import okhttp3.Call;

class ManageDetailTwoLoadCallback extends ManageDetailCallBack {

    final ManageDetailActivityTwo activity;

    ManageDetailTwoLoadCallback(ManageDetailActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((ManageDetailBean) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Errors get no message; only the dialog is closed.
        if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing()) {
            activity.loadingDialog
                    .stopLoading();
        }
    }

    public void handleResponse(ManageDetailBean response, int id) {
        if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing()) {
            activity.loadingDialog
                    .stopLoading();
        }
        final ManageDetailBean bean = response;
        // The null check comes first, so getRcd is not called on a missing response.
        if (bean != null
                && bean.getRcd().equals("R0001")) {
            activity.showDetail(bean);
            activity.fillDetail(bean);
        }
    }
}
