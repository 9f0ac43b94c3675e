/*
 * Click listener that finishes ArticleActivity when its back view is clicked, closing the article
 * screen.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ArticleBackClickListener implements View.OnClickListener {
    final ArticleActivity activity;

    ArticleBackClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
