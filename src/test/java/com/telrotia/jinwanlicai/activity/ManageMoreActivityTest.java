/*
 * Tests the project list for the zone given by the "flag" extra. With flag "0" it lists two
 * projects, and clicking the first row starts ManageDetailActivity with id 141. With flag "2" it
 * lists one project; a load-more moves pageNumber to 2 but leaves that single row.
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

public class ManageMoreActivityTest extends JobTestSupport {

    @Test
    public void pastProjectsOfAZoneListAndOpenTheirDetail() throws Exception {
        ManageMoreActivity activity = start(ManageMoreActivity.class,
                new Intent(context(), ManageMoreActivity.class).putExtra("flag", "0"));
        ListView list = activity.findViewById(R.id.manage_more_lv);
        // Rows arrive after start, so the count is polled first. getView with a null convert view
        // builds a fresh row whose texts can then be checked.
        idleUntil(() -> list.getAdapter().getCount() == 2);
        String first = shownTexts(list.getAdapter().getView(0, null, list));
        assertTrue(first, first.contains("精选计划H01"));
        assertTrue(first, first.contains("8.00"));
        assertTrue(shownTexts(list.getAdapter().getView(1, null, list)).contains("精选计划H02"));

        // The click passes the row view built just above, at position 0 with id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = nextStarted();
        assertEquals(ManageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(141, detail.getIntExtra("id", 0));
    }

    @Test
    public void loadingMoreAppendsTheNextPageOnly() throws Exception {
        ManageMoreActivity activity = start(ManageMoreActivity.class,
                new Intent(context(), ManageMoreActivity.class).putExtra("flag", "2"));
        ListView list = activity.findViewById(R.id.manage_more_lv);
        idleUntil(() -> list.getAdapter().getCount() == 1);
        PullToRefreshLayout refresh = activity.findViewById(R.id.manage_more_refresh);
        refresh.autoLoad();
        idleUntil(() -> shownTexts(refresh).contains("没有更多了"));
        // The footer text can appear before the list settles. The extra 500 ms idle lets any late
        // page answer land before pageNumber and the row count are checked.
        idleFor(500);
        assertEquals(2, activity.pageNumber);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(shownTexts(list.getAdapter().getView(0, null, list)).contains("新手体验标H"));
    }
}
