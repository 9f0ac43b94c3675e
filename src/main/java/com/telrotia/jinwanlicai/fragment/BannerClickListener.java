/*
 * Opens the in-app web page for a home-screen banner when it is tapped. It starts H5JSActivity
 * from the home fragment and passes the banner's URL under the "web_url" extra.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.H5JSActivity;
import com.telrotia.jinwanlicai.bean.HomeMarkBean;

class BannerClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    final HomeMarkBean.LctcImgBean bean;

    BannerClickListener(HomeFragment value, HomeMarkBean.LctcImgBean lctcImgBean) {
        this.fragment = value;

        this.bean = lctcImgBean;
    }

    @Override

    public void onClick(View v) {
        // A null or empty URL makes the tap do nothing, so banners without a link stay inert.
        if (bean.getUrl() != null && !bean.getUrl().equals("")) {
            Intent intent = new Intent(fragment.activity, H5JSActivity.class);
            intent.putExtra("web_url", bean.getUrl());
            fragment. startActivity(intent);
        }
    }
}
