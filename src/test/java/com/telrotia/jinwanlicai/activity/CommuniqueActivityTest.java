/*
 * Checks that the notice list loads from the test server with the newest notice first. Tapping a
 * row must start CommonH5Activity with that notice's id, and the back control must finish the
 * screen.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;

public class CommuniqueActivityTest extends JobTestSupport {

    @Test
    public void noticesListNewestFirstAndOpenTheirPage() throws Exception {
        // startLaidOut gives the activity a laid-out window so the ListView can build rows for its
        // adapter.
        CommuniqueActivity activity = PrefectureActivityTest.startLaidOut(CommuniqueActivity.class, new Intent(context(), CommuniqueActivity.class));
        ListView list = activity.findViewById(R.id.discover_communique_lv);
        idleUntil(() -> list.getAdapter().getCount() == 3);
        assertTrue(shownTexts(list.getAdapter().getView(0, null, list)).contains("关于银行存管系统升级的公告"));
        assertTrue(shownTexts(list.getAdapter().getView(2, null, list)).contains("新版客户端发布公告"));

        // Row 1 is expected to be notice 902, the same id CommonH5ActivityTest reads, so both
        // tests rely on one server fixture.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent page = nextStarted();
        assertEquals(CommonH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("902", page.getStringExtra("platform"));

        activity.findViewById(R.id.communique_rel_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
