/*
 * First step of login or registration, where the user enters a phone number. onCreate looks up the
 * views, starts an asynchronous fetch of the ad image, and registers a receiver that can close the
 * screen. It wires PhoneTextWatcher, which is given the next button, and LoginCheckClickListener2.
 * login shows a loading dialog and posts the phone number to the URL it is given, handing the
 * reply to LoginRegCallback. Screens started from here can close it through result codes 100 or
 * 10086, and 10086 also passes their data back to this screen's caller.
 */
package com.telrotia.jinwanlicai.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.view.IconFontTextView;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

public class LoginActivity extends BaseActivity {
    private IconFontTextView backView;
    private LinearLayout loginLayout;
    private ObjectAnimator fadeOut, fadeIn;
    EditText phoneEdit;
    private StringBuilder builder;
    private final String title = "用户登录";
    String fromPage;
    private Intent intent;
    private boolean isFirst = true;
    com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * Fetched by loadAd with GET, and its response is handled by LoginCallback.
     */
    public static final String adUrl = "https://api.service.example/rest/indexActivity?type=8&description=app_register_img";
    ImageView adImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_login);
        intent = getIntent();
        fromPage = intent.getStringExtra("from");
        backView = (IconFontTextView) findViewById(R.id.login_regist_back);
        Button loginNextButton = (Button) findViewById(R.id.login_regist_next);
        phoneEdit = (EditText) findViewById(R.id.login_regist_phone);
        loginLayout = (LinearLayout) findViewById(R.id.login_regist_ll);
        adImage = (ImageView) findViewById(R.id.login_imageView);
        loadAd();
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // whole life of the activity, including while other screens are in front.
        receiver = new FinishReceiver();
        IntentFilter intentFilter = new IntentFilter("LoginActivityBroadcast");
        registerReceiver(receiver, intentFilter);
        backView.setOnClickListener(new LoginCloseListener(this));

        SharedPreferences sharedPreferences = getSharedPreferences("UserId", Context.MODE_PRIVATE);
        sharedPreferences.getString("UserId", null);
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this, loginNextButton));
        loginNextButton.setOnClickListener(new LoginCheckClickListener2(this));
    }

    private FinishReceiver receiver;

    class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a broadcast whose "finish" extra is exactly "finish" closes the screen. The
            // extra must be present, because equals is called on it.
            if (intent.getStringExtra("finish").equals("finish")) {
                finish();
            }
        }
    }

    private void loadAd() {
        HttpClient.get()
                .url(adUrl).build()
                .execute(new LoginCallback(this));
    }

    LoadingDialog2 loadingDialog;

    /**
     * The code argument is used as the request URL, and the phone number is sent as the username
     * parameter. The dialog is kept in a package-visible field rather than a local, and the phone
     * number is also passed to LoginRegCallback.
     */
    public void login(final String code, final String phone) {
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.startLoading();
        HttpClient.post()
                .addParams("username", phone)
                .url(code)
                .build()
                .execute(new LoginRegCallback(this, phone));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 100 just closes this screen. Result 10086 passes the returned data on to this
        // screen's caller before closing. Any other result code leaves the screen open.
        if (resultCode == 100) {
            finish();
        } else if (resultCode == 10086) {
            setResult(10086, data);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must stay paired with the registerReceiver call in onCreate, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
        AppContext.removeActivity(this);
    }
}
