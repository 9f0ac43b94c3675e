/*
 * Gates investment on the user's risk rank. The reply is parsed into the activity's testBean. On
 * R0001, a rank of 0 shows the assessment dialog, and a project rank above the user's shows the
 * mismatch dialog. Otherwise ConfirmInvestmentActivity starts with the project id and the bank
 * bean given at construction.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.bean.TestBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.view.RiskAssessmentDialog;
import com.telrotia.jinwanlicai.view.RiskDialog;

class TestBeanCallback extends StringCallback {

    final ManageDetailActivity activity;
    /**
     * Passed through unchanged to the confirm page under the key bank_bean.
     */
    final PersonBankBean bean;

    TestBeanCallback(ManageDetailActivity activity, PersonBankBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleTestBean((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        if (e != null) {
            if (e.getMessage() != null) {
                Log.i(activity.tag, e.getMessage());
            }
        }
    }

    public void handleTestBean(String response, int id) {
        Log.i(activity.tag, response);
        Gson gson = new Gson();
        // Stored on the activity so the parsed result stays available after this call.
        activity.testBean = gson.fromJson(response, TestBean.class);
        // Codes other than R0001 do nothing.
        if (activity.testBean.getRcd().equals("R0001")) {
            if (activity.testBean.getRank() == 0) {
                final RiskAssessmentDialog dialog = new RiskAssessmentDialog(activity, R.style.ActionSheetDialogStyle);
                dialog.show();
                dialog.getConfirmButton().setOnClickListener(new RiskAssessmentClickListener(this, dialog));
            } else {
                // With no detailBean yet, a ranked user gets no dialog and no navigation.
                if (activity.detailBean != null) {
                    // A project rank of 3 with a user rank of 2 shows the mismatch dialog, while 2
                    // and 2 continue to the confirm page.
                    if (activity.detailBean.getRank() > activity.testBean.getRank()) {
                        final RiskDialog dialog = new RiskDialog(activity, R.style.ActionSheetDialogStyle);
                        dialog.show();
                        // Ranks 1 to 3 get a type label; any other rank leaves the dialog's type
                        // unset.
                        switch (activity.testBean.getRank()) {
                            case 1:
                                dialog.setType("保守型");
                                break;
                            case 2:
                                dialog.setType("稳健型");
                                break;
                            case 3:
                                dialog.setType("积极型");
                                break;
                        }
                        dialog.getMessageButton().setOnClickListener(new RiskDialogDismissListener(this, dialog));
                        dialog.getSecondButton().setOnClickListener(new RiskAssessmentDialogClickListener(this, dialog));
                    } else {
                        Intent confirmInvestmentIntent = new Intent(activity, ConfirmInvestmentActivity.class);
                        confirmInvestmentIntent.putExtra("projectId", activity.projectId);
                        confirmInvestmentIntent.putExtra("bank_bean", bean);
                        activity.startActivity(confirmInvestmentIntent);
                        // Applies the slide-in transition right after starting the confirm page.
                        activity.overridePendingTransition(R.anim.activity_right_enter, R.anim.activity_exit);
                    }
                }
            }
        }
    }
}
