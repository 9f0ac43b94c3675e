/*
 * Polls the payment result for PayDetailActivity. A response with the polled result code triggers
 * another requestPayResult while the activity's unusedCode counter stays below 5. After that it
 * dismisses the loading dialog, opens PayResultActivity with isSuccess false, the order number and
 * the server message, posts three "finish" events and finishes. Any other code dismisses the
 * dialog and continues with requestInvest.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;

import com.telrotia.jinwanlicai.bean.BaseBean;
import com.telrotia.jinwanlicai.event.IntStringPair;
import com.telrotia.jinwanlicai.event.StringValue;
import com.telrotia.jinwanlicai.event.StringWrapper;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

class PayDetailPollCallback extends StringCallback {
    final PayDetailActivity activity;
    final LoadingDialog dialog;

    PayDetailPollCallback(PayDetailActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network error only shows a toast; no retry is made and the dialog is left as it is.
        SafeToast.makeText(this.activity, "", 0).show2();
    }

    public void handleResponse(String response, int id) {
        BaseBean baseBean = JsonUtil.fromJson(response, BaseBean.class);
        if (baseBean.getRcd().equals("")) {
            // Poll the result again up to five times before reporting failure
            if (this.activity.unusedCode < 5) {
                this.activity.unusedCode++;
                this.activity.requestPayResult();
                return;
            }
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            Intent intent = new Intent(this.activity, PayResultActivity.class);
            intent.putExtra("isSuccess", false);
            intent.putExtra("order", this.activity.orderNumber);
            intent.putExtra("message", baseBean.getRmg());
            this.activity.startActivity(intent);
            EventBus.getDefault().post(new StringWrapper("finish"));
            EventBus.getDefault().post(new StringValue("finish"));
            EventBus.getDefault().post(new IntStringPair(0, "finish"));
            this.activity.finish();
            return;
        }
        // Every other result code leaves polling and goes on to requestInvest.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.activity.requestInvest();
    }
}
