/*
 * Finishes the ShippingAddressActivity given at construction on each click, whatever view was
 * clicked; it keeps no other state.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ShippingAddressBackListener implements View.OnClickListener {
    final ShippingAddressActivity activity;

    ShippingAddressBackListener(ShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
