/*
 * Shows a security article in a WebView. The view starts with an empty HTML shell, then requests
 * article id "766" from the article endpoint, and ArticleCallback receives the response. When
 * built with source "mark", the app bar is hidden.
 */
package com.telrotia.jinwanlicai.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;

/**
 * 安全保障
 */

public class SafeFragment extends Fragment {
    private View rootView;
    private com.google.gson.Gson gson = new com.google.gson.Gson();

    String title = "安全保障";
    WebView webView;



    private String source;
    private String articleUrl;
    public SafeFragment() {
    }

    /**
     * Only this constructor sets source. The no-argument constructor, which Android also uses when
     * it recreates the fragment, leaves it null, and "mark".equals(null) keeps the app bar
     * visible.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public SafeFragment(String source) {
        this.source = source;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.activity_safe, null);
        initWebView();
        initData();
        return rootView;
    }

    private AppBarLayout appBar;

    /**
     * 初始化网页控件
     */
    private void initWebView() {
        appBar = rootView.findViewById(R.id.safe_bar);
        webView = (WebView) rootView.findViewById(R.id.safe_web);

        // Overview mode with the single-column layout fits the page to the screen width and
        // reflows content into one column.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        articleUrl =  "https://api.lendingapp.example/rest/article/";
        // An empty body is loaded first so the WebView shows a blank page until the article
        // arrives. With a null base URL, relative links in the HTML have no site to resolve
        // against.
        webView.loadDataWithBaseURL(null, buildHtml(""), "text/html", "utf-8", null);
    }

    /**
     * 初始化网页内容
     */
    private void initData() {
        if ("mark".equals(source)) {
            appBar.setVisibility(View.GONE);
        }
        requestArticle(articleUrl, "766");
    }


    public void requestArticle(String url, String id) {
        // The id is appended directly to a base that ends in "article/", so "766" gives a path
        // ending "article/766".
        String urlStr = url + id;
        Log.i(title, urlStr);
        HttpClient.get().url(urlStr).build().execute(new ArticleCallback(this));
    }

    /**
     * 创建html数据
     */
    final String buildHtml(String html) {
        // The style rule caps images at the page width while keeping their aspect ratio. The html
        // argument is inserted as-is.
        return "<html><head><style>img{max-width: 100%; width:auto; height: auto;}</style></head><body>" +html+ "</body></html>";
    }
}
