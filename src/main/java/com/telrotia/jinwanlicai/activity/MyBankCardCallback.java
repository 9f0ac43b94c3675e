/*
 * Handles MyBankCardActivity's bank-card request. On both success and failure it stops the loading
 * dialog if it is still showing, and a response parsed by JsonUtil with the expected result code
 * hands the PersonBankBean to showBankCard.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import okhttp3.Call;

class MyBankCardCallback extends StringCallback {
    final MyBankCardActivity activity;
    final LoadingDialog2 dialog;

    MyBankCardCallback(MyBankCardActivity activity, LoadingDialog2 dialog) {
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
        // Stopped before parsing so the dialog closes even when the data is rejected.
        if (this.dialog.isShowing()) {
            this.dialog.stopLoading();
        }
        PersonBankBean personBankBean = JsonUtil.fromJson(response, PersonBankBean.class);
        // A null bean takes the else branch and shows the failure toast instead of throwing.
        if (personBankBean != null && personBankBean.getRcd().equals("")) {
            this.activity.showBankCard(personBankBean);
        } else {
            SafeToast.makeText(this.activity, "获取银行数据失败", Toast.LENGTH_SHORT).show2();
        }
    }
}
