/*
 * Closes CommuniqueActivity by calling finish when its view is clicked, with no other state
 * change.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class CommuniqueCloseListener implements View.OnClickListener {

    final CommuniqueActivity activity;

    CommuniqueCloseListener(CommuniqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
