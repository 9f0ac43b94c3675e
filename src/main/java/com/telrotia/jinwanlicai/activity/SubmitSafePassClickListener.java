/*
 * Forwards every click on its view to ModifySafePassActivity.submit; the listener keeps no state
 * beyond the activity reference it was given.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class SubmitSafePassClickListener implements View.OnClickListener {
    final ModifySafePassActivity activity;

    SubmitSafePassClickListener(ModifySafePassActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.submit();
    }
}
