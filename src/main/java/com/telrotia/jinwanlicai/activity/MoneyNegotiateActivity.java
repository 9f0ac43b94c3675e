package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.huawei.R;

/**
 * Shows one loan agreement page. "LoanAgreementUrl" is the page's full address; "itemId" and
 * "projectId" name the tender and project it belongs to (projectId is absent, so 0, when the
 * agreement list opens it).
 */
public class MoneyNegotiateActivity extends BaseActivity {
    private RelativeLayout backLayout;
    private TextView titleText;
    private WebView webView;
    int itemId;
    int projectId;
    String agreementUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_money_negotiate);
        itemId = getIntent().getIntExtra("itemId", 0);
        projectId = getIntent().getIntExtra("projectId", 0);
        agreementUrl = getIntent().getStringExtra("LoanAgreementUrl");
        initViews();
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.bar_rel_back);
        titleText = (TextView) findViewById(R.id.bar_txt_title);
        webView = (WebView) findViewById(R.id.money_negotiate_web);
        titleText.setText("借款协议");
        backLayout.setOnClickListener(new MoneyNegotiateBackClickListener(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links inside the agreement stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
        if (agreementUrl != null) {
            webView.loadUrl(agreementUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.removeActivity(this);
    }
}
