/*
 * Fills PayDetailActivity's payment fields from the quick-pay response. On the R0001 code it
 * stores the resubmit URL and the code token on the activity, and shows the bank, phone and
 * amount. Request errors are ignored and change nothing on screen.
 */
package com.telrotia.jinwanlicai.activity;

import android.text.TextUtils;

import com.telrotia.jinwanlicai.bean.QuickPlayBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

import okhttp3.Call;

/**
 * PayDetailActivity的回调
 */
class PayDetailQuickPlayCallback extends StringCallback {
	
	final PayDetailActivity activity;
	
	PayDetailQuickPlayCallback(PayDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object response, int id) {
		handleQuickPlayResponse((String) response, id);
	}
	
	@Override
	public void onError(Call call, Exception e, int id) {
	
	}
	
	public void handleQuickPlayResponse(String response, int id) {
		
		QuickPlayBean quickPlayBean = JsonUtil.fromJson(response, QuickPlayBean.class);
		
		if (TextUtils.equals(quickPlayBean.getRcd(), "R0001")) {
			activity.repayPath = quickPlayBean.getResubmitOrderUrl();
			//活动设置银行卡等信息
			String bankCar = quickPlayBean.getBank_no();
			
			StringBuilder stringBuilder = new StringBuilder();
			// The label is the bank name plus the last four characters of the card number. For
			// example, a number ending in 5678 gives the name followed by （尾号5678）.
			stringBuilder.append(quickPlayBean.getBank_name())
					.append("（尾号")
					.append(bankCar.substring(bankCar.length() - 4, bankCar.length()))
					.append("）");
			
			activity.bankCardView.setText(stringBuilder.toString());
			activity.bankPhoneView.setText(quickPlayBean.getPhone());
			// The amount is shown as received, with 元 appended.
			activity.payView.setText(quickPlayBean.getMoney() + "元");
			// The token is kept on the activity for later steps and is not shown.
			activity.codeToken = quickPlayBean.getCodeToken();
		}
	}
}
