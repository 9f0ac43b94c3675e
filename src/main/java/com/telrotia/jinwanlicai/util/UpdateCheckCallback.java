package com.telrotia.jinwanlicai.util;

import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

class UpdateCheckCallback extends StringCallback {
    final DownloadManager updater;

    UpdateCheckCallback(DownloadManager updater) {
        this.updater = updater;
    }

    @Override
    public void onResponse(Object response, int id) {
        updater.onVersionResult((String) response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        updater.onVersionError();
    }
}
