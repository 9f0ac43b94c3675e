/*
 * Click handler for the share button. It calls the page's appshare() JavaScript function in the
 * WebView of the activity it reaches through H5ShareVisibilityCallback.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class H5ShareClickListener implements View.OnClickListener {

    private final H5ShareVisibilityCallback parent;

    H5ShareClickListener(H5ShareVisibilityCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.webView.evaluateJavascript("javascript:appshare()", new H5ShareResultCallback(this));
    }
}
