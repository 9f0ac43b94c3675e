/*
 * Posted to the UI thread when a share succeeds. It shows a short toast made of the SHARE_MEDIA
 * value's string form followed by a share-succeeded message.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.util.SafeToast;
import com.umeng.socialize.bean.SHARE_MEDIA;

class H5ShareSuccessRunnable implements Runnable{

    private final H5ShareListener parent;
    private final SHARE_MEDIA platform;

    H5ShareSuccessRunnable(H5ShareListener parent, SHARE_MEDIA platform) {
        this.parent = parent;
        this.platform = platform;
    }

    @Override
    public void run() {
        SafeToast.makeText(parent.activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show2();
    }
}
