/*
 * Full-screen WebView page for the address passed in the "web_url" extra. initViews sets up
 * fit-to-width display with pinch zoom and no zoom buttons, then loads the page.
 * WebUrlOverrideClient handles links the page opens, and WebBackClickListener handles the back
 * row.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;

/**
 * 跳转WEB链接的界面
 */
public class WebActivity extends AppCompatActivity {

    private WebView webView;
    private TextView titleText;
    private RelativeLayout backLayout;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_web);

        // 获取数据
        url = getIntent().getStringExtra("web_url");

        initViews();
        initEmpty();
        setListeners();
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        backLayout.setOnClickListener(new WebBackClickListener(this));
    }

    private void initEmpty() {
    }

    /**
     * 初始化View
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.web_txt_title);
        backLayout = (RelativeLayout) findViewById(R.id.web_rel_back);
        webView = (WebView) findViewById(R.id.web_activity_web);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        // Wide viewport plus overview mode lays the page out at its own width and then scales it
        // down to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false); // 隐藏缩放按钮
        webView.loadUrl("https://" + url);
        webView.setWebViewClient(new WebUrlOverrideClient(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any HTTP request tagged with this activity.
        HttpClient.getInstance().cancelTag(this);
        AppContext.removeActivity(this);
    }

}
