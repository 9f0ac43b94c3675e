/*
 * Shows one promotion's details in a WebView. onCreate reads the id extra and sets up the views,
 * then sends a GET request for that id with a loading dialog handed to the callback, and wires the
 * back button.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

public class EventDetailActivity extends BaseActivity {
    private ImageView backButton;
    TextView titleText;
    WebView webView;

    /**
     * Read from the id extra and appended to the detail URL; null when the extra is absent.
     */
    private String eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_event_detail);
        eventId = getIntent().getStringExtra("id");
        initViews();
        loadEventDetail();
        bindListeners();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        backButton.setOnClickListener(new EventDetailFinishClickListener(this));
    }

    /**
     * 加载活动详情
     */
    private void loadEventDetail() {
        // Started before the request and passed to the callback together with this activity.
        final LoadingDialog2 loadingDialog2 = new LoadingDialog2(this);
        loadingDialog2.startLoading();
        HttpClient.get().url("https://api.invest.example/rest/activity/" + eventId)
                .tag(this)
                .build().execute(new EventDetailCallback(this, loadingDialog2));
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.event_detail_txt_title);
        backButton = (ImageView) findViewById(R.id.event_detail_img_back);

        webView = (WebView) findViewById(R.id.event_detail_web);

        // The page is laid out at its own viewport width and fitted to the screen, zoomable by
        // gesture, with the on-screen zoom buttons hidden.
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request this page started under its tag.
        HttpClient.getInstance().cancelTag(this);
        AppContext.removeActivity(this);
    }
}
