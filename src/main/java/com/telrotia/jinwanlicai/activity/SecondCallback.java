/*
 * Handles the second-image reply. When the reply has an image URL, a SecondImageLoader thread
 * fetches the image and stores the keys; otherwise both keys are set to empty strings.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.SecondBean;
import com.telrotia.jinwanlicai.httpcallback.SecondCallBack;
import com.telrotia.jinwanlicai.util.SharedPrefs;

class SecondCallback extends SecondCallBack {

    final MainActivity activity;

    SecondCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleSecond((SecondBean) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
    }

    public void handleSecond(final SecondBean bean, int id) {
        // bean must be non-null here, since getImageUrl is called on it without a check.
        if (bean.getImageUrl() != null) {
            new Thread(new SecondImageLoader(this, bean)).start();
        } else {
            SharedPrefs.setString(activity, "second", "");
            SharedPrefs.setString(activity, "second_detail", "");
        }
    }
}
