/*
 * Cancel handler of the customer-service call dialog; it only dismisses the fragment's
 * confirmDialog, so nothing is dialled.
 */
package com.telrotia.jinwanlicai.fragment;

import com.telrotia.jinwanlicai.view.ConfirmDialog;

class ServicePhoneCancelListener implements ConfirmDialog.ConfirmDialogCancelListener {
    final MineFragment fragment;

    ServicePhoneCancelListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        fragment.confirmDialog.dismiss();
    }
}
