/*
 * Checks the discover tab of the main screen: the platform events list and the notices tab, each
 * filled from data that arrives after the screen opens. openDiscover starts MainActivity, waits
 * until the discover tab can take a click, clicks it and drains any intents started so far. Each
 * test then waits for its list to reach three rows, clicks one row and reads the intent that the
 * click started. withText finds a tab by its label so the test can switch tabs.
 */
package com.telrotia.jinwanlicai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.activity.CommonH5Activity;
import com.telrotia.jinwanlicai.activity.H5JSActivity;
import com.telrotia.jinwanlicai.activity.MainActivity;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.After;
import org.junit.Test;

public class PlatformEventFragmentTest extends JobTestSupport {

    /** Lets answers to requests this test started arrive before the next test begins. */
    @After
    public void settle() throws InterruptedException {
        idleFor(1500);
    }

    /**
     * Returns only after nextStarted gives null, so the first intent a test reads is the one its
     * own click started.
     */
    private static MainActivity openDiscover() throws Exception {
        MainActivity activity = start(MainActivity.class);
        // Clicking before the tab has a listener would do nothing, so the click waits until one is
        // set.
        idleUntil(() -> activity.findViewById(R.id.main_li_tab_discover).hasOnClickListeners());
        activity.findViewById(R.id.main_li_tab_discover).performClick();
        while (nextStarted() != null) {
        }
        return activity;
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the label
     * exactly, or null when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void eventsListAndOpenTheirPage() throws Exception {
        MainActivity activity = openDiscover();
        ListView list = activity.findViewById(R.id.discover_platform_lv);
        // The rows load asynchronously, so the test waits for the count rather than reading the
        // adapter straight away.
        idleUntil(() -> list.getAdapter().getCount() == 3);
        String first = shownTexts(list.getAdapter().getView(0, null, list));
        assertTrue(first, first.contains("新手注册送188元红包"));
        assertTrue(shownTexts(list.getAdapter().getView(2, null, list)).contains("邀请好友赢现金"));

        // Position 1 is the second event, which the assertion below expects to open event page 2.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent page = nextStarted();
        assertEquals(H5JSActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_url").endsWith("/html/app/event/2.html"));
    }

    @Test
    public void noticesTabListsNoticesThatOpenTheirPage() throws Exception {
        MainActivity activity = openDiscover();
        View tabs = activity.findViewById(R.id.discover_sliding_tab);
        // The tab labels appear after loading, so the search repeats until the notices label
        // exists.
        idleUntil(() -> withText(tabs, "官方公告") != null);
        ((View) withText(tabs, "官方公告").getParent().getParent()).performClick();
        // The notices list is a separate ListView that is only checked after its tab has been
        // clicked.
        ListView list = activity.findViewById(R.id.discover_communique_lv);
        idleUntil(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent page = nextStarted();
        assertEquals(CommonH5Activity.class.getName(), page.getComponent().getClassName());
        // The notice page is expected to carry the platform extra "901".
        assertEquals("901", page.getStringExtra("platform"));
    }
}
