/*
 * Click listener that dismisses the QrCodeDialog it holds; QrCodeDialog attaches it to its close
 * layout.
 */
package com.telrotia.jinwanlicai.view;

import android.view.View;

class QrCodeCloseListener implements View.OnClickListener{

    final QrCodeDialog dialog;
    QrCodeCloseListener(QrCodeDialog qrCodeDialog) {
        dialog = qrCodeDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
