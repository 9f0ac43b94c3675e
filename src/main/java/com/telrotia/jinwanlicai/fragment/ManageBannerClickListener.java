/*
 * Opens the banner's link in H5JSActivity when the ManageFragment banner is tapped, passing the
 * URL as the web_url extra.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.H5JSActivity;

/**
 * 横幅点击监听器
 */
class ManageBannerClickListener implements View.OnClickListener {

    private final ManageFragment fragment;
    private final com.telrotia.jinwanlicai.bean.ManageOriginBean bean;

    ManageBannerClickListener(ManageFragment fragment, com.telrotia.jinwanlicai.bean.ManageOriginBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // With a null or empty URL, the tap does nothing.
        if (bean.getBanner().getUrl() != null && !bean.getBanner().getUrl().equals("")) {
            Intent intent = new Intent(fragment.activity, H5JSActivity.class);
            intent.putExtra("web_url", bean.getBanner().getUrl());
            fragment.startActivity(intent);
        }
    }
}
