/*
 * Handles confirm on the first-time risk assessment dialog. It opens the assessment web page in
 * H5JSActivity for a result with request code 0, then closes the dialog.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.RiskAssessmentDialog;

class RiskAssessmentClickListener implements View.OnClickListener {

    final TestBeanCallback callback;
    final RiskAssessmentDialog dialog;

    RiskAssessmentClickListener(TestBeanCallback callback, RiskAssessmentDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent riskAssessmentIntent = new Intent(callback.activity, H5JSActivity.class);
        riskAssessmentIntent.putExtra("web_url", "https://m.finance-app.example/html/app/riskAssessment/index.html");
        // Request code 0 is the value the activity receives back in its result callback for this
        // page.
        callback.activity.startActivityForResult(riskAssessmentIntent, 0);
        dialog.dismiss();
    }
}
