/*
 * Acts on the home event dialog according to the jump code it was built with. Code "1" opens the
 * web page at typeTarget, and code "2" switches the main pager to page 1.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;

import com.telrotia.jinwanlicai.view.HomeDialog;

class EventDialogActionListener implements HomeDialog.HomeDialogActionListener {

    final EventDialogCallback parent;
    final String jump;
    final String typeTarget;
    final HomeDialog dialog;

    EventDialogActionListener(EventDialogCallback parent, String jump, String typeTarget, HomeDialog dialog) {
        this.parent = parent;
        this.jump = jump;
        this.typeTarget = typeTarget;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        // A null jump code, or any code other than "1" or "2", does nothing and leaves the dialog
        // open.
        if (jump != null) {
            switch (jump) {
                case "1":
                    Intent newsIntent = new Intent(parent.activity, H5JSActivity.class);
                    // typeTarget is passed as the page address under the web_url key.
                    newsIntent.putExtra("web_url", typeTarget);
                    parent.activity.startActivity(newsIntent);
                    dialog.dismiss();
                    break;
                case "2":
                    parent.activity.viewPager.setCurrentItem(1);
                    dialog.dismiss();
                    break;
            }
        }
    }
}
