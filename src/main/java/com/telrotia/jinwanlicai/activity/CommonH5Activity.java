/*
 * Displays an article page: onCreate reads a platform key from the intent, binds the back button,
 * title and WebView, configures the WebView layout, and issues a GET for the base path plus that
 * key, with CommonH5Callback handling the reply. Pending requests tagged with the activity are
 * cancelled in onDestroy.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.huawei.R;

public class CommonH5Activity extends BaseActivity implements View.OnClickListener {
    WebView webView;
    TextView titleText;
    private ImageView backIcon;
    public static final String DEFAULT_TITLE = "通用H5界面展示";

    private String platform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_common_h5);
        platform = getIntent().getStringExtra("platform");
        bindViews();
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // Single-column layout with overview mode fits content to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        loadArticle("https://api.wealthapp.example/rest/article/", platform);
    }

    private void bindViews() {
        // 返回
        backIcon = (ImageView) findViewById(R.id.common_h5_back);
        backIcon.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.common_h5_title);
        webView = (WebView) findViewById(R.id.web_common_h5);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.common_h5_back:
                finish();
                break;
        }
    }

    /**
     * Wraps an HTML fragment in a full document whose style caps images at the view width while
     * keeping their aspect ratio.
     */
    final String wrapInHtml(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>")
                .append("<head>")
                .append("<style>img{max-width: 100%; width:auto; height: auto;}</style>")
                .append("</head>")
                .append("<body>").append(content).append("</body></html>");
        return sb.toString();
    }

    public void loadArticle(String base, String platform) {
        // Plain concatenation: a null platform becomes the text "null" at the end of the URL.
        String requestUrl = base + platform;
         com.telrotia.jinwanlicai.okhttp.HttpClient.get()
                .url(requestUrl)
                .tag(this)
                .build()
                .execute(new CommonH5Callback(this));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, matching the tag set in loadArticle.
        com.telrotia.jinwanlicai.okhttp.HttpClient.getInstance().cancelTag(this);
        AppContext.removeActivity(this);
    }
}
