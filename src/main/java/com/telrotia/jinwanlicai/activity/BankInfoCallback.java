/*
 * Handles the answer to a bank-info request for QuicklyPayActivity. The loading dialog is stopped
 * whatever the outcome, and the parsed bean is stored on the activity. On result code R0001 the
 * bank id is copied and submitQuickPay continues the payment.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

class BankInfoCallback extends StringCallback{

    final QuicklyPayActivity activity;
    final LoadingDialog2 dialog;

    BankInfoCallback(QuicklyPayActivity activity, LoadingDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response, int id) {
        onBankResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        if (dialog.isShowing()) {
            dialog.stopLoading();
        }
    }

    public void onBankResponse(String response, int id) {
        if (dialog.isShowing()) {
            dialog.stopLoading();
        }

        // Assigned before the rcd check, so a non-null bean is kept even when rcd is not R0001,
        // and ShowCodeClickListener then treats bankBean as loaded.
        activity.bankBean = JsonUtil.fromJson(response, PersonBankBean.class);

        if (activity.bankBean != null && activity.bankBean.getRcd().equals("R0001")) {
            activity.bankId = activity.bankBean.getBankId();
            activity.submitQuickPay();
        }
    }
}
