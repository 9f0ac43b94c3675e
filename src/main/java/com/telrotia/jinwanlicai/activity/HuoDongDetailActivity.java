/*
 * Shows an activity-detail screen with a fixed toolbar title and a plain Android WebView. onCreate
 * looks up the views, configures the WebView, sets up the toolbar, and then sends a GET request to
 * a fixed base path with the "id" extra appended. The response is handled by
 * HuoDongDetailCallback, which receives this activity.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.view.IconFontTextView;

public class HuoDongDetailActivity extends BaseActivity {



    private TextView titleText;
    private Toolbar toolbar;
    private WebView webView;
    private IconFontTextView backIcon;

    String title = "活动详情";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);

        setContentView(R.layout.activity_huo_dong_detail);
        getIntent().getStringExtra("header");
        // The "id" extra is appended to the base path as-is. If it is absent, Java string joining
        // puts the text "null" at the end of the URL.
        String detailUrl = getIntent().getStringExtra("id");
        initViews();

        // The settings can only be applied after initViews, because webView is null until it is
        // looked up.
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);

        setupToolbar();
        loadDetail("https://api.wealth-app.example/rest/activity/", detailUrl);
    }

    private void initViews() {
        backIcon = (IconFontTextView) findViewById(R.id.huo_dong_detail_toolbar_back);
        titleText = (TextView) findViewById(R.id.huo_dong_detail_toolbar_title);
        toolbar = (Toolbar) findViewById(R.id.huo_dong_detail_toolbar);
        webView = (WebView) findViewById(R.id.huodong_detail_image_view);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * setSupportActionBar makes getSupportActionBar non-null here. Hiding the action bar's own
     * title leaves titleText as the only visible title.
     */
    public void setupToolbar() {
        backIcon.setOnClickListener(new HuoDongDetailCloseListener(this));
        titleText.setText("活动详情");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


    }

    /**
     * Joins base and id with no separator, so the base must already end in '/'. For example, id 42
     * gives .../rest/activity/42.
     */
    public void loadDetail(String url, String id) {
        url = url + id;
        HttpClient.get().url(url).build().execute(new HuoDongDetailCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.removeActivity(this);
    }
}
