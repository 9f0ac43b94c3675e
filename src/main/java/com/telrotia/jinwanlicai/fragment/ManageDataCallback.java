package com.telrotia.jinwanlicai.fragment;

import android.widget.Toast;

import com.telrotia.jinwanlicai.util.SafeToast;

import okhttp3.Call;

/**
 * 网络请求回调
 */
class ManageDataCallback extends com.telrotia.jinwanlicai.okhttp.callback.StringCallback {

    private final ManageFragment fragment;

    ManageDataCallback(ManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The response is cast to String. Parsing and screen updates are left to parseManageData.
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        SafeToast.makeText(fragment.activity, "网络请求失败", Toast.LENGTH_SHORT).show2();
        // After a failure the refresh finishes with the failure text, and dataReady lets the reload
        // button work again.
        fragment.refreshLayout.onRefreshFinished(1);
        fragment.updateEmptyView();
        fragment.dataReady = true;
    }

    public void handleResponse(String response, int id) {
        fragment.parseManageData(response);
    }
}
