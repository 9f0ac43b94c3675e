/*
 * Handles the server reply to setting or clearing a reminder on ManageDetailActivity. It closes
 * the loading dialog and parses the reply into AppointmentBean. On R0001 it adds or removes a
 * calendar event for the project; E0001 opens login, and any other code shows the server message.
 * appointType, fixed at construction, picks between adding and removing.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.AppointmentBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;

import okhttp3.Call;

/**
 * 开投提醒回调
 */
class AppointmentReminderCallback extends StringCallback {

    final ManageDetailActivity activity;
    /**
     * "0" removes the calendar event; any other value adds one.
     */
    final String appointType;

    AppointmentReminderCallback(ManageDetailActivity activity, String appointType) {
        this.activity = activity;
        this.appointType = appointType;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Errors only close the loading dialog; no message is shown and the calendar is left
        // alone.
        if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.stopLoading();
        }
    }

    public void handleResponse(String response, int id) {
        if (activity.loadingDialog != null && activity.loadingDialog
                                       .isShowing()) {
            activity.loadingDialog
                    .stopLoading();
        }
        AppointmentBean appointment = JsonUtil
                .fromJson(response, AppointmentBean.class);
        if (appointment.getRcd()
                .equals("R0001")) {
            //添加或删除日历事件
            if (appointType.equals("0")) {
                // The title is built the same way here and when adding, so both calls use
                // identical text for a given project name.
                activity
                        .removeCalendarEvent(activity,
                                "示例平台：" + activity.projectBean
                                .getName() + "开投提醒");
            } else {
                // Start time is now plus the remaining countdown minus 300000 ms. With a countdown
                // of 600000 ms, the event lands 300000 ms from now.
                activity.addCalendarEvent(
                        activity,
                        "示例平台：" + activity.projectBean
                                .getName() + "开投提醒",
                        activity.projectBean.getName()
                                + "即将开卖",
                        System.currentTimeMillis()
                                + activity.projectBean
                                .getCountdown() - 5 * 60
                                * 1000
                );
            }
        } else if (appointment.getRcd()
                .equals("E0001")) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            SafeToast.makeText(activity,
                    appointment.getRmg(), Toast.LENGTH_SHORT)
                    .show2();
        }

    }
}
