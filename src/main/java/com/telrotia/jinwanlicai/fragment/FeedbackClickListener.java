/*
 * Click handler that opens FeedBackActivity, using the fragment's activity as the intent's context
 * and starting it through the fragment.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.FeedBackActivity;

class FeedbackClickListener implements View.OnClickListener {
    final MineFragment fragment;

    FeedbackClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent feedback = new Intent(fragment.getActivity(), FeedBackActivity.class);
        fragment.startActivity(feedback);
    }
}
