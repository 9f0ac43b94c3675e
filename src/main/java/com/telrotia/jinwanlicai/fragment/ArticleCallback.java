/*
 * Handles the result of the article request. The response string is logged under the fragment's
 * title, parsed into an ArticleBean with fastjson and handed to ArticleContentTask on the UI
 * thread. A failed request goes to ArticleErrorTask instead.
 */
package com.telrotia.jinwanlicai.fragment;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telrotia.jinwanlicai.bean.ArticleBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

class ArticleCallback extends StringCallback {
    final SafeFragment fragment;

    ArticleCallback(SafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleArticleResponse((String) response,id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        Activity activity = fragment.getActivity();
        // A fragment that is no longer attached to an activity has no UI thread to post to, so the
        // error is dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new ArticleErrorTask(this, e));
    }

    public void handleArticleResponse(String response, int id) {
        String json = response.toString();
        Log.i(fragment.title, "response json:" + json);
        ArticleBean articleBean = JSON.parseObject(json, ArticleBean.class);
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new ArticleContentTask(this,articleBean));
    }
}
