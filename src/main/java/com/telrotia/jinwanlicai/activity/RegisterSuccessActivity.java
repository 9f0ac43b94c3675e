/*
 * Shows a post-registration banner screen: initViews sizes the banner and wires the confirm
 * button, then loadBanner sends a GET for the banner data and passes this activity to
 * RegisterSuccessBannerCallback. Whenever the activity is destroyed, it starts
 * GestureCodeActivity.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;

public class RegisterSuccessActivity extends AppCompatActivity {
    /**
     * Package-private, so same-package classes holding this activity, such as the callback, can
     * reach it.
     */
    com.google.gson.Gson gson = new com.google.gson.Gson();
    public static final String BANNER_URL = "https://api.lender.example/rest/indexActivity?type=8&description=app_register_success_img";

    ImageView bannerView;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_success);
        // Views are bound before the request is sent, so bannerView is already set when the
        // callback receives this activity.
        initViews();
        loadBanner();
    }


    private void loadBanner() {
        HttpClient
                .get()
                .url(BANNER_URL)
                .build()
                .execute(new RegisterSuccessBannerCallback(this));
    }


    private void initViews(){
        bannerView = (ImageView)findViewById(R.id.login_success_iv);
        confirmButton = (Button) findViewById(R.id.login_success_button);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (getWindowManager().getDefaultDisplay().getHeight()/2.5));
        bannerView.setLayoutParams(params);

        confirmButton.setOnClickListener(new RegisterSuccessCloseListener(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this screen continues to the gesture code setup
        Intent intent = new Intent(this, GestureCodeActivity.class);
        // The launch carries the extra "from" with the value "RegisterSuccess".
        intent.putExtra("from", "RegisterSuccess");
        startActivity(intent);
    }
}
