/*
 * Forwards every click on its view to ModifyLoginPassActivity.submit; the listener keeps no state
 * beyond the activity reference it was given.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class SubmitLoginPassClickListener implements View.OnClickListener {
    final ModifyLoginPassActivity activity;

    SubmitLoginPassClickListener(ModifyLoginPassActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.submit();
    }
}
