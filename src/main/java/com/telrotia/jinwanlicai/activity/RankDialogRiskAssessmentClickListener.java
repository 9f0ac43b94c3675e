/*
 * Handles the second button of the risk warning dialog. It opens the risk assessment page in
 * H5JSActivity for a result on ManageDetailActivityTwo, then dismisses the dialog.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.RiskDialog;

class RankDialogRiskAssessmentClickListener implements View.OnClickListener {

    final RiskRankCallback riskCallback;
    final RiskDialog dialog;

    RankDialogRiskAssessmentClickListener(RiskRankCallback riskCallback, RiskDialog dialog) {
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
        // Request code 0 is what ManageDetailActivityTwo's onActivityResult receives when the
        // assessment page returns.
        riskCallback.activity
                .startActivityForResult(intent,
                        0);
        dialog.dismiss();
    }
}
