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

public class ArticleActivityTest extends JobTestSupport {

    @Test
    public void theArticleOfTheRegisterAgreementLinkIsShown() throws Exception {
        final ArticleActivity activity = start(ArticleActivity.class, new Intent(context(), ArticleActivity.class).putExtra("id", "801"));
        idleUntil(() -> text(activity, R.id.article_title).equals("注册服务协议"));
        String page = shadowOf((WebView) activity.findViewById(R.id.article_web)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("用户应妥善保管登录密码与交易密码"));
    }

    @Test
    public void anArticleTheServerLacksIsReported() throws Exception {
        start(ArticleActivity.class, new Intent(context(), ArticleActivity.class).putExtra("id", "12345"));
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请求数据失败，请重试！", ShadowToast.getTextOfLatestToast());
    }
}
