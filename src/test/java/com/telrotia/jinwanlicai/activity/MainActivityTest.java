/*
 * Checks main's tab bar, its page switching by intent extra and by broadcast, the once-a-day home
 * popup, and the back key. page reads the pager's current index: 0 is home, 1 manage, 2 discover
 * and 3 mine. labelColor reads a tab label's text color, which is #FD5802 for the selected tab and
 * #666666 for the others.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.DateFormatter;
import com.telrotia.jinwanlicai.util.SharedPrefs;
import com.telrotia.jinwanlicai.view.HomeDialog;
import com.telrotia.jinwanlicai.view.MainViewPager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends JobTestSupport {

    /** Lets answers to requests this test started arrive before the next test begins. */
    @After
    public void settle() throws InterruptedException {
        idleFor(1500);
    }

    private static int page(MainActivity activity) {
        return ((MainViewPager) activity.findViewById(R.id.main_view_pager)).getCurrentItem();
    }

    private static int labelColor(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void bottomTagsLoadAndTheTabsSwitchPages() throws Exception {
        MainActivity activity = start(MainActivity.class);
        // Waits until the mine tab's icon has been loaded before touching the tabs.
        idleUntil(() -> ((ImageView) activity.findViewById(R.id.main_img_mine)).getDrawable() != null);
        assertEquals(0, page(activity));
        assertEquals(Color.parseColor("#FD5802"), labelColor(activity, R.id.main_txt_home));

        int[] tabs = {R.id.main_li_tab_home, R.id.main_li_tab_manage, R.id.main_li_tab_discover, R.id.main_li_tab_mine};
        int[] labels = {R.id.main_txt_home, R.id.main_txt_manage, R.id.main_txt_discover, R.id.main_txt_mine};
        // Clicks from mine back to home, so every click changes page. (i + 1) % 4 is the tab just
        // left. For i = 2 that is mine (3); for i = 3 it wraps to home (0), which was selected at
        // start.
        for (int i = tabs.length - 1; i >= 0; i--) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(i, page(activity));
            assertEquals(Color.parseColor("#FD5802"), labelColor(activity, labels[i]));
            assertEquals(Color.parseColor("#666666"), labelColor(activity, labels[(i + 1) % 4]));
        }
    }

    @Test
    public void sourceOneOpensOnTheManagePageAndTheSwitchBroadcastDoesToo() throws Exception {
        // A source extra of "1" makes main open on the manage page, index 1.
        MainActivity fromH5 = PrefectureActivityTest.startLaidOut(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("source", "1"));
        assertEquals(1, page(fromH5));
        ListView products = fromH5.findViewById(R.id.manage_lv);
        idleUntil(() -> products.getAdapter().getCount() > 2);

        fromH5.findViewById(R.id.main_li_tab_discover).performClick();
        // The broadcast uses main's receiver action with CurrentItem 1. It moves the pager from
        // discover (2) back to manage.
        context().sendBroadcast(new Intent("MainActivityBroadReceiver").putExtra("CurrentItem", 1));
        idleUntil(() -> page(fromH5) == 1);
    }

    @Test
    public void homePopupShowsOnceADayAndItsImageLeadsToTheManagePage() throws Exception {
        // update_no_tips suppresses the start-up update offer, leaving the home popup as the
        // dialog that shows.
        SharedPrefs.setBoolean(context(), "update_no_tips", true);
        MainActivity activity = start(MainActivity.class);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof HomeDialog);
        HomeDialog popup = (HomeDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Showing the popup stores the current time in main_dialog_time, and that value falls on
        // today.
        assertTrue(DateFormatter.getInstance().isSameDay(SharedPrefs.getLong2(context(), "main_dialog_time", 0L), System.currentTimeMillis()));
        idleUntil(() -> ((ImageView) popup.findViewById(R.id.home_dialog_iv)).getDrawable() != null);

        // Tapping the popup's image closes it and jumps to the manage page.
        popup.findViewById(R.id.home_dialog_iv).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1, page(activity));
        ListView products = activity.findViewById(R.id.manage_lv);
        idleUntil(() -> products.getAdapter().getCount() > 2);

        // A second main started on the same day adds no dialog. The two-second idle gives its
        // requests time to answer first.
        int shown = ShadowDialog.getShownDialogs().size();
        start(MainActivity.class);
        idleFor(2000);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void firstBackPressOnlyWarns() {
        MainActivity activity = start(MainActivity.class);
        // onKeyDown returns true, consuming the first back press, which only warns by toast.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void homePopupCloseButtonDismissesIt() throws Exception {
        SharedPrefs.setBoolean(context(), "update_no_tips", true);
        start(MainActivity.class);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof HomeDialog);
        HomeDialog popup = (HomeDialog) ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.home_dialog_x).performClick();
        assertFalse(popup.isShowing());
    }
}
