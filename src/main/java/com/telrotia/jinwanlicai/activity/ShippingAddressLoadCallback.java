/*
 * Each instance is bound to the loading dialog shown for its request and stops it, if still
 * showing, on either outcome. A parsed answer replaces the activity's address list, which then
 * holds one address at most, sets the empty view and tells addressAdapter; a network error only
 * toasts.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.BaseBean;
import com.telrotia.jinwanlicai.bean.ShipAddressBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import okhttp3.Call;

/**
 * Answer of userAddress. R0001 carries the user's address (name, phone, address, detail) at the top
 * level; R0003 means none is stored, which shows the empty view.
 */
class ShippingAddressLoadCallback extends StringCallback {
    final ShippingAddressActivity activity;
    final LoadingDialog2 dialog;

    ShippingAddressLoadCallback(ShippingAddressActivity activity, LoadingDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (dialog.isShowing()) {
            dialog.stopLoading();
        }
        SafeToast.makeText(activity, "连接网络失败", Toast.LENGTH_SHORT).show2();
    }

    public void handleResponse(String response, int id) {
        if (dialog.isShowing()) {
            dialog.stopLoading();
        }
        BaseBean baseBean = JsonUtil.fromJson(response, BaseBean.class);
        // Returning here comes before the list is cleared or the adapter told, so the old rows
        // stay.
        if (baseBean == null) {
            return;
        }
        activity.addresses.clear();
        if (baseBean.getRcd().equals("R0001")) {
            // The same body is parsed a second time, as ShipAddressBean, since its fields sit
            // beside rcd.
            activity.addresses.add(JsonUtil.fromJson(response, ShipAddressBean.class));
            activity.emptyLayout.setVisibility(View.GONE);
        } else if (baseBean.getRcd().equals("R0003")) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // Other codes also show the empty view, plus the server's message, while R0003 stays
            // silent.
            activity.emptyLayout.setVisibility(View.VISIBLE);
            SafeToast.makeText(activity, baseBean.getRmg(), Toast.LENGTH_SHORT).show2();
        }
        activity.addressAdapter.notifyDataSetChanged();
    }
}
