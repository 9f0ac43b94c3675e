/*
 * Opens either the agreement screen or the borrow screen for the repayment item, chosen by the
 * isNewbor value of the loaded RepaBeen. A tap before the data has arrived does nothing.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.telrotia.jinwanlicai.util.SafeToast;

class RepayMentNegotiateListener implements View.OnClickListener {
    private final RepayMentActivity activity;

    RepayMentNegotiateListener(RepayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.repaBeen != null) {
            // An isNewbor of 0 needs a non-empty agreement URL, otherwise the server's
            // toastMessage is shown instead of opening a screen.
            if (activity.repaBeen.getIsNewbor() == 0) {
                if (!TextUtils.isEmpty(activity.repaBeen.getLoanAgreementUrl())) {
                    Intent intent = new Intent(activity, MoneyNegotiateActivity.class);
                    intent.putExtra("itemId", activity.repayId);
                    intent.putExtra("projectId", activity.projectId);
                    // loginToken holds the agreement URL copied in by RepayMentDataCallback, and
                    // the extra is left out while it is null.
                    if (activity.loginToken != null) {
                        intent.putExtra("LoanAgreementUrl", activity.loginToken);
                    }
                    activity.startActivity(intent);
                } else {
                    SafeToast.makeText(activity, activity.repaBeen.getToastMessage(),
                            Toast.LENGTH_LONG).show2();
                }
            } else {
                // An isNewbor of 1 opens the agreement screen without checking the URL. Any other
                // value opens BorrowActivity with repayId under the key id.
                if (activity.repaBeen.getIsNewbor() == 1) {
                    Intent intent = new Intent(activity, MoneyNegotiateActivity.class);
                    intent.putExtra("itemId", activity.repayId);
                    intent.putExtra("projectId", activity.projectId);
                    if (activity.loginToken != null) {
                        intent.putExtra("LoanAgreementUrl", activity.loginToken);
                    }
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, BorrowActivity.class);
                    intent.putExtra("id", activity.repayId);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
