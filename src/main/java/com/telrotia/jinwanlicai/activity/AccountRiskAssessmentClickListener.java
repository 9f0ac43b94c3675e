/*
 * Opens the risk assessment web page in H5JSActivity when the account page's entry is tapped, and
 * waits for a result back in AccountManageActivity.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class AccountRiskAssessmentClickListener implements View.OnClickListener {

    final AccountManageActivity activity;

    AccountRiskAssessmentClickListener(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                activity,
                H5JSActivity.class);
        intent.putExtra(
                "web_url",
                "https://m.finance.example/html/app/"
                        + "riskAssessment/index.html");
        // 4321 is the request code that AccountManageActivity receives in onActivityResult when
        // the assessment page returns.
        activity
                .startActivityForResult(
                        intent,
                        4321);
    }
}
