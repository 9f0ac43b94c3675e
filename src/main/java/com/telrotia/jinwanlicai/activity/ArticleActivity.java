package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.constant.ApiUrls;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;

/**
 * One article by id (agreements, red-packet rules). Extra "id" is the article id, e.g. "800";
 * the optional "header" is shown as the title until the article's own title arrives.
 */
public class ArticleActivity extends BaseActivity {

    String tag = "文章";
    Gson gson = new Gson();
    TextView titleText;
    WebView articleWebView;

    private String articleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_article);
        articleId = getIntent().getStringExtra("id");
        String header = getIntent().getStringExtra("header");

        titleText = (TextView) findViewById(R.id.article_title);
        articleWebView = (WebView) findViewById(R.id.article_web);
        findViewById(R.id.article_back).setOnClickListener(new ArticleBackClickListener(this));
        if (header != null) {
            titleText.setText(header);
        }

        // A single-column layout with overview mode fits the article to the screen width.
        WebSettings webSettings = articleWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        loadArticle(ApiUrls.ARTICLE_URL, articleId);
    }

    /**
     * The id is appended to the base, e.g. .../rest/article/800.
     */
    public void loadArticle(String base, String id) {
        HttpClient.get()
                .url(base + id)
                .tag(this)
                .build()
                .execute(new ArticleCallback(this));
    }

    /**
     * Wraps the article's HTML fragment in a page whose images scale down to the view width.
     */
    final String formatContent(String content) {
        return "<html><head><style>img{max-width: 100%; width:auto; height: auto;}</style></head><body>"
                + content + "</body></html>";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpClient.getInstance().cancelTag(this);
        AppContext.removeActivity(this);
    }
}
