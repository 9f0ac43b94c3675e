/*
 * Handles the reply to a bind-card request from TiedCardActivity, closing the loading dialog on
 * both success and failure. On R0001 it opens the next payment screen with the new order number.
 * That screen is PayDetailActivity with the investment details when the activity's flag is
 * "invest", or QuicklyPayActivity with the amount and bank id otherwise. It then posts a
 * StringValue "refreshBank" event on the default EventBus. Other codes toast the server's rmg
 * text, and network errors toast a fixed message.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.RbOrderBean;
import com.telrotia.jinwanlicai.event.StringValue;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

class TiedCardBindCallback extends StringCallback {
    final TiedCardActivity activity;
    final LoadingDialog2 loadingDialog;

    TiedCardBindCallback(TiedCardActivity activity, LoadingDialog2 loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleTiedCardResult((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Dismisses the loading dialog and tells the user the request failed.
        if (loadingDialog.isShowing()) loadingDialog.stopLoading();
        SafeToast.makeText(activity, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show2();
    }

    public void handleTiedCardResult(String tiedCardResult, int id) {
        // The dialog is stopped before parsing, so it closes whatever result code the reply
        // carries.
        if (loadingDialog.isShowing()) loadingDialog.stopLoading();
        RbOrderBean rbOrderBean = JsonUtil.fromJson(tiedCardResult, RbOrderBean.class);
        switch (rbOrderBean.getRcd()) {
            case "R0001":
                //投资绑卡
                if (TextUtils.equals(activity.flag, "invest")) {
                    Intent intent = new Intent(activity, PayDetailActivity.class);
                    intent.putExtra("markId", activity.markId);
                    intent.putExtra("markName", activity.markName);
                    intent.putExtra("input", activity.input);
                    intent.putExtra("expected", activity.expected);
                    intent.putExtra("pay", activity.pay);
                    // hbCount is held as a string but sent as an int; when it is null the extra is
                    // left out, and a non-numeric value throws NumberFormatException.
                    if (activity.hbCount != null) {
                        intent.putExtra("hbCount", Integer.parseInt(activity.hbCount));
                    }
                    intent.putExtra("hbID", activity.hbId);
                    intent.putExtra("accountMoney", activity.accountMoney);
                    intent.putExtra("order_number", rbOrderBean.getOrder_no());
                    activity.startActivity(intent);

                } else {
                    //快捷充值绑卡
                    Intent intent = new Intent(activity, QuicklyPayActivity.class);
                    intent.putExtra("pay", activity.pay);
                    intent.putExtra("bank_id", activity.bankId);
                    intent.putExtra("order_number", rbOrderBean.getOrder_no());
                    activity.startActivity(intent);
                }
                //刷新银行卡列表
                EventBus.getDefault().post(new StringValue("refreshBank"));
                break;
            default:
                SafeToast.makeText(activity, rbOrderBean.getRmg(), Toast.LENGTH_SHORT).show2();
                break;
        }
    }
}
