/*
 * Tests ArticleActivity, which loads an article by the id extra. Id "796" should show its title,
 * and the body is checked as the data last given to `loadDataWithBaseURL`. An id the server lacks
 * should produce a failure toast. When app ops deny posting notifications, the same failure
 * message should be drawn inside the content view instead of a toast, and should vanish within 2.5
 * s.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ArticleActivityTest extends JobTestSupport {

    @Test
    public void theArticleOfTheRegisterAgreementLinkIsShown() throws Exception {
        final ArticleActivity activity = start(ArticleActivity.class, new Intent(context(), ArticleActivity.class).putExtra("id", "796"));
        idleUntil(() -> text(activity, R.id.article_title).equals("注册服务协议"));
        // The body is loaded as data with a base URL rather than as a page URL, so the shadow's
        // last loaded data holds the HTML to check.
        String page = shadowOf((WebView) activity.findViewById(R.id.article_web)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("用户应妥善保管登录密码与交易密码"));
    }

    @Test
    public void anArticleTheServerLacksIsReported() throws Exception {
        start(ArticleActivity.class, new Intent(context(), ArticleActivity.class).putExtra("id", "12345"));
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请求数据失败，请重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNotificationsOffTheMessageIsDrawnInTheScreen() throws Exception {
        // OP_POST_NOTIFICATION is read by reflection. Setting it to MODE_IGNORED for this app's
        // uid and package makes notifications appear switched off.
        int op = (Integer) AppOpsManager.class.getDeclaredField("OP_POST_NOTIFICATION").get(null);
        shadowOf((AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(op, context().getApplicationInfo().uid, context().getPackageName(), AppOpsManager.MODE_IGNORED);
        final ArticleActivity activity = start(ArticleActivity.class, new Intent(context(), ArticleActivity.class).putExtra("id", "12345"));
        final View content = activity.findViewById(android.R.id.content);
        idleUntil(() -> shownTexts(content).contains("请求数据失败，请重试！"));
        // No toast is recorded; the message exists only in the view tree.
        assertNull(ShadowToast.getLatestToast());
        // This advances only the looper's clock by 2.5 s, with no real sleep, so the in-screen
        // message is removed by a delayed message due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(shownTexts(content).contains("请求数据失败，请重试！"));
    }
}
