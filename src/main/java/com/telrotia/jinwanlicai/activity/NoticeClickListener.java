/*
 * Opens the project's notice page in H5JSActivity. The notice URL comes from the bean held at
 * construction, so a click uses that bean's URL.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.bean.ManageDetailBean;

class NoticeClickListener implements View.OnClickListener {

    final ManageDetailActivity activity;
    final ManageDetailBean bean;

    NoticeClickListener(ManageDetailActivity activity, ManageDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, H5JSActivity.class);
        intent.putExtra("web_url", bean.getNoticeUrl());
        activity.startActivity(intent);
    }
}
