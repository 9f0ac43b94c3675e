/*
 * Receives the parsed ManageDetailBean for ManageDetailActivity and closes the loading dialog on
 * success or failure. On R0001 it refreshes the action button and then the detail fields. A null
 * bean or any other code leaves the page unchanged.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.ManageDetailBean;
import com.telrotia.jinwanlicai.httpcallback.ManageDetailCallBack;

import okhttp3.Call;

/**
 * 加载详情回调
 */
class ManageDetailLoadCallback extends ManageDetailCallBack {

    final ManageDetailActivity activity;

    ManageDetailLoadCallback(ManageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((ManageDetailBean) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Failures only close the dialog; nothing is retried or shown.
        if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.stopLoading();
        }
    }

    public void handleResponse(ManageDetailBean response, int id) {
        if (activity.loadingDialog != null && activity.loadingDialog
                                       .isShowing()) {
            activity.loadingDialog.stopLoading();
        }
        ManageDetailBean manageDetailBean = response;

        if (manageDetailBean != null) {
            if (manageDetailBean.getRcd().equals
                    ("R0001")) {
                // The button is updated before the detail fields are filled from the same bean.
                activity.updateButton(manageDetailBean);
                activity.fillDetail(manageDetailBean);
            }
        }
    }
}
