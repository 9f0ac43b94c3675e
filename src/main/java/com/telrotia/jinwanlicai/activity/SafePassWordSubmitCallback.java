package com.telrotia.jinwanlicai.activity;

import android.util.Log;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.BaseBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.util.SharedPrefs;
import com.telrotia.jinwanlicai.view.MessageDialog3;

import okhttp3.Call;

/**
 * Answer of userSafePwdUpdate. On R0001 the trade password counts as set ("SafePassWord" true, so
 * the account screen offers changing it from now on) and a dialog confirms; its button closes the
 * screen. Any other code toasts the server's message.
 */
class SafePassWordSubmitCallback extends StringCallback {
    final SafePassWordActivity activity;

    SafePassWordSubmitCallback(SafePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        stopLoading();
        if (e != null && e.getMessage() != null) {
            Log.i(activity.TAG, e.getMessage());
        }
        SafeToast.makeText(activity, "连接网络失败", Toast.LENGTH_SHORT).show2();
    }

    public void handleResponse(String response, int id) {
        stopLoading();
        Log.i(activity.TAG, response);
        BaseBean baseBean = JsonUtil.fromJson(response, BaseBean.class);
        if (baseBean == null) {
            return;
        }
        if (baseBean.getRcd().equals("R0001")) {
            SharedPrefs.setBoolean(activity, "SafePassWord", true);
            activity.confirmDialog = new MessageDialog3(activity, R.style.ActionSheetDialogStyle);
            activity.confirmDialog.setTitle("交易密码设置成功");
            activity.confirmDialog.setMessage("确定");
            activity.confirmDialog.getMessageButton().setOnClickListener(new SafePassWordDialogListener(activity));
            activity.confirmDialog.show();
        } else {
            SafeToast.makeText(activity, baseBean.getRmg(), Toast.LENGTH_SHORT).show2();
        }
    }

    /**
     * The dialog is stopped and dropped, so the next submit creates and shows a new one.
     */
    private void stopLoading() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.stopLoading();
        }
        activity.loadingDialog = null;
    }
}
