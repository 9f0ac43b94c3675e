/*
 * Runs the same reminder flow as the other reminder callback, but for ManageDetailActivityTwo,
 * reading the project from detailBean. It closes the loading dialog, then on R0001 deletes or adds
 * the calendar event depending on appointType. On E0001 it opens login, and otherwise it shows the
 * server message with a plain Toast.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.AppointmentBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

import okhttp3.Call;

/**
 * 开投提醒回调
 */
class AppointmentReminderTwoCallback extends StringCallback {

    final ManageDetailActivityTwo activity;
    /**
     * "0" deletes the event; every other value adds it.
     */
    final String appointType;

    AppointmentReminderTwoCallback(ManageDetailActivityTwo activity, String appointType) {
        this.activity = activity;
        this.appointType = appointType;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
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
        AppointmentBean appointment = JsonUtil.fromJson(response, AppointmentBean.class);
        if (appointment.getRcd()
                .equals("R0001")) {
            if (appointType.equals("0")) {
                // The title text matches the one passed to addCalendarEvent below, so add and
                // delete use the same wording for one project.
                activity.deleteCalendarEvent(activity, "示例平台：" + activity.detailBean.getName
                        () + "开投提醒");
            } else {
                // Reminder time is the countdown in milliseconds ahead, minus 300000. A countdown
                // of 240000 ms gives a time 60000 ms before now.
                activity.addCalendarEvent(
                        activity,
                        "示例平台：" + activity.detailBean.getName
                                () + "开投提醒",
                        activity.detailBean.getName() + "即将开卖",
                        System.currentTimeMillis() + activity
                                .detailBean.getCountdown() - 5 * 60 * 1000
                );
            }
        } else if (appointment.getRcd()
                .equals("E0001")) {
            activity.startActivity(
                    new Intent(activity, LoginActivity.class));
        } else {
            Toast.makeText(activity,
                    appointment.getRmg(), Toast
                            .LENGTH_SHORT).show();
        }
    }
}
