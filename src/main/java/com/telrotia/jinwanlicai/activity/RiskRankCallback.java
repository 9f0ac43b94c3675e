/*
 * Reads the user's risk rank reply for ManageDetailActivityTwo and picks the next step. Rank 0
 * opens the assessment prompt, and a user rank below the project's opens a warning dialog.
 * Otherwise the confirm-investment screen starts. The parsed TestBean is kept on the activity, and
 * the dialog listeners reach the activity through this callback's activity field.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.TestBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.view.RiskAssessmentDialog;
import com.telrotia.jinwanlicai.view.RiskDialog;

import okhttp3.Call;

class RiskRankCallback extends StringCallback {

    final ManageDetailActivityTwo activity;

    RiskRankCallback(ManageDetailActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response,
                           int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call,
                        Exception e, int id) {
        if (e != null && e.getMessage() != null) {
            // Errors are only logged, and only when a message exists.
            Log.i(activity.hslTag,
                    e.getMessage());
        }
    }

    public void handleResponse(String response,
                        int id) {
        Log.i(activity.hslTag,
                response);

        // Gson parses the body directly here. The result is stored on the activity, so the rank
        // stays available after this call.
        activity.testBean = new
                Gson().fromJson(response,
                TestBean.class);
        if (activity.testBean.getRcd()
                .equals("R0001")) {
            // Rank 0 takes the assessment-dialog path whatever the project's rank is.
            if (activity.testBean
                    .getRank() == 0) {
                final RiskAssessmentDialog
                        dialog = new
                        RiskAssessmentDialog(
                        activity,
                        R.style
                                .ActionSheetDialogStyle);
                dialog.show();
                dialog.getConfirmButton()
                        .setOnClickListener(new RiskAssessmentDialogClickListener2
                                (this, dialog));
            } else {
                // Without currentBean, nothing happens for a ranked user.
                if (activity.currentBean != null) {
                    // Compares project rank with user rank. With project rank 3 and user rank 2,
                    // the warning shows the label for rank 2. An equal or lower project rank goes
                    // straight to confirmation.
                    if (activity.currentBean.getRank() > activity.testBean
                            .getRank()) {
                        final RiskDialog dialog = new RiskDialog(
                                activity,
                                R.style
                                        .ActionSheetDialogStyle);
                        dialog.show();
                        // Only ranks 1 to 3 get a type label; other values leave the dialog's type
                        // unset by this code.
                        switch (activity.testBean
                                .getRank()) {
                            case 1:
                                dialog.setType("保守型");
                                break;
                            case 2:
                                dialog.setType("稳健型");
                                break;
                            case 3:
                                dialog.setType("积极型");
                                break;
                            default:
                                break;
                        }
                        dialog.getMessageButton()
                                .setOnClickListener(
                                        new DialogDismissClickListener2(this,
                                                dialog));
                        dialog.getSecondButton()
                                .setOnClickListener(
                                        new RankDialogRiskAssessmentClickListener(this, dialog));
                    } else {
                        Intent intent = new Intent(
                                activity,
                                ConfirmInvestmentActivityTwo.class);
                        // ConfirmInvestmentActivityTwo gets the project through the "projectId"
                        // extra, taken from activity.manageId.
                        intent.putExtra(
                                "projectId",
                                activity.manageId);
                        activity.startActivity(
                                intent);
                        // Called right after startActivity, so the slide-in animation applies to
                        // this transition.
                        activity.overridePendingTransition(
                                R.anim.activity_right_enter,
                                R.anim.activity_exit);
                    }
                }
            }
        }
    }
}
