/*
 * Fills CommonH5Activity with page content from the server. The base callback delivers an already
 * parsed CommonH5Bean. An R0001 reply sets the title text and loads the content into the WebView
 * after the activity's wrapInHtml wraps it. Any other code, or a network error, only shows a short
 * toast.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.CommonH5Bean;
import com.telrotia.jinwanlicai.httpcallback.CommonH5CallBack;
import com.telrotia.jinwanlicai.util.SafeToast;

class CommonH5Callback extends CommonH5CallBack {

    final CommonH5Activity activity;

    CommonH5Callback(CommonH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((CommonH5Bean) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        SafeToast.makeText(activity, "网络请求失败，请重试...", Toast.LENGTH_SHORT).show2();
    }

    public void handleResponse(CommonH5Bean response, int id) {
        if (response.getRcd().equals("R0001")) {
            activity.titleText.setText(response.getTitle());
            // The wrapped HTML is loaded straight from the string as UTF-8 text with no base URL,
            // so nothing is fetched for the page itself.
            String source = activity.wrapInHtml(response.getContent());
            activity.webView.loadDataWithBaseURL(null, source, "text/html", "utf-8", null);
        } else {
            SafeToast.makeText(activity, "请求数据失败，请重试！", Toast.LENGTH_SHORT).show2();
        }
    }

}
