/*
 * Tests the headline list screen. The first page fills four rows, and clicking the fourth starts
 * H5JSActivity with a URL ending in /html/app/information/4.html. A load-more past the last page
 * moves pageNumber to 2 and keeps all four rows.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

import org.junit.Test;

public class NewsHeadActivityTest extends JobTestSupport {

    @Test
    public void headlinesListAndOpenTheirPages() throws Exception {
        NewsHeadActivity activity = start(NewsHeadActivity.class);
        ListView list = activity.findViewById(R.id.news_head_lv);
        // Headlines arrive after start, so the row count is polled before any row is read.
        idleUntil(() -> list.getAdapter().getCount() == 4);
        assertTrue(shownTexts(list.getAdapter().getView(3, null, list)).contains("平台运营报告（第三季度）"));

        // Position 3 is the fourth row; the id argument is set to the same value.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        Intent page = nextStarted();
        assertEquals(H5JSActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_url").endsWith("/html/app/information/4.html"));
    }

    @Test
    public void loadingPastTheLastPageKeepsTheList() throws Exception {
        NewsHeadActivity activity = start(NewsHeadActivity.class);
        ListView list = activity.findViewById(R.id.news_head_lv);
        idleUntil(() -> list.getAdapter().getCount() == 4);
        PullToRefreshLayout refresh = activity.findViewById(R.id.news_head_refresh);
        refresh.autoLoad();
        idleUntil(() -> shownTexts(refresh).contains("没有更多了"));
        // The extra 500 ms idle after the footer text lets a late page answer reach the adapter
        // before pageNumber and the count are checked.
        idleFor(500);
        assertEquals(2, activity.pageNumber);
        assertEquals(4, list.getAdapter().getCount());
    }
}
