/*
 * Opens the link attached to the bean's lctcImg in H5JSActivity when that picture is tapped,
 * passing it as the web_url extra.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.H5JSActivity;

/**
 * 宣传图点击监听器
 */
class ManageLctcImageClickListener implements View.OnClickListener {

    private final ManageFragment fragment;
    private final com.telrotia.jinwanlicai.bean.ManageOriginBean bean;

    ManageLctcImageClickListener(ManageFragment fragment, com.telrotia.jinwanlicai.bean.ManageOriginBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // With a null or empty URL, the tap does nothing.
        if (bean.getLctcImg().getUrl() != null && !bean.getLctcImg().getUrl().equals("")) {
            Intent intent = new Intent(fragment.activity, H5JSActivity.class);
            intent.putExtra("web_url", bean.getLctcImg().getUrl());
            fragment.startActivity(intent);
        }
    }
}
