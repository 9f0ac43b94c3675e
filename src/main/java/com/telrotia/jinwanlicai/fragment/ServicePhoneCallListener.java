/*
 * Confirm handler of the customer-service call dialog: it opens the phone dialer prefilled with
 * the service number rather than placing the call, then dismisses the fragment's confirmDialog.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.net.Uri;

import com.telrotia.jinwanlicai.view.ConfirmDialog;

class ServicePhoneCallListener implements ConfirmDialog.ConfirmDialogOkListener {
    final MineFragment fragment;

    ServicePhoneCallListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(callIntent);
        fragment.confirmDialog.dismiss();
    }
}
