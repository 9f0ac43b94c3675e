/*
 * Opens ArticleActivity with article id "800" and the header 红包说明 (red-packet rules) when the
 * chooser's rules view is clicked. The chooser stays open underneath.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class HbRuleClickListener implements View.OnClickListener {

    final HbChooseActivity activity;

    HbRuleClickListener(HbChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ArticleActivity.class);
        intent.putExtra("id", "800");
        intent.putExtra("header", "红包说明");
        activity.startActivity(intent);
    }
}
