package com.telrotia.jinwanlicai.activity;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.b.f;

class H5ShareListener implements UMShareListener{

    final H5JSActivity activity;

    H5ShareListener(H5JSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(f socializeMedia) {
        Log.d("llk", "回调：" + socializeMedia);
    }

    @Override
    public void onResult(f platform) {
        //分享成功提示用户分享成功
        Log.d("plat", "platform" + platform);
        activity.runOnUiThread(new H5ShareSuccessRunnable(this, platform));
    }

    @Override
    public void onError(f platform, Throwable t) {
        //分享失败提示用户分享失败
        activity.runOnUiThread(new H5ShareFailureRunnable(this, platform));
        if (t != null) {
            Log.d("throw", "throw:" + t.getMessage());
        }
    }

    @Override
    public void onCancel(f platform) {
        //分享取消提示用户分享已经取消
        activity.runOnUiThread(new ShareCancelRunnable(this, platform));
    }
}
