/*
 * Copies each page title reported by the WebView into the activity's title text view, so the
 * header follows whichever page is loaded.
 */
package com.telrotia.jinwanlicai.activity;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class H5WebChromeClient extends WebChromeClient{

    private final H5JSActivity activity;

    H5WebChromeClient(H5JSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        //获取到当前的title
        activity.titleText.setText(s);
    }
}
