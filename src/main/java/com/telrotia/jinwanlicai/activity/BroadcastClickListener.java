/*
 * Sends a broadcast with action MainActivityBroadReceiver and extra CurrentItem set to 1,
 * dismisses the dialog, then finishes the activity held by the parent listener.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class BroadcastClickListener implements View.OnClickListener {

    final AccountManageClickListener parent;
    final CancelMessageDialog dialog;

    BroadcastClickListener(AccountManageClickListener parent, CancelMessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent2 = new Intent("MainActivityBroadReceiver");
        // In the tab listeners, page 1 is the page paired with selectManageTab.
        intent2.putExtra("CurrentItem", 1);
        parent.activity.sendBroadcast(intent2);
        dialog.dismiss();
        parent.activity.finish();
    }
}
