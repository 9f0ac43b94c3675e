/*
 * WebViewClient tied to ManageDetailActivityTwo that overrides no methods, so pages load with the
 * base client's default handling.
 */
package com.telrotia.jinwanlicai.activity;

import com.tencent.smtt.sdk.WebViewClient;

class ManageDetailTwoWebViewClient extends WebViewClient {

    final ManageDetailActivityTwo activity;

    ManageDetailTwoWebViewClient(ManageDetailActivityTwo activity) {
        this.activity = activity;
    }
}
