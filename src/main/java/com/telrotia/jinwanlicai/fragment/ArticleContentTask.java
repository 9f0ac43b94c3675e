/*
 * Runs on the UI thread after an article response. When the return code is R0001 it wraps the
 * article content with the fragment's buildHtml and renders it in the WebView; any other code
 * shows a retry toast.
 */
package com.telrotia.jinwanlicai.fragment;

import android.util.Log;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.ArticleBean;
import com.telrotia.jinwanlicai.util.SafeToast;

class ArticleContentTask implements Runnable {
    final ArticleCallback callback;
    final ArticleBean article;

    ArticleContentTask(ArticleCallback callback, ArticleBean article) {
        this.callback = callback;
        this.article = article;
    }

    @Override
    public void run() {
        Log.i(callback.fragment.title, "rcd===" + article.getRcd());

        // Only R0001 counts as success.
        if (article.getRcd().equals("R0001")) {
            callback.fragment.webView.loadDataWithBaseURL(null, callback.fragment.buildHtml(article.getContent()), "text/html", "utf-8", null);
        } else {
            SafeToast.makeText(callback.fragment.getActivity(), "请求数据失败，请重试！", Toast.LENGTH_SHORT).show2();
        }
    }
}
