/*
 * Click listener that opens the invitations web page in H5JSActivity from RepayMentActivityTwo. It
 * passes a fixed page address under web_url and the saved loginToken from AppTokenPrefs under
 * token, or an empty string if none is stored.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.util.AppTokenPrefs;

class RepayMentTwoInviteListener implements View.OnClickListener {
    private final RepayMentActivityTwo activity;

    RepayMentTwoInviteListener(RepayMentActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //跳转邀请好友
        Intent intent = new Intent(activity, H5JSActivity.class);
        intent.putExtra("web_url", "https://m.invest.example/html/app/invitations/index.html");
        intent.putExtra("token", AppTokenPrefs.getAppString(activity,"loginToken", ""));
        activity.startActivity(intent);
    }

}
