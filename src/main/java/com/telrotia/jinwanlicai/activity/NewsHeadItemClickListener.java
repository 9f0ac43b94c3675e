/*
 * Opens the tapped news item in H5JSActivity, passing the item's URL as the "web_url" extra. The
 * click position is used directly as an index into newsList, so it must match the order in which
 * the adapter shows that list.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telrotia.jinwanlicai.bean.NewsHeadBean;

class NewsHeadItemClickListener implements AdapterView.OnItemClickListener {
    final NewsHeadActivity activity;

    NewsHeadItemClickListener(NewsHeadActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, H5JSActivity.class);
        intent.putExtra("web_url", ((NewsHeadBean.DataBean) this.activity.newsList.get(position)).getUrl());
        this.activity.startActivity(intent);
    }
}
