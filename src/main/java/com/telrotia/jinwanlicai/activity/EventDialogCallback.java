/*
 * Handles the event dialog reply. When the bean carries an image URL, it shows a HomeDialog with
 * that image and wires the dialog's action to an EventDialogActionListener holding the bean's jump
 * code and target.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.EventDialogBean;
import com.telrotia.jinwanlicai.httpcallback.EventDialogCallBack;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.util.SharedPrefs;
import com.telrotia.jinwanlicai.view.HomeDialog;

class EventDialogCallback extends EventDialogCallBack {

    final MainActivity activity;

    EventDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleEventDialog((EventDialogBean) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        // Any request failure only shows a short toast.
        SafeToast.makeText(activity, "服务器维护中.....", Toast.LENGTH_SHORT).show2();
    }

    public void handleEventDialog(EventDialogBean bean, int id) {
        if (bean != null) {
            // A null bean, or a bean with no image URL, shows nothing and leaves the stored time
            // unchanged.
            if (bean.getImageUrl() != null) {
                String url = bean.getImageUrl();
                String toTarget = bean.getTypeTarget();
                String jump = bean.getJump();
                final HomeDialog dialog = new HomeDialog(activity);
                dialog.showImage(url);
                dialog.setOnActionListener(new EventDialogActionListener(this, jump, toTarget, dialog));
                // Records when the dialog was shown; MainDialogChecker compares this time with
                // today to decide whether to load again.
                SharedPrefs.setLong(activity, "main_dialog_time", System.currentTimeMillis());
            }
        }
    }
}
