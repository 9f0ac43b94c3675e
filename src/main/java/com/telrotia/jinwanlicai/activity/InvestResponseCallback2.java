/*
 * Closes the loading dialog on both success and failure, then branches on the result code. R0001
 * dismisses the sheet, opens InvestResultActivity with amount, earnings and vip data, posts a
 * finish event to the default EventBus and finishes. E0001 shows the kicked dialog, and S0002
 * keeps the sheet open with its prompt view visible. Any other code dismisses the sheet and opens
 * the result activity with rmg.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.InvestBean;
import com.telrotia.jinwanlicai.event.IntStringPair;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

class InvestResponseCallback2 extends StringCallback {
	final ConfirmInvestmentActivityTwo activity;
	final LoadingDialog2 dialog;

	InvestResponseCallback2(ConfirmInvestmentActivityTwo activity, LoadingDialog2 dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleInvestResult((String) response, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		if (dialog.isShowing()) {
			dialog.stopLoading();
		}
		Toast.makeText(activity, "网络错误，投资失败", Toast.LENGTH_SHORT).show();
	}

	public void handleInvestResult(String body, int id) {
		InvestBean data = JsonUtil.fromJson(body, InvestBean.class);
		if (dialog.isShowing()) {
			dialog.stopLoading();
		}
		// Only the R0001 branch and the final fallback branch use this intent.
		Intent intent = new Intent(activity, InvestResultActivity.class);
		if (data.getRcd().equals("R0001")) {
			activity.actionSheetDialog.dismiss();
			intent.putExtra("money", activity.inputMoney.getText().toString());
			intent.putExtra("time", data.getTime());
			intent.putExtra("project", activity.investMark.getBorrowName());
			// exceptS is the shown expected earning plus expectedIncome as a float, for example
			// "6.00" and 2.5 give "8.5". The shown text must parse as a number.
			intent.putExtra(
					"exceptS",
					""
							+ (Float.parseFloat(activity.expectedEarningText.getText().toString()) + activity.expectedIncome));
			intent.putExtra("hongbaoCount", activity.hbCount);
			intent.putExtra("isNewbor", data.getIsNewbor());
			intent.putExtra("timeLimit", data.getTimeLimit());
			intent.putExtra("hbType", data.getHbType());
			intent.putExtra("interstQuota", data.getInterstQuota());
			intent.putExtra("vipRewardState", data.getVipDataState());
			// getVipData() is read for four extras, so a success response is expected to carry vip
			// data.
			intent.putExtra("vipRewardState1", data.getVipData().getVipRewardState());
			intent.putExtra("title", data.getVipData().getTitle());
			intent.putExtra("Subtitle", data.getVipData().getSubtitle());
			intent.putExtra("vipBorrowId", data.getVipData().getVipBorrowId());
			activity.startActivityForResult(intent, 1);
			// The event is posted before finish(), so subscribers receive it while this screen
			// still exists.
			EventBus.getDefault().post(new IntStringPair(0, "finish"));
			activity.finish();
		} else if (data.getRcd().equals("E0001")) {
			activity.showKickedDialog();
		} else if (data.getRcd().equals("S0002")) {
			// On S0002 the sheet stays open and its hint view is shown.
			activity.actionSheetDialog.getPromptView().setVisibility(View.VISIBLE);
		} else {
			activity.actionSheetDialog.dismiss();
			// The fallback passes isSuccess as true together with defeatedMsg taken from rmg.
			intent.putExtra("isSuccess", true);
			intent.putExtra("defeatedMsg", data.getRmg());
			activity.startActivityForResult(intent, 1);
		}
	}
}
