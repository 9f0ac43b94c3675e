/*
 * Handles the second button of the risk mismatch dialog. It sends the user to the same assessment
 * page as RiskAssessmentClickListener, started for a result with code 0, then dismisses the
 * dialog.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.RiskDialog;

class RiskAssessmentDialogClickListener implements View.OnClickListener {

    final TestBeanCallback callback;
    final RiskDialog dialog;

    RiskAssessmentDialogClickListener(TestBeanCallback callback, RiskDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent riskAssessmentDialogIntent = new Intent(callback.activity, H5JSActivity.class);
        riskAssessmentDialogIntent.putExtra("web_url", "https://m.finance-app.example/html/app/riskAssessment/index.html");
        // Both risk dialogs use code 0, so the result alone does not tell which dialog started the
        // page.
        callback.activity.startActivityForResult(riskAssessmentDialogIntent, 0);
        dialog.dismiss();
    }
}
