/*
 * Handles the answer to an address delete for ShippingAddressActivity: a parsed success calls back
 * into the activity for its toast and a fresh load, and a parsed failure shows the server's rmg
 * text.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.BaseBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;

import okhttp3.Call;

/**
 * Answer of userAddressDel: on R0001 the "删除成功" toast shows and the list reloads.
 */
class ShippingAddressDeleteCallback extends StringCallback {
    final ShippingAddressActivity activity;

    ShippingAddressDeleteCallback(ShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network failure only toasts; the list stays as shown.
        SafeToast.makeText(activity, "连接网络失败", Toast.LENGTH_SHORT).show2();
    }

    public void handleResponse(String response, int id) {
        BaseBean baseBean = JsonUtil.fromJson(response, BaseBean.class);
        // A body that fails to parse gives null and ends here with no toast.
        if (baseBean == null) {
            return;
        }
        if (baseBean.getRcd().equals("R0001")) {
            activity.showDeleteToast();
            activity.loadAddresses();
        } else {
            SafeToast.makeText(activity, baseBean.getRmg(), Toast.LENGTH_SHORT).show2();
        }
    }
}
