/*
 * Tests the help centre list. The title comes from the "title" extra, and rows come from the
 * server for type "app_help_center". A question row shows its answer only after it has been
 * tapped.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;

public class ArticleListActivityTest extends JobTestSupport {

    @Test
    public void helpCentreQuestionsOpenToShowTheirAnswers() throws Exception {
        Intent intent = new Intent(context(), ArticleListActivity.class).putExtra("title", "帮助中心").putExtra("type", "app_help_center");
        ArticleListActivity activity = start(ArticleListActivity.class, intent);
        assertEquals("帮助中心", text(activity, R.id.article_list_toolbar_title));
        final ListView list = (ListView) activity.findViewById(R.id.article_list_view);
        // The adapter holds one more entry than there are questions. Four questions give a count
        // of 5, and position 0 is the extra entry.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - 1 == 4);

        // Position 1 is the first question; its answer and time views start out GONE.
        View row = list.getAdapter().getView(1, null, list);
        assertTrue(shownTexts(row).contains("如何充值？"));
        assertEquals(View.GONE, row.findViewById(R.id.article_list_help_tx).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.article_list_time).getVisibility());

        list.performItemClick(row, 1, 1);
        // Passing the old row as convertView rebinds it after the click, and the answer text is
        // now among the shown texts.
        row = list.getAdapter().getView(1, row, list);
        assertTrue(shownTexts(row), shownTexts(row).contains("首次充值将同时绑定银行卡"));
        // Position 0's help text stays GONE after the click.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.article_list_help_tx).getVisibility());
    }
}
