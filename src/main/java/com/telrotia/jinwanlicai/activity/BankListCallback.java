/*
 * Handles the reply to the bank-list request for TiedCardActivity. The parsed BankList is stored
 * on the activity. On R0001, the real-name and ID-card fields are enabled only when realStatus is
 * 0, and then fillCardInfo fills in the card details. Other codes toast the server's rmg text.
 * Network errors are silently ignored.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.BankList;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;

import okhttp3.Call;

class BankListCallback extends StringCallback {
    final TiedCardActivity activity;

    BankListCallback(TiedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleBankListResult((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void handleBankListResult(String response, int id) {

        activity.bankList = JsonUtil.fromJson(response, BankList.class);
        if (activity.bankList.getRcd().equals("R0001")) {

            // These fields are only ever enabled here, never disabled, so any earlier enabled
            // state remains.
            if (activity.bankList.getRealStatus() == 0) {
                //未实名，实名信息可编辑
                activity.realNameEdit.setEnabled(true);
                activity.idCardEdit.setEnabled(true);
            }

            activity.fillCardInfo();

        } else {
            SafeToast.makeText(activity, activity.bankList.getRmg(), Toast.LENGTH_SHORT).show2();
        }

    }
}
