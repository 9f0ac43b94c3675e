/*
 * Handles the back button on the web screen. It steps back through the WebView history while there
 * is any, and only leaves the screen once no history is left.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.util.TimeGuard;

class H5BackClickListener implements View.OnClickListener {

    private final H5JSActivity activity;

    H5BackClickListener(H5JSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            // With sourceType 1, MainActivity is started first unless TimeGuard reports a rapid
            // repeat call. The activity finishes either way.
            if (activity.sourceType == 1) {
                if (!TimeGuard.isRapidCall()) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                }
            }
            activity.finish();
        }
    }
}
