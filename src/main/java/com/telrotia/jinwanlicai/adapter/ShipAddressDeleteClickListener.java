/*
 * Forwards a delete-button click to the owning ShipAddressAdapter's listener with the row position
 * captured at bind time; nothing happens while no listener is set.
 */
package com.telrotia.jinwanlicai.adapter;

import android.view.View;

class ShipAddressDeleteClickListener implements View.OnClickListener {
    final ShipAddressAdapter owner;
    final int position;

    ShipAddressDeleteClickListener(ShipAddressAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onDelete(position);
        }
    }
}
