/*
 * Fills RepayMentActivityTwo's views from the detail reply. The body is parsed with the activity's
 * Gson into a RepaBeenTwo stored on the activity, for use by the borrow and service listeners and
 * by RepayMentTwoErrorRunnable. On R0001 the views are filled and the agreement URL is kept in
 * activity.loginToken. Other codes post an error toast on the UI thread. The loading dialog is
 * dismissed on both the success path and the error path.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.RepaBeenTwo;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

class RepayMentTwoDataCallback extends StringCallback {
    final RepayMentActivityTwo activity;

    RepayMentTwoDataCallback(RepayMentActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleRepayTwoResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.stopLoading();
            activity.loadingDialog = null;
        }
        Toast.makeText(activity, "连接网络失败", Toast.LENGTH_SHORT).show();
    }

    public void handleRepayTwoResponse(String response, int id) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.stopLoading();
            activity.loadingDialog = null;
        }
        String jsonString = response.toString();
        activity.repaBeenTwo = activity.gson.fromJson(jsonString, RepaBeenTwo.class);
        // A null bean ends the method before any view is touched.
        if (activity.repaBeenTwo == null) {
            return;
        }
        if (activity.repaBeenTwo.getRcd().equals("R0001")) {
            if (activity.repaBeenTwo != null) {
                activity.nameView.setText(activity.name);
                // For example, amount "8" with hbType 0 shows 8元红包 and any other hbType shows
                // 8%加息. Zero or below shows 无, and a null amount keeps the previous text.
                if (activity.repaBeenTwo.getHongbaoAmount() != null && Double.parseDouble(activity.repaBeenTwo.getHongbaoAmount()) > 0) {
                    if (activity.repaBeenTwo.getHbType() == 0) {
                        activity.hbPlayView.setText(activity.repaBeenTwo.getHongbaoAmount() + "元红包");
                    } else {
                        activity.hbPlayView.setText(activity.repaBeenTwo.getHongbaoAmount() + "%加息");
                    }
                } else if (activity.repaBeenTwo.getHongbaoAmount() != null && Double.parseDouble(activity.repaBeenTwo.getHongbaoAmount()) <= 0) {
                    activity.hbPlayView.setText("无");
                }

                activity.loginToken = activity.repaBeenTwo.getLoanAgreementUrl();
                activity.stateView.setText(activity.repaBeenTwo.getBorrowStatusVal());
                activity.timeView.setText(activity.repaBeenTwo.getCreateTime());
                activity.moneyView.setText(activity.repaBeenTwo.getAccount() + "元");
                activity.profitView.setText(activity.repaBeenTwo.getInterest() + "元");
                activity.dayView.setText(activity.repaBeenTwo.getTimeLimit() + "天");
                // Status 1 or 2 hides the time row, and no status icon is set on this screen.
                if (activity.repaBeenTwo.getForgeStatus() == 1 || activity.repaBeenTwo.getForgeStatus() == 2) {
                    activity.timeLayout.setVisibility(View.GONE);
                }
                // The repay time is shown as returned, with no fallback text when it is empty.
                activity.timeLimitView.setText(activity.repaBeenTwo.getRepayTime());
                // apr arrives as a string and is parsed to a float first, so "9.5" goes through
                // the activity's decimalFormat before the % sign is added.
                activity.yearView.setText(activity.decimalFormat.format(Float.parseFloat(activity.repaBeenTwo.getApr())) + "%");
            }
        } else {
            activity.runOnUiThread(new RepayMentTwoErrorRunnable(this));
        }
    }
}
