/*
 * Handles the guide screen's enter button. It reads the stored "second" string, which defaults to
 * "" when absent, and starts MainActivity when the string is empty or AdsActivity otherwise. In
 * both cases it then finishes the guide so that back does not return to it.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.util.SharedPrefs;

class GuideEnterListener implements View.OnClickListener {

    private final GuideActivity activity;

    GuideEnterListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String second2;
        second2 = SharedPrefs.getString2(activity, "second", "");
        Intent intent;
        if (second2.equals("")) {
            intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        } else {
            intent = new Intent(activity, AdsActivity.class);
            activity.startActivity(intent);
        }
        //关闭当前界面
        activity.finish();
    }
}
