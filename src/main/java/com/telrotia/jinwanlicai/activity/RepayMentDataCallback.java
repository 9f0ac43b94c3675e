/*
 * Fills RepayMentActivity's views from the detail reply. The body is parsed with the activity's
 * Gson into a RepaBeen stored on the activity, where RepayMentNegotiateListener and
 * RepayMentErrorRunnable read it later. On R0001 every text view is set, a status icon is picked
 * from forgeStatus and the agreement URL is kept in activity.loginToken. Any other code posts an
 * error toast. The loading dialog is dismissed on success and on error alike.
 */
package com.telrotia.jinwanlicai.activity;

import android.text.TextUtils;
import android.view.View;

import com.telrotia.jinwanlicai.bean.RepaBeen;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;

class RepayMentDataCallback extends StringCallback {
    /**
     * Package-visible so that RepayMentErrorRunnable can reach the activity and its bean.
     */
    final RepayMentActivity activity;

    RepayMentDataCallback(RepayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleRepayResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.stopLoading();
            activity.loadingDialog = null;
        }
    }

    public void handleRepayResponse(String response, int id) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.stopLoading();
            activity.loadingDialog = null;
        }
        String jsonString = response.toString();
        activity.repaBeen = activity.gson.fromJson(jsonString, RepaBeen.class);
        // A null bean ends the method and leaves every view untouched.
        if (activity.repaBeen == null) {
            return;
        }
        if ("R0001".equals(activity.repaBeen.getRcd())) {
            if (activity.repaBeen != null) {
                activity.nameView.setText(activity.name);
                // For example, amount "5" with hbType 0 shows 5元红包 and any other hbType shows
                // 5%加息. Zero or a negative amount shows 无, and a null amount keeps the old text.
                if (activity.repaBeen.getHongbaoAmount() != null && Double.parseDouble(activity.repaBeen.getHongbaoAmount()) > 0) {
                    if (activity.repaBeen.getHbType() == 0) {
                        activity.hbPlayView.setText(activity.repaBeen.getHongbaoAmount() + "元红包");
                    } else {
                        activity.hbPlayView.setText(activity.repaBeen.getHongbaoAmount() + "%加息");
                    }
                } else if (activity.repaBeen.getHongbaoAmount() != null && Double.parseDouble(activity.repaBeen.getHongbaoAmount()) <= 0) {
                    activity.hbPlayView.setText("无");
                }
                // loginToken here holds the agreement URL, which RepayMentNegotiateListener passes
                // on as the LoanAgreementUrl extra.
                activity.loginToken = activity.repaBeen.getLoanAgreementUrl();
                activity.stateView.setText(activity.repaBeen.getBorrowStatusVal());
                activity.timeView.setText(activity.repaBeen.getCreateDays());
                activity.moneyView.setText(activity.repaBeen.getAccount() + "元");
                activity.profitView.setText(activity.repaBeen.getInterest() + "元");
                activity.dayView.setText(activity.repaBeen.getTimeLimit() + "天");
                // Status 1 or 2 hides the time row, and other statuses leave its visibility as it
                // was.
                if (activity.repaBeen.getForgeStatus() == 1 || activity.repaBeen.getForgeStatus() == 2) {
                    activity.timeLayout.setVisibility(View.GONE);
                }
                //设置状态图标
                switch (activity.repaBeen.getForgeStatus()) {
                    // A status outside 1 to 5 keeps whatever icon background was set before.
                    case 1:
                        activity.iconView.setBackgroundResource(R.mipmap.mujizhong);
                        break;
                    case 2:
                        activity.iconView.setBackgroundResource(R.mipmap.dengdaifushen);
                        break;
                    case 3:
                        activity.iconView.setBackgroundResource(R.mipmap.jixizhong);
                        break;
                    case 4:
                        activity.iconView.setBackgroundResource(R.mipmap.huankuanzhong);
                        break;
                    case 5:
                        activity.iconView.setBackgroundResource(R.mipmap.yihuankuan);
                        break;
                }
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd ");
                // An empty repay time or "0" is replaced by a relative text, so a timeLimit of 30
                // gives 募集成功后30日.
                if (!TextUtils.isEmpty(activity.repaBeen.getRepayTime()) && !activity.repaBeen.getRepayTime().equals("0")) {
                    activity.timeLimitView.setText(activity.repaBeen.getRepayTime());
                } else {
                    activity.timeLimitView.setText("募集成功后" + activity.repaBeen.getTimeLimit() + "日");
                }
                activity.yearView.setText(activity.decimalFormat.format(activity.repaBeen.getApr()) + "%");
            }
        } else {
            // Posted through runOnUiThread so the error toast is shown on the main thread.
            activity.runOnUiThread(new RepayMentErrorRunnable(this));
        }
    }
}
