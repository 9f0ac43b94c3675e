/*
 * Handles the bank-list reply for MineFragment's cash flow. The JSON is parsed with fastjson into
 * the fragment's bankList. rcd R0001 opens CashActivity with the user's phone and available
 * balance, M00010 shows a dialog whose action button leads to investing through
 * BankCardAddClickListener, and any other code does nothing.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.telrotia.jinwanlicai.activity.CashActivity;
import com.telrotia.jinwanlicai.bean.BankList;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class CashBankListCallback extends StringCallback {
    final MineFragment fragment;

    CashBankListCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleBankListResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
    }

    public void handleBankListResponse(String response, int id) {
        fragment.bankList = JSON.parseObject(response, BankList.class);
        if (fragment.bankList.getRcd().equals("R0001")) {
            Intent intent = new Intent(fragment.getActivity(), CashActivity.class);
            intent.putExtra("currentPhoneNo", fragment.userData);
            // Relies on contentUser and userData from an earlier user-info response.
            intent.putExtra("totalIncome", fragment.contentUser.getAbleMoney() + "");
            fragment.getActivity().startActivity(intent);
        } else if (fragment.bankList.getRcd().equals("M00010")) {
            // The message button carries the action label and gets the listener; the confirm text
            // labels the other button.
            final CancelMessageDialog selectDialog = new CancelMessageDialog(fragment.getActivity(), R.style.ActionSheetDialogStyle);
            selectDialog.setTitle("您的银行卡将在完成一笔投资或充值后添加");
            selectDialog.setMessage("立即投资");
            selectDialog.setConfirmText("暂不考虑");
            selectDialog.getMessageButton().setOnClickListener(new BankCardAddClickListener(this, selectDialog));
            selectDialog.show();
        }
    }
}
