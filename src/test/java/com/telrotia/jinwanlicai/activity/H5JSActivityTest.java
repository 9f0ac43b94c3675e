package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.telrotia.jinwanlicai.JobTestSupport;

import org.junit.Test;

public class H5JSActivityTest extends JobTestSupport {

    @Test
    public void explore() throws Exception {
        signIn(USER);
        Intent intent = new Intent(context(), H5JSActivity.class).putExtra("web_url", server.origin() + "/html/app/newcomer/index.html");
        H5JSActivity activity = start(H5JSActivity.class, intent);
        idleFor(500);
        android.view.View v = activity.webView.getView();
        System.out.println("VIEW " + v.getClass() + " client " + activity.webView.getWebViewClient());
        if (v instanceof WebView) {
            System.out.println("URL " + shadowOf((WebView) v).getLastLoadedUrl() + " JS " + shadowOf((WebView) v).getLastEvaluatedJavascript());
            activity.webView.getWebViewClient().onPageFinished(activity.webView, "x");
            System.out.println("JS " + shadowOf((WebView) v).getLastEvaluatedJavascript());
        }
    }
}
