/*
 * Closes ModifySafePassActivity by calling finish when its view is clicked; nothing is saved or
 * sent first.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ModifySafePassBackClickListener implements View.OnClickListener {
    final ModifySafePassActivity activity;

    ModifySafePassBackClickListener(ModifySafePassActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
