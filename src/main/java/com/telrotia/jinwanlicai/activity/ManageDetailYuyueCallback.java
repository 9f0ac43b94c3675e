/*
 * Handles the appointment-info reply for ManageDetailActivity. It hides the loading dialog and
 * saves the parsed YuyueBean into appointmentBean. It continues to loadBorrow for R0001, M00019 or
 * E0001, and shows the server message through SafeToast for any other code.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.YuyueBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;

import okhttp3.Call;

/**
 * 预约信息回调
 */
class ManageDetailYuyueCallback extends StringCallback {

    final ManageDetailActivity activity;

    ManageDetailYuyueCallback(ManageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Errors stop at closing the dialog, so the page's project data is not loaded.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.stopLoading();
        }
    }

    public void handleResponse(String response, int id) {
        if (activity.loadingDialog != null && activity.loadingDialog
                .isShowing()) {
            activity.loadingDialog.stopLoading();
        }
        // The bean is kept on the activity so other page code can read it after this reply.
        activity.appointmentBean = JsonUtil.fromJson(response, YuyueBean.class);
        // E0001 also proceeds here instead of opening login, so the project still loads for that
        // code.
        if (activity.appointmentBean.getRcd().equals("R0001")
                || activity.appointmentBean.getRcd().equals("M00019")
                || activity.appointmentBean.getRcd().equals("E0001")) {
            activity.loadBorrow();
        } else {
            SafeToast.makeText(activity, activity
                    .appointmentBean.getRmg(), Toast.LENGTH_SHORT).show2();
        }
    }
}
