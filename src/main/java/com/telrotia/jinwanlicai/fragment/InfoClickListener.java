/*
 * Opens the fixed information page in H5JSActivity when the view is tapped. It uses the same
 * "web_url" extra as the banner listener, with the home fragment as the launching component.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.H5JSActivity;

class InfoClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    InfoClickListener(HomeFragment value) {
        this.fragment = value;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, H5JSActivity.class);
        intent.putExtra("web_url", "https://m.lendingapp.example/html/app/information/index.html");
        fragment. startActivity(intent);
    }
}
