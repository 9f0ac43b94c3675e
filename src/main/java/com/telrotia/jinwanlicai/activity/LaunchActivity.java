package com.telrotia.jinwanlicai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telrotia.jinwanlicai.util.SharedPrefs;

/**
 * The launcher: on the first run the guide (GuideActivity sets "isFirst" to false); after that the
 * start image page when one is stored ("second"), otherwise MainActivity, as GuideEnterListener does.
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next;
        if (SharedPrefs.getBoolean2(this, "isFirst", true)) {
            next = GuideActivity.class;
        } else if (SharedPrefs.getString2(this, "second", "").equals("")) {
            next = MainActivity.class;
        } else {
            next = AdsActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
