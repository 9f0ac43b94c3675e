/*
 * Receives share lifecycle events from the Umeng share SDK for the web screen. A start is only
 * logged. Success, failure and cancel each post a runnable to the UI thread that toasts the
 * outcome for the given platform.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class H5ShareListener implements UMShareListener{

    final H5JSActivity activity;

    H5ShareListener(H5JSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA socializeMedia) {
        Log.d("llk", "回调：" + socializeMedia);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        //分享成功提示用户分享成功
        Log.d("plat", "platform" + platform);
        activity.runOnUiThread(new H5ShareSuccessRunnable(this, platform));
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        //分享失败提示用户分享失败
        activity.runOnUiThread(new H5ShareFailureRunnable(this, platform));
        // The failure toast is posted before this check, and the throwable's message is logged
        // only when the throwable is not null.
        if (t != null) {
            Log.d("throw", "throw:" + t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        //分享取消提示用户分享已经取消
        activity.runOnUiThread(new ShareCancelRunnable(this, platform));
    }
}
