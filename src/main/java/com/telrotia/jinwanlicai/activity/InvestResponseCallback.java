/*
 * Handles the reply to an investment submitted from ConfirmInvestmentActivity. The loading dialog
 * passed in is stopped before the parsed InvestBean's rcd picks the outcome. R0001 opens
 * InvestResultActivity with the order details, posts a finish event and closes the screen. E0001
 * shows the login-elsewhere dialog and S0002 reveals the confirm dialog's prompt view. Any other
 * code opens the result screen with the server message.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.InvestBean;
import com.telrotia.jinwanlicai.event.IntStringPair;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import org.greenrobot.eventbus.EventBus;

class InvestResponseCallback extends StringCallback {

    final ConfirmInvestmentActivity activity;
    final LoadingDialog2 dialog;

    InvestResponseCallback(ConfirmInvestmentActivity activity, LoadingDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        // On a network failure the loading dialog stops and a toast is shown; the confirm dialog
        // is not dismissed.
        if (dialog.isShowing())
            dialog.stopLoading();
        SafeToast.makeText(activity, "网络错误，投资失败", Toast.LENGTH_SHORT).show2();
    }

    public void handleResponse(String response, int id) {
        InvestBean investBean = JsonUtil.fromJson(response, InvestBean.class);

        if (dialog.isShowing())
            dialog.stopLoading();

        // The R0001 branch and the fallback branch both use this same intent.
        Intent intent = new Intent(activity, InvestResultActivity.class);
        if (investBean.getRcd().equals("R0001")) {
            activity.confirmDialog.dismiss();
            // Amount and expected earnings are read from the activity's views when the reply
            // arrives, not from the request.
            intent.putExtra("money", activity.inputMoneyEdit.getText().toString());
            intent.putExtra("time", investBean.getTime());
            intent.putExtra("project", activity.investMark.getBorrowName());
            intent.putExtra("exceptS", activity.expectedEarningText.getText().toString());
            intent.putExtra("hongbaoCount", activity.hbCount);
            intent.putExtra("isNewbor", investBean.getIsNewbor());
            intent.putExtra("timeLimit", investBean.getTimeLimit());
            intent.putExtra("hbType", investBean.getHbType());
            intent.putExtra("interstQuota", investBean.getInterstQuota());
            intent.putExtra("vipRewardState", investBean.getVipDataState());
            // Four calls to getVipData are dereferenced here, so an R0001 reply must carry
            // vipData.
            intent.putExtra("vipRewardState1", investBean.getVipData().getVipRewardState());
            intent.putExtra("title", investBean.getVipData().getTitle());
            intent.putExtra("Subtitle", investBean.getVipData().getSubtitle());
            intent.putExtra("vipBorrowId", investBean.getVipData().getVipBorrowId());
            activity.startActivityForResult(intent, 1);

            // The IntStringPair(0, "finish") event goes to the default EventBus before this
            // activity finishes.
            EventBus.getDefault().post(new IntStringPair(0, "finish"));
            activity.finish();
        } else if (investBean.getRcd().equals("E0001")) {
            activity.showLoginElsewhereDialog();
        } else if (investBean.getRcd().equals("S0002")) {
            // S0002 leaves the confirm dialog open and only makes its prompt view visible.
            activity.confirmDialog.getPromptView().setVisibility(View.VISIBLE);
        } else {
            activity.confirmDialog.dismiss();
            // The fallback sends isSuccess as true together with defeatedMsg holding rmg, and this
            // activity stays open underneath.
            intent.putExtra("isSuccess", true);
            intent.putExtra("defeatedMsg", investBean.getRmg());
            activity.startActivityForResult(intent, 1);
        }
    }
}
