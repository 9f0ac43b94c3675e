/*
 * Passes the response string unparsed to ManageDetailActivityTwo.showLastPrize. Errors are
 * ignored, so the prize text keeps whatever it showed before.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Hands the raw reward response to the page's last-prize text.
 */
class ManageDetailTwoStringCallback extends StringCallback {

    final ManageDetailActivityTwo activity;

    ManageDetailTwoStringCallback(ManageDetailActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    /**
     * A failed request is dropped here without any log.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleResponse(String response, int id) {
        activity.showLastPrize(response);
    }
}
