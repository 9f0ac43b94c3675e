/*
 * Tests the list of a project's investors, opened with the project id as a string extra. On the
 * local server, project 101 has three investments and 102 has none. The tests read rows straight
 * from the activity's adapter and records fields rather than from the list view.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;

public class InverstCountActivityTest extends JobTestSupport {

    private static InverstCountActivity open(String id) {
        return start(InverstCountActivity.class, new Intent(context(), InverstCountActivity.class).putExtra("id", id));
    }

    @Test
    public void investorsOfTheProjectAreListedNewestFirst() throws Exception {
        InverstCountActivity activity = open("101");
        // Waits until all three investments of project 101 are loaded.
        idleUntil(() -> activity.adapter.getCount() == 3);
        assertEquals("投资记录", text(activity, R.id.bar_txt_title));
        ListView list = activity.findViewById(R.id.manage_investment_detail_lv);
        // Rows are built with a null convertView, so each one is fresh. Row 0, the newest, shows a
        // masked phone and 12000元; row 2 shows 20000元 with the manage_investment_mark_tuhao view
        // visible.
        View newest = activity.adapter.getView(0, null, list);
        assertEquals("139****0013", ((TextView) newest.findViewById(R.id.manage_investment_txt_phone)).getText().toString());
        assertEquals("12000元", ((TextView) newest.findViewById(R.id.manage_investment_txt_money)).getText().toString());
        View top = activity.adapter.getView(2, null, list);
        assertEquals("20000元", ((TextView) top.findViewById(R.id.manage_investment_txt_money)).getText().toString());
        assertEquals(View.VISIBLE, top.findViewById(R.id.manage_investment_mark_tuhao).getVisibility());
        // record_rel_no is the empty view, hidden while records exist.
        assertEquals(View.GONE, activity.findViewById(R.id.record_rel_no).getVisibility());
    }

    @Test
    public void projectWithoutInvestorsShowsTheEmptyView() throws Exception {
        InverstCountActivity activity = open("102");
        idleUntil(() -> activity.findViewById(R.id.record_rel_no).getVisibility() == View.VISIBLE);
        // Project 102 shows the empty view and leaves records empty.
        assertTrue(activity.records.isEmpty());
    }
}
