/*
 * Shows a short toast naming the share platform followed by 分享取消了 (share cancelled), using the
 * activity of its owning H5ShareListener. As a Runnable, it can be posted to the UI thread.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.util.SafeToast;

class ShareCancelRunnable implements Runnable {
    final H5ShareListener owner;
    final com.umeng.socialize.bean.SHARE_MEDIA shareMedia;

    ShareCancelRunnable(H5ShareListener owner, com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {
        this.owner = owner;
        this.shareMedia = shareMedia;
    }

    @Override
    public void run() {
        SafeToast.makeText(owner.activity, shareMedia + " 分享取消了", Toast.LENGTH_SHORT).show2();
    }
}
