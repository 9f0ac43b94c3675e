/*
 * Fills QuicklyPayActivity with the quick-pay details. On R0001 it stores codeToken, apiPath and
 * orderNumber, then shows the bank name, bank icon, phone and amount. It also keeps the amount in
 * extraText for the result page. A failed request shows a toast and closes the activity.
 */
package com.telrotia.jinwanlicai.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.bean.QuickPlayBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

class QuickPayInfoCallback extends StringCallback{

    final QuicklyPayActivity activity;

    QuickPayInfoCallback(QuicklyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        onQuickPayResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        Toast.makeText(activity, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    public void onQuickPayResponse(String response, int id) {
        QuickPlayBean bean = JsonUtil.fromJson(response, QuickPlayBean.class);

        if (TextUtils.equals(bean.getRcd(), "R0001")) {
            activity.codeToken = bean.getCodeToken();
            activity.apiPath = bean.getResubmitOrderUrl();
            activity.orderNumber = bean.getOrder_no();

            String bankNo = bean.getBank_no();
            // Keeps the last four digits: bank_no "12345678" gives the bank name followed by
            // "（尾号5678）".
            String bankName = bean.getBank_name() + "（尾号" + bankNo.substring(bankNo.length() - 4,
                    bankNo.length()) + "）";

            activity.bankNameView.setText(bankName);

            // The icon is looked up by name among mipmap resources, e.g. bankId "XYZ" gives
            // bank_xyz, so activity.bankId has to be set before this response arrives.
            String iconName = "bank_" + activity.bankId.toLowerCase();
            int identifier = activity.getResources().getIdentifier(iconName,
                    "mipmap", activity.getPackageName());
            Glide.with(activity).load(identifier).into(activity.bankIconView);

            activity.bankPhoneView.setText(bean.getPhone());
            activity.payView.setText(bean.getMoney() + "元");

            // extraText later becomes the money extra on PayResultActivity's success path.
            activity.extraText = bean.getMoney() + "";
        }
    }
}
