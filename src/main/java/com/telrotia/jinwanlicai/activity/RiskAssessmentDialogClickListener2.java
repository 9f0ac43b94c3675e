/*
 * Handles the confirm button of the RiskAssessmentDialog shown for rank 0. It opens the assessment
 * web page for a result, then closes the dialog.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.RiskAssessmentDialog;

class RiskAssessmentDialogClickListener2 implements View.OnClickListener {

    final RiskRankCallback riskCallback;
    final RiskAssessmentDialog dialog;

    RiskAssessmentDialogClickListener2(RiskRankCallback riskCallback, RiskAssessmentDialog dialog) {
        this.riskCallback = riskCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                riskCallback.activity,
                H5JSActivity.class);
        intent.putExtra("web_url",
                "https://m.finance.example/"
                        + "html/app/riskAssessment"
                        + "/index.html");
        // The page is started with request code 0 on RiskRankCallback's activity, the same code
        // the risk warning dialog's listener uses.
        riskCallback.activity
                .startActivityForResult(
                        intent, 0);
        dialog.dismiss();
    }
}
