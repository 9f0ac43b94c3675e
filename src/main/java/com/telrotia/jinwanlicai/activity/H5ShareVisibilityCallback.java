/*
 * Receives the result of a script evaluated on the web page and uses it to decide whether the
 * activity's share area is shown. A result of exactly "1" shows the area and makes it call the
 * page's appshare() on click. A null result, "undefined" or any other value hides it.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;
import android.view.View;

import com.tencent.smtt.sdk.ValueCallback;

class H5ShareVisibilityCallback implements ValueCallback{

    final H5JSActivity activity;

    H5ShareVisibilityCallback(H5JSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object o) {
        String s = (String) o;
        updateShareButton(s);
    }

    public void updateShareButton(String s) {
        Log.d("dl", "onReceiveValue:----> " + s);
        //对返回的值进行判断
        if (s != null && !s.equals("undefined")) {
            // The click listener is set again each time the value is "1", replacing any earlier
            // one.
            if (s.equals("1")) {
                activity.shareLayout.setVisibility(View.VISIBLE);
                //设置分享监听事件
                activity.shareLayout.setOnClickListener(new H5ShareClickListener(this));
            } else {
                activity.shareLayout.setVisibility(View.GONE);
            }
        } else {
            activity.shareLayout.setVisibility(View.GONE);
        }
    }
}
