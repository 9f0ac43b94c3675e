/*
 * Opens the project notice in H5JSActivity using the notice URL from the ManageDetailBean captured
 * at construction. A bean loaded later does not change which URL this listener opens.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.bean.ManageDetailBean;

class NoticeClickListener2 implements View.OnClickListener {

    final ManageDetailActivityTwo activity;
    final ManageDetailBean bean;

    NoticeClickListener2(ManageDetailActivityTwo activity, ManageDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                activity,
                H5JSActivity.class);
        intent.putExtra(
                "web_url",
                bean.getNoticeUrl());
        activity.startActivity(intent);
    }
}
