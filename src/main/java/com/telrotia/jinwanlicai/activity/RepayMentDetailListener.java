/*
 * Click listener that opens ManageDetailActivity, passing the activity's projectId under the extra
 * key id. It works before any detail data has loaded.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class RepayMentDetailListener implements View.OnClickListener {
    private final RepayMentActivity activity;

    RepayMentDetailListener(RepayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ManageDetailActivity.class);
        intent.putExtra("id", activity.projectId);
        activity.startActivity(intent);
    }
}
