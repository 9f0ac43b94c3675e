/*
 * Closes the RiskDialog shown by RiskRankCallback when its message button is tapped, with no
 * navigation, so the user stays on the project detail page.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.view.RiskDialog;

class DialogDismissClickListener2 implements View.OnClickListener {

    final RiskRankCallback riskCallback;
    final RiskDialog dialog;

    DialogDismissClickListener2(RiskRankCallback riskCallback, RiskDialog dialog) {
        this.riskCallback = riskCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
