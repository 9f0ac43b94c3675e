package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the empty address form. A save there returns RESULT_ADDRESS_CHANGED, which reloads the list.
 */
class ShippingAddressAddListener implements View.OnClickListener {
    final ShippingAddressActivity activity;

    ShippingAddressAddListener(ShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddShipAddressActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
