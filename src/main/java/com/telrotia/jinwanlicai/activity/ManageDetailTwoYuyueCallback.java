/*
 * Handles the appointment-info reply for ManageDetailActivityTwo. It closes the loading dialog,
 * parses the JSON into YuyueBean and stores it on the activity. It then either continues to
 * loadBorrow or shows the server message.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.YuyueBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

import okhttp3.Call;

/**
 * 预约信息回调
 */
class ManageDetailTwoYuyueCallback extends StringCallback {

    final ManageDetailActivityTwo activity;

    ManageDetailTwoYuyueCallback(ManageDetailActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On a network error the dialog closes but loadBorrow is not called, so the project data
        // is not requested.
        if (activity.loadingDialog != null && activity.loadingDialog
                .isShowing()) {
            activity.loadingDialog
                    .stopLoading();
        }
    }

    public void handleResponse(String response, int id) {
        if (activity.loadingDialog != null && activity.loadingDialog
                .isShowing()) {
            activity.loadingDialog
                    .stopLoading();
        }
        // The bean is stored on the activity rather than kept local, so other page code can read
        // the appointment state after this callback.
        activity.yuyueBean = JsonUtil
                .fromJson(response, YuyueBean.class);
        // These three codes all let the page go on to load its data; any other code shows the
        // server message and stops.
        if (activity.yuyueBean.getRcd()
                .equals("R0001")
                || activity.yuyueBean
                .getRcd()
                .equals("M00019")
                || activity
                .yuyueBean.getRcd()
                .equals("E0001")) {
            activity.loadBorrow();
        } else {
            // Other codes show rmg from the server and never call loadBorrow.
            Toast.makeText(activity,
                    activity.yuyueBean.getRmg(), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
