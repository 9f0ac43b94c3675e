/*
 * Receives the safe-password change response as a string, logs it and parses it with Gson into a
 * BaseBean. One result code opens a MessageDialog3 whose button, via
 * ModifySafePassDialogClickListener, dismisses it and closes the screen; another shows a long
 * toast. Network errors are only logged under the activity's tag.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.BaseBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.MessageDialog3;

import okhttp3.Call;

class ModifySafePassCallback extends StringCallback {
    final ModifySafePassActivity activity;

    ModifySafePassCallback(ModifySafePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (e != null && e.getMessage() != null) {
            Log.i(this.activity.tag, e.getMessage());
        }
    }

    public void handleResponse(String response, int id) {
        // Logged before parsing, so the raw text appears in the log even if parsing fails.
        Log.i(this.activity.tag, response);
        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
        if (baseBean.getRcd().equals("")) {
            // Stored on the activity so the button listener can dismiss it and clear the
            // reference.
            this.activity.dialog = new MessageDialog3(this.activity, R.style.ActionSheetDialogStyle);
            this.activity.dialog.setTitle("");
            this.activity.dialog.setMessage("");
            this.activity.dialog.getMessageButton().setOnClickListener(new ModifySafePassDialogClickListener(this));
            this.activity.dialog.show();
            // Dialog takes three quarters of the screen width
            WindowManager.LayoutParams params = this.activity.dialog.getWindow().getAttributes();
            // On a 1080-pixel display this is 1080 - 1080/4 = 1080 - 270 = 810; integer division
            // drops the remainder, so 1081 gives 1081 - 270 = 811.
            params.width = this.activity.getWindowManager().getDefaultDisplay().getWidth() - (this.activity.getWindowManager().getDefaultDisplay().getWidth() / 4);
            this.activity.dialog.getWindow().setAttributes(params);
        } else if (baseBean.getRcd().equals("")) {
            SafeToast.makeText(this.activity, "", 1).show2();
        }
    }
}
