/*
 * Click listener that hides the soft keyboard and opens the area picker, but only once the
 * activity reports its data loaded; earlier clicks do nothing.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class AddShipSaveClickListener implements View.OnClickListener {
    final AddShipAddressActivity activity;

    AddShipSaveClickListener(AddShipAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dataLoaded) {
            activity.hideKeyboard();

            activity.showAreaPicker();
        }
    }
}
