/*
 * Click listener that finishes AddShipAddressActivity when its view is clicked, leaving the
 * address screen.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class AddShipBackClickListener implements View.OnClickListener {
    final AddShipAddressActivity activity;

    AddShipBackClickListener(AddShipAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
