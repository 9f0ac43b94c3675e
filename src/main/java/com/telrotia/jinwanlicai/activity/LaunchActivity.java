package com.telrotia.jinwanlicai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.SharedPrefs;

/**
 * The launcher: on the first run the guide (GuideActivity sets "isFirst" to false); after that, for a
 * signed-in user with a gesture stored under its user id, the gesture lock ("welcome": unlocking
 * opens MainActivity); else the start image page when one is stored ("second"), otherwise
 * MainActivity, as GuideEnterListener does.
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next;
        Intent intent = new Intent();
        String userId = getSharedPreferences("UserId", MODE_PRIVATE).getString("UserId", null);
        if (SharedPrefs.getBoolean2(this, "isFirst", true)) {
            next = GuideActivity.class;
        } else if (!AppTokenPrefs.getAppString(this, "loginToken", "").equals("") && userId != null
                && getSharedPreferences(userId, MODE_PRIVATE).getString(userId, null) != null) {
            next = GestureCodeActivity.class;
            intent.putExtra("from", "welcome");
        } else if (SharedPrefs.getString2(this, "second", "").equals("")) {
            next = MainActivity.class;
        } else {
            next = AdsActivity.class;
        }
        startActivity(intent.setClass(this, next));
        finish();
    }
}
