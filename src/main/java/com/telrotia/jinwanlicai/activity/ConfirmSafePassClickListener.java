/*
 * Forwards every click on its view to ModifySafePassActivity.confirm; the listener keeps no state
 * beyond the activity reference it was given.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ConfirmSafePassClickListener implements View.OnClickListener {
    final ModifySafePassActivity activity;

    ConfirmSafePassClickListener(ModifySafePassActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.confirm();
    }
}
