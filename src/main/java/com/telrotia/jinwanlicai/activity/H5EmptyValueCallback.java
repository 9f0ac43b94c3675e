/*
 * Result callback for evaluated JavaScript that casts the returned value to String and then
 * discards it.
 */
package com.telrotia.jinwanlicai.activity;

import com.tencent.smtt.sdk.ValueCallback;

class H5EmptyValueCallback implements ValueCallback {

    private final H5JSActivity activity;

    H5EmptyValueCallback(H5JSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object o) {
        String s = (String) o;
        ignoreValue(s);
    }

    public void ignoreValue(String s) {
    }
}
