package com.telrotia.jinwanlicai.activity;

import android.content.Intent;

import com.telrotia.jinwanlicai.adapter.ShipAddressAdapter;
import com.telrotia.jinwanlicai.bean.ShipAddressBean;

/**
 * Edit opens the address form filled from the row; delete removes the stored address.
 */
class ShippingAddressItemListener implements ShipAddressAdapter.ShipAddressActionListener {
    final ShippingAddressActivity activity;

    ShippingAddressItemListener(ShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdit(int position) {
        ShipAddressBean address = activity.addresses.get(position);
        Intent intent = new Intent(activity, AddShipAddressActivity.class);
        intent.putExtra("name", address.getName());
        intent.putExtra("phone", address.getPhone());
        intent.putExtra("address", address.getAddress());
        intent.putExtra("detail", address.getDetail());
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onDelete(int position) {
        // The server keeps one address per user, so the token alone names the row to delete.
        activity.deleteAddress();
    }
}
