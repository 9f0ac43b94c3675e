/*
 * Runnable that, when run, has AddShipAddressActivity build its picker data; it keeps no state of
 * its own.
 */
package com.telrotia.jinwanlicai.activity;

class AddShipAddressInitTask implements Runnable {
    final AddShipAddressActivity activity;

    AddShipAddressInitTask(AddShipAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.buildPickerData();
    }
}
