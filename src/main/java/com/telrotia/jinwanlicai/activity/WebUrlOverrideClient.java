/*
 * WebView client that loads every requested URL in the same WebView and returns true, so the
 * WebView itself handles each link instead of passing it to another app.
 */
package com.telrotia.jinwanlicai.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebUrlOverrideClient extends WebViewClient {
    final WebActivity activity;

    WebUrlOverrideClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
