/*
 * Click listener that opens BorrowActivityTwo with projectId, and with repayId under the key Id
 * with a capital I. It does nothing until RepayMentTwoDataCallback has stored repaBeenTwo.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class RepayMentTwoBorrowListener implements View.OnClickListener {
    private final RepayMentActivityTwo activity;

    RepayMentTwoBorrowListener(RepayMentActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.repaBeenTwo!=null) {
            Intent intent = new Intent();
            intent.setClass(activity, BorrowActivityTwo.class);
            intent.putExtra("projectId", activity.projectId);
            intent.putExtra("Id", activity.repayId);
            activity.startActivity(intent);
        }
    }
}
