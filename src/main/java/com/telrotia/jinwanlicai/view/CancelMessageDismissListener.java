/*
 * Click listener that dismisses the CancelMessageDialog it holds; that dialog attaches it to its
 * confirm button.
 */
package com.telrotia.jinwanlicai.view;

import android.view.View;

class CancelMessageDismissListener implements View.OnClickListener {

    final CancelMessageDialog dialog;

    CancelMessageDismissListener(CancelMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
