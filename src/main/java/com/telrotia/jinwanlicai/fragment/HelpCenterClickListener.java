/*
 * Click handler that opens ArticleListActivity as the help centre, passing the screen heading in
 * the title extra and app_help_center in the type extra.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.ArticleListActivity;

class HelpCenterClickListener implements View.OnClickListener {
    final MineFragment fragment;

    HelpCenterClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent helpIntent = new Intent(fragment.getActivity(), ArticleListActivity.class);
        helpIntent.putExtra("title", "帮助中心");
        helpIntent.putExtra("type", "app_help_center");
        fragment.startActivity(helpIntent);
    }
}
