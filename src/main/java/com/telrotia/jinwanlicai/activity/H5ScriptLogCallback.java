/*
 * Result callback for evaluated JavaScript that casts the returned value to String and logs it at
 * debug level under the "hsl" tag, without touching any UI.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;

import com.tencent.smtt.sdk.ValueCallback;

class H5ScriptLogCallback implements ValueCallback {

    private final H5JSActivity activity;

    H5ScriptLogCallback(H5JSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object o) {
        String s = (String) o;
        logValue(s);
    }

    public void logValue(String s) {
        Log.d("hsl", "onReceiveValue:----> " + s);
    }
}
