/*
 * Tests the screen of current red packets (pager page 0) and coupons (page 1); each page has a
 * count label and a list filled from the local server. The tests wait for the counts, then check
 * the rows, the use button, row taps on a screen opened from a web page, pull-to-refresh after
 * spending a packet elsewhere, recreation, and the history and rules links.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.fragment.HongBaoDetailFragment;
import com.telrotia.jinwanlicai.huawei.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HongBaoActivityTest extends JobTestSupport {

    /**
     * Takes any Activity and returns the content view of the HongBaoDetailFragment at index.
     */
    static View page(android.app.Activity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.hongbao_vp);
        return ((HongBaoDetailFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index)).getContentView();
    }

    /**
     * Reads a page's count label, such as "3个".
     */
    static String count(View page) {
        return ((TextView) page.findViewById(R.id.hb_detail_count)).getText().toString();
    }

    @Test
    public void registrationGiftsAreListedAndUseOpensTheManageTab() throws Exception {
        signIn(USER);
        // MainActivity is started first so that the use button's effect on its pager can be
        // checked.
        MainActivity main = start(MainActivity.class);
        final HongBaoActivity activity = start(HongBaoActivity.class);
        final View redPackets = page(activity, 0), coupons = page(activity, 1);
        // A freshly seeded user is expected to hold three red packets, including an 88 one with a
        // 10000 threshold, and one coupon that adds interest for 30 days.
        idleUntil(() -> count(redPackets).equals("3个") && count(coupons).equals("1个"));
        String rows = shownTexts(redPackets);
        assertTrue(rows, rows.contains("单笔投资满10000元可用") && rows.contains("88"));
        assertTrue(shownTexts(coupons), shownTexts(coupons).contains("可加息30天"));

        // The use button finishes this screen and switches the main pager to item 1.
        redPackets.findViewById(R.id.hb_detail_btn).performClick();
        idleFor(100);
        assertTrue(activity.isFinishing());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
    }

    @Test
    public void aRowOpenedFromAWebPageReturnsToTheManageTabThroughMain() throws Exception {
        signIn(USER);
        // Source 1 and current "h5" mark a launch from a web page. A row tap then starts
        // MainActivity with source "1", sends the refresh broadcast with h5_js 222, and finishes.
        Intent fromH5 = new Intent(context(), HongBaoActivity.class).putExtra("source", 1).putExtra("current", "h5");
        HongBaoActivity activity = start(HongBaoActivity.class, fromH5);
        final View redPackets = page(activity, 0);
        final ListView list = (ListView) redPackets.findViewById(R.id.hb_detail_list_view);
        idleUntil(() -> count(redPackets).equals("3个"));
        Thread.sleep(1100);
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("source"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "intent.action.h5js.refresh.token".equals(i.getAction()) && i.getIntExtra("h5_js", 0) == 222));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullingDownReloadsTheListAfterARedPacketIsUsed() throws Exception {
        // Signs in a separate seeded account and spends one of its packets during the test.
        String token = signIn("13900000011");
        HongBaoActivity activity = start(HongBaoActivity.class);
        final View redPackets = page(activity, 0);
        final ListView list = (ListView) redPackets.findViewById(R.id.hb_detail_list_view);
        idleUntil(() -> count(redPackets).equals("3个"));
        // The packet is spent through the server rather than the screen, so the list changes only
        // when it reloads.
        HistoryHongBaoActivityTest.investWithTheSmallestRedPacket(token);

        // The page fragment is the pull handler; calling onRefresh directly stands for the swipe
        // gesture.
        SwipeRefreshLayout.OnRefreshListener page = (SwipeRefreshLayout.OnRefreshListener) ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.hongbao_vp)).getAdapter()).getItem(0);
        page.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The count label falls to "2个" and the adapter count less one to 2, and the
        // 1000-threshold row is gone.
        idleUntil(() -> count(redPackets).equals("2个") && list.getAdapter().getCount() - 1 == 2);
        assertFalse(shownTexts(list), shownTexts(list).contains("单笔投资满1000元可用"));

        // A refresh the server refuses stops the spinner.
        context().getSharedPreferences("AppToken", Context.MODE_PRIVATE).edit().putString("loginToken", "stale").commit();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) redPackets.findViewById(R.id.hb_detail_swipe_layout);
        swipe.setRefreshing(true);
        page.onRefresh();
        // Gives the refused refresh 500 ms of looper time before the toast is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idleUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void thePagesStillShowOnceTheScreenIsRecreated() {
        signIn(USER);
        // setup runs the screen to resumed; recreate destroys and rebuilds it, after which the
        // tagged page 0 must have a view.
        ActivityController<HongBaoActivity> controller = Robolectric.buildActivity(HongBaoActivity.class).setup();
        controller.recreate();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.hongbao_vp + ":0").getView());
    }

    @Test
    public void historyAndRulesOpenFromTheList() throws Exception {
        signIn(USER);
        HongBaoActivity activity = start(HongBaoActivity.class);
        final View coupons = page(activity, 1);
        idleUntil(() -> count(coupons).equals("1个"));
        ((com.telrotia.jinwanlicai.view.LoadMoreListView) coupons.findViewById(R.id.hb_detail_list_view)).getFooter().performClick();
        Intent history = nextStarted();
        assertEquals(HistoryHongBaoActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1, history.getIntExtra("type", 0));

        activity.findViewById(R.id.hongbao_explain).performClick();
        Intent rules = nextStarted();
        assertEquals(ArticleActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("800", rules.getStringExtra("id"));
    }
}
