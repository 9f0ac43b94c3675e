/*
 * Result callback for the appshare() script call that casts the returned value to String and
 * discards it, so nothing on the native side depends on what the script returns.
 */
package com.telrotia.jinwanlicai.activity;

import com.tencent.smtt.sdk.ValueCallback;

class H5ShareResultCallback implements ValueCallback {

    private final H5ShareClickListener parent;

    H5ShareResultCallback(H5ShareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onReceiveValue(Object o) {
        String s = (String) o;
        ignoreValue(s);
    }

    public void ignoreValue(String s) {
    }
}
