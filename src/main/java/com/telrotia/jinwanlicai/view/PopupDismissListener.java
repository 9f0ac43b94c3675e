/*
 * When a popup window closes, passes 1F to CalculatorDialog.setBackgroundAlpha. The dialog's
 * context must be an Activity, or the cast throws ClassCastException.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Activity;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CalculatorDialog dialog;
    PopupDismissListener(CalculatorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        dialog.setBackgroundAlpha((Activity) dialog.context, 1F);
    }
}
