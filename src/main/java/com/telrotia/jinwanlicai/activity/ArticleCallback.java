/*
 * Handles the reply to an article request for ArticleActivity. The body is parsed with the
 * activity's Gson into an ArticleBean. On result code R0001, the title goes into the title view,
 * and the content, passed through the activity's formatContent, is loaded into the web view as
 * UTF-8 HTML. Other codes and network errors show a toast.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.ArticleBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.SafeToast;

import okhttp3.Call;

class ArticleCallback extends StringCallback {
    final ArticleActivity activity;

    ArticleCallback(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleArticleResult((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        SafeToast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show2();
    }

    public void handleArticleResult(String result, int id) {
        String json = result.toString();
        Log.i(activity.tag, "response json:" + json);
        ArticleBean articleBean = activity.gson.fromJson(json, ArticleBean.class);
        Log.i(activity.tag, "rcd===" + articleBean.getRcd());
        if (articleBean.getRcd().equals("R0001")) {
            activity.titleText.setText(articleBean.getTitle());

            articleBean.getContent();
            // With a null base URL, relative links in the content are not resolved against any
            // site.
            activity.articleWebView.loadDataWithBaseURL(null, activity.formatContent(articleBean.getContent()), "text/html", "utf-8", null);
        } else {
            SafeToast.makeText(activity, "请求数据失败，请重试！", Toast.LENGTH_SHORT).show2();
        }
    }
}
