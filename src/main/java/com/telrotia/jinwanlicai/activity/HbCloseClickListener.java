/*
 * Closes the red-packet chooser when its close view is clicked. No setResult call is made, so the
 * caller gets a cancelled result with no selection data.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class HbCloseClickListener implements View.OnClickListener {

    final HbChooseActivity activity;

    HbCloseClickListener(HbChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HbChooseActivity hbChooseActivity = this.activity;
        hbChooseActivity.finish();

    }

}
