/*
 * Click listener whose only job is to call the activity's submitAddress method when its view is
 * clicked.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class AddShipPickerClickListener implements View.OnClickListener {
    final AddShipAddressActivity activity;

    AddShipPickerClickListener(AddShipAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAddress();
    }
}
