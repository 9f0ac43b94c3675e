/*
 * Runs on the UI thread and loads the image of the first entry in the response's home activity
 * list into the login screen's ad image using Glide. The error mipmap serves as both the
 * placeholder and the error image. A null or empty list leaves the image untouched. An exception
 * thrown while starting the load is only logged.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telrotia.jinwanlicai.bean.LoginBgBean;
import com.telrotia.jinwanlicai.huawei.R;

import java.util.List;

class LoginBannerRunnable implements Runnable {

    final LoginCallback callback;
    final LoginBgBean bean;

    LoginBannerRunnable(LoginCallback callback, LoginBgBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        List<LoginBgBean.HomeActivityListBean> homeActivityList = bean.getHomeActivityList();
        if (homeActivityList != null && !homeActivityList.isEmpty()) {
            LoginBgBean.HomeActivityListBean homeActivityListBean = homeActivityList.get(0);
            String imageUrl = homeActivityListBean.getImageUrl();
            try {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.error).error(R.mipmap.error);
                Glide.with(this.callback.activity).load(imageUrl).apply(options).into(this.callback.activity.adImage);
            } catch (Exception e) {
                Log.e("注册图片加载失败", e.toString());
            }
        }
    }

}
