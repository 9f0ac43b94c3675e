/*
 * Handles the reply to a risk-rank request for AccountManageActivity. The JSON body is parsed into
 * a TestBean stored on the activity, and on result code R0001 its rank number becomes a label in
 * the activity's test text view. Network errors are only logged under the activity's tag, and only
 * when they carry a message.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.TestBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import okhttp3.Call;

class AccountManageRankCallback extends StringCallback {
    final AccountManageActivity activity;

    AccountManageRankCallback(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleRankResult((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (e != null && e.getMessage() != null)
            Log.i(activity.tag, e.getMessage());
    }

    public void handleRankResult(String result, int id) {
        Log.i(activity.tag, result);

        // The bean is kept on the activity, so each response replaces the previous one.
        activity.testBean = new Gson().fromJson(result, TestBean.class);
        if (activity.testBean.getRcd().equals("R0001")) {
            // A rank outside 0 to 3 matches no case and leaves the label as it was.
            switch (activity.testBean.getRank()) {
                case 0:
                    activity.testTextView.setText("未测评");
                    break;
                case 1:
                    activity.testTextView.setText("保守型");
                    break;
                case 2:
                    activity.testTextView.setText("稳健型");
                    break;
                case 3:
                    activity.testTextView.setText("积极型");
                    break;
            }
        }
    }
}
