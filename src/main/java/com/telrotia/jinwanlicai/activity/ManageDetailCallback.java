/*
 * Passes the detail request's string reply straight to fillLastPrize; errors are ignored, so on
 * failure the page is left as it was.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

class ManageDetailCallback extends StringCallback {

    final ManageDetailActivity activity;

    ManageDetailCallback(ManageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleManageDetail((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {

    }

    public void handleManageDetail(String response, int id) {
        activity.fillLastPrize(response);
    }
}
