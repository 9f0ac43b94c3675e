/*
 * Checks the products tab. openManage starts MainActivity, waits until the tab button has a click
 * listener, taps it, waits for more than two adapter items, and drains the intents started so far.
 * rowShowing and tap work on rows newly built by the adapter, so rows off screen can be searched
 * and clicked. The tests cover zone grouping and detail routing, the zone headers, the banner and
 * floating image, and the retry after a load fails because the server address points at port 1.
 */
package com.telrotia.jinwanlicai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.activity.H5JSActivity;
import com.telrotia.jinwanlicai.activity.MainActivity;
import com.telrotia.jinwanlicai.activity.ManageDetailActivity;
import com.telrotia.jinwanlicai.activity.ManageDetailActivityTwo;
import com.telrotia.jinwanlicai.activity.PrefectureActivity;
import com.telrotia.jinwanlicai.activity.PrefectureTQActivity;
import com.telrotia.jinwanlicai.bean.DistrictBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ManageFragmentTest extends JobTestSupport {

    /** Lets answers to requests this test started arrive before the next test begins. */
    @After
    public void settle() throws InterruptedException {
        // 1.5 s of idle time lets requests still in flight get their answers before the next test
        // begins.
        idleFor(1500);
    }

    private static ListView openManage() throws Exception {
        MainActivity activity = start(MainActivity.class);
        // Until the tab button has its listener, a click on it would do nothing.
        idleUntil(() -> activity.findViewById(R.id.main_li_tab_manage).hasOnClickListeners());
        activity.findViewById(R.id.main_li_tab_manage).performClick();
        ListView list = activity.findViewById(R.id.manage_lv);
        // More than two adapter items is taken as the sign of a loaded list.
        idleUntil(() -> list.getAdapter().getCount() > 2);
        // Empty loop body: each nextStarted call removes one queued intent, until none are left.
        while (nextStarted() != null) {
        }
        return list;
    }

    private static int rowShowing(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView with a null convert view inflates a new row for position i, so the search
            // does not depend on what is scrolled into view.
            if (shownTexts(adapter.getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        // Fails the test, naming the missing text, instead of returning an index that does not
        // exist.
        throw new AssertionError("no row shows " + text);
    }

    private static Intent tap(ListView list, int position) {
        // Passes the built row, with the position also used as the id, to the list's item-click
        // handling.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return nextStarted();
    }

    @Test
    public void productsShowGroupedInZonesAndARowOpensItsDetail() throws Exception {
        ListView list = openManage();
        StringBuilder shown = new StringBuilder();
        int sections = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.append(shownTexts(list.getAdapter().getView(i, null, list)));
            // DistrictBean items are counted as the zone headers.
            if (list.getAdapter().getItem(i) instanceof DistrictBean) {
                sections++;
            }
        }
        // Six headers are expected, though only four of them open a zone in
        // zoneHeadersOpenTheirZones.
        assertEquals(6, sections);
        for (String name : new String[]{"精选计划A01", "智投计划S01", "周年庆专享标", "新手专享标", "尊享计划T01", "精选计划H01", "精选计划H02"}) {
            assertTrue(name + " in\n" + shown, shown.toString().contains(name));
        }
        assertTrue(shown.toString().contains("8.00"));
        assertTrue(shown.toString().contains("163000"));

        Intent plain = tap(list, rowShowing(list, "精选计划A01"));
        assertEquals(ManageDetailActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals(101, plain.getIntExtra("id", 0));
        Intent plan = tap(list, rowShowing(list, "智投计划S01"));
        // Product 103 opens the second detail screen while 101 opens the first; the choice is made
        // by the app from the row it was given.
        assertEquals(ManageDetailActivityTwo.class.getName(), plan.getComponent().getClassName());
        assertEquals(103, plan.getIntExtra("id", 0));
    }

    @Test
    public void zoneHeadersOpenTheirZones() throws Exception {
        ListView list = openManage();
        int opened = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Headers with a negative area are skipped; the remaining four are tapped.
            if (!(item instanceof DistrictBean) || ((DistrictBean) item).getBorrowArea() < 0) {
                continue;
            }
            View row = list.getAdapter().getView(i, null, list);
            row.findViewById(R.id.manage_btn_more).performClick();
            Intent zone = nextStarted();
            int area = ((DistrictBean) item).getBorrowArea();
            // Area 3 opens PrefectureTQActivity, areas 0 to 2 PrefectureActivity. The area also
            // indexes the title array, so it must lie in 0..3; for example, area 1 gives 活动专区 and
            // the flag "1".
            assertEquals(area == 3 ? PrefectureTQActivity.class.getName() : PrefectureActivity.class.getName(), zone.getComponent().getClassName());
            assertEquals("" + area, zone.getStringExtra("flag"));
            assertEquals(new String[]{"精品专区", "活动专区", "新手专区", "尊享专区"}[area], zone.getStringExtra("title"));
            opened++;
        }
        assertEquals(4, opened);
    }

    @Test
    public void bannerAndFloatImageOpenTheirPages() throws Exception {
        ListView list = openManage();
        View root = list.getRootView();
        // The banner image gets its listener only after its data arrives, so the test waits for
        // it.
        idleUntil(() -> root.findViewById(R.id.manage_image_banner).hasOnClickListeners());
        root.findViewById(R.id.manage_image_banner).performClick();
        assertTrue(nextStarted().getStringExtra("web_url").endsWith("/html/app/welfare_investment/index.html"));
        root.findViewById(R.id.manage_float_view).performClick();
        Intent page = nextStarted();
        assertEquals(H5JSActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_url").endsWith("/html/app/invitations/index.html"));
    }

    @Test
    public void failedLoadOffersARetryThatLoadsTheList() throws Exception {
        // The user taps the retry button, so the screen is in touch mode (no focus moves to the list).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity activity = start(MainActivity.class);
        // Also waits for the home tab's figures, so that load has finished against the real server
        // before the address is changed.
        idleUntil(() -> activity.findViewById(R.id.main_li_tab_manage).hasOnClickListeners() && text(activity, R.id.home_txt_mark_number).length() > 0);
        // Points the client at port 1 on localhost, which the test expects to refuse the
        // connection, so the products load fails.
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            activity.findViewById(R.id.main_li_tab_manage).performClick();
            idleUntil(() -> activity.findViewById(R.id.manage_rel_net_error).getVisibility() == View.VISIBLE);
        } finally {
            // Restored in finally, so the retry and all later tests reach the test server again
            // even if the wait above fails.
            System.setProperty(HttpClient.SERVER_PROPERTY, server.origin());
        }
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        ListView list = activity.findViewById(R.id.manage_lv);
        // After a failed load the list is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.getVisibility());

        activity.findViewById(R.id.manage_btn_repeat_net).performClick();
        // The retry reloads through the restored address; on success the error panel becomes GONE
        // and the list VISIBLE.
        idleUntil(() -> list.getAdapter().getCount() > 2);
        assertEquals(View.GONE, activity.findViewById(R.id.manage_rel_net_error).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
