/*
 * Drives the two zone screens, the product zone and the privilege zone. Each screen is started
 * with its background tasks held until it exists, waited on until its rows load, and read row by
 * row through what each row draws. Rows are then tapped to check which detail screen and product
 * id they start. The footer is expected to open ManageMoreActivity with the same flag the screen
 * was given. startLaidOut replaces plain start because of the header timing described on it.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class PrefectureActivityTest extends JobTestSupport {

    /**
     * Starts the screen with AsyncTasks held until it is laid out: its pull-to-refresh header binds
     * its views at the first layout and opens within 250 ms of onCreate, which a device's first
     * layout beats but a cold Robolectric sandbox may not.
     */
    static <A extends Activity> A startLaidOut(Class<A> type, Intent intent) {
        // AsyncTask work submitted during start is collected here instead of run, so no load
        // result can arrive before the activity has been created and laid out.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        A activity;
        try {
            activity = start(type, intent);
        } finally {
            // Putting back the default executor in finally means a failing start cannot leave
            // later tests with an executor that never runs anything.
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
        // The held tasks are released onto the real thread pool in the order they were submitted,
        // after the screen exists.
        for (Runnable task : held) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
        }
        return activity;
    }

    /**
     * Joins the drawn texts of every adapter row. Each row is inflated fresh with no convertView,
     * so the result follows the adapter's data and not only the rows currently on screen.
     */
    private static String rows(ListView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.append(shownTexts(list.getAdapter().getView(i, null, list)));
        }
        return shown.toString();
    }

    /**
     * Clicks the first row whose drawn text contains the text, passing its index as both position
     * and id, and returns the next started intent, which is null if the click started nothing. It
     * throws AssertionError when no row matches.
     */
    private static Intent tapRowShowing(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (shownTexts(adapter.getView(i, null, list)).contains(text)) {
                list.performItemClick(adapter.getView(i, null, list), i, i);
                return nextStarted();
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static ListView loaded(Activity activity) throws Exception {
        ListView list = activity.findViewById(R.id.prefecture_lv);
        // The first test checks five product names, so the wait requires more than four rows
        // before anything is read.
        idleUntil(() -> list.getAdapter().getCount() > 4);
        return list;
    }

    @Test
    public void zoneListsOpenAndSoldOutProductsAndOpensThem() throws Exception {
        PrefectureActivity activity = startLaidOut(PrefectureActivity.class,
                new Intent(context(), PrefectureActivity.class).putExtra("flag", "0").putExtra("title", "精品专区"));
        assertEquals("精品专区", text(activity, R.id.prefecture_title));
        ListView list = loaded(activity);
        String shown = rows(list);
        for (String s : new String[]{"精选计划A01", "精选计划A02", "智投计划S01", "精选计划H01", "精选计划H02"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        // An order check: S01's text must come before H01's in the joined rows, so S01 is listed
        // above H01.
        assertTrue(shown.indexOf("智投计划S01") < shown.indexOf("精选计划H01"));

        Intent open = tapRowShowing(list, "精选计划A01");
        assertEquals(ManageDetailActivity.class.getName(), open.getComponent().getClassName());
        // A01 must open ManageDetailActivity with id 101, while plan S01 opens
        // ManageDetailActivityTwo with id 103.
        assertEquals(101, open.getIntExtra("id", 0));
        Intent plan = tapRowShowing(list, "智投计划S01");
        assertEquals(ManageDetailActivityTwo.class.getName(), plan.getComponent().getClassName());
        assertEquals(103, plan.getIntExtra("id", 0));

        activity.findViewById(R.id.manage_prefecture_foot_ll).performClick();
        Intent more = nextStarted();
        assertEquals(ManageMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("0", more.getStringExtra("flag"));
    }

    @Test
    public void privilegeZoneListsItsPlansUnderTheGivenTitle() throws Exception {
        PrefectureTQActivity activity = startLaidOut(PrefectureTQActivity.class,
                new Intent(context(), PrefectureTQActivity.class).putExtra("flag", "3").putExtra("title", "尊享专区"));
        assertEquals("尊享专区", text(activity, R.id.prefecture_title));
        ListView list = activity.findViewById(R.id.prefecture_lv);
        // This screen is waited on by the one plan name it checks, not by a row count.
        idleUntil(() -> rows(list).contains("尊享计划T01"));

        Intent plan = tapRowShowing(list, "尊享计划T01");
        assertEquals(ManageDetailActivityTwo.class.getName(), plan.getComponent().getClassName());
        assertEquals(131, plan.getIntExtra("id", 0));

        activity.findViewById(R.id.manage_prefecture_foot_ll).performClick();
        assertEquals("3", nextStarted().getStringExtra("flag"));
    }
}
