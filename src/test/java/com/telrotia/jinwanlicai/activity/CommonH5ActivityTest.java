/*
 * Checks that the common H5 screen, opened with a notice id in the "platform" extra, loads that
 * notice from the test server. A known id must show the notice's title and put its body into the
 * WebView. An unknown id must end in the request-failed toast. Each test starts the screen through
 * open and then waits on idleUntil, because the notice arrives asynchronously.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CommonH5ActivityTest extends JobTestSupport {

    private static CommonH5Activity open(String id) {
        return start(CommonH5Activity.class, new Intent(context(), CommonH5Activity.class).putExtra("platform", id));
    }

    @Test
    public void noticePageShowsItsTitleAndContent() throws Exception {
        CommonH5Activity activity = open("902");
        // The title is set only once the fetch returns, so waiting for it also ensures the WebView
        // has been given its HTML.
        idleUntil(() -> text(activity, R.id.common_h5_title).equals("国庆节假期提现安排"));
        // The body goes in through loadDataWithBaseURL, so the shadow's last call holds the HTML,
        // including the img max-width style the screen wraps it with.
        String html = shadowOf((WebView) activity.findViewById(R.id.web_common_h5)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("假期期间提现将顺延至节后第一个工作日到账"));
        assertTrue(html, html.contains("img{max-width: 100%"));
    }

    @Test
    public void unknownNoticeSaysSo() throws Exception {
        open("999");
        // Waiting on String.valueOf guards against a null toast text before any toast has been
        // shown.
        idleUntil(() -> "请求数据失败，请重试！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("请求数据失败，请重试！", ShadowToast.getTextOfLatestToast());
    }
}
