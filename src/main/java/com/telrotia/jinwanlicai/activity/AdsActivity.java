package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.SharedPrefs;

import java.util.Timer;

/**
 * Start image page. Shows the image stored under "second" (saved by SecondImageLoader) with a
 * 3-second countdown, then opens MainActivity. A tap on the image opens the page stored under
 * "second_detail"; "skip" opens MainActivity at once.
 */
public class AdsActivity extends BaseActivity {

    /**
     * Where the page left to: 1 the image's page (H5JSActivity), 2 MainActivity. 0 until then.
     */
    int targetType = 0;
    /**
     * Seconds still shown by the countdown; AdsHandler shows and lowers it once a second.
     */
    int countdownValue = 3;
    TextView countdownView;
    Handler handler = new AdsHandler(this);

    private ImageView adsImage;
    private View skipView;
    private Timer timer;
    private boolean jumped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ads);

        adsImage = (ImageView) findViewById(R.id.ads_image);
        skipView = findViewById(R.id.ads_skip);
        countdownView = (TextView) findViewById(R.id.ads_countdown);

        Glide.with(this).load(SharedPrefs.getString2(this, "second", "")).into(adsImage);

        adsImage.setOnClickListener(new AdsGuideClickListener(this));
        skipView.setOnClickListener(new AdsSkipClickListener(this));

        // The first tick comes at once and shows 3; the one after 0 leaves the page.
        timer = new Timer();
        timer.schedule(new AdsTimerTask(this), 0, 1000);
    }

    /**
     * Stops the countdown and opens target once. H5JSActivity gets the stored page address and
     * source 1, so its back button leads to MainActivity. An image without a page stays here.
     */
    void jumpTo(Class<?> target) {
        if (jumped) {
            return;
        }
        Intent intent = new Intent(this, target);
        if (target == H5JSActivity.class) {
            String detail = SharedPrefs.getString2(this, "second_detail", "");
            if (detail == null || detail.equals("")) {
                return;
            }
            intent.putExtra("web_url", detail);
            intent.putExtra("source", 1);
        }
        jumped = true;
        timer.cancel();
        handler.removeMessages(0);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        handler.removeMessages(0);
        AppContext.removeActivity(this);
    }
}
