/*
 * Tests the history screen of used and expired red packets (type 0) or coupons (type 1) against
 * the local server. post calls the server directly with OkHttp, so a test can spend a red packet
 * outside the app before opening the screen. page reaches each pager page's root view. The tests
 * wait for the list or the empty view, force a refresh with a refused token, and recreate the
 * screen.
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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.fragment.HistoryHongBaoDetailFragment;
import com.telrotia.jinwanlicai.huawei.R;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HistoryHongBaoActivityTest extends JobTestSupport {

    /**
     * Sends the form synchronously on the calling thread and parses the reply body; a reply that
     * is not a JSON object throws.
     */
    static JsonObject post(String path, FormBody form) throws Exception {
        Request request = new Request.Builder().url(server.origin() + path).post(form).build();
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** An earlier investment of 1000 in product 101 that used the 10-yuan registration red packet. */
    static void investWithTheSmallestRedPacket(String token) throws Exception {
        // Lists the user's red packets with status 0 and hbType 0 and keeps the id of the one
        // whose investFullMomey is 1000. If several match, the last one wins; if none match, id
        // stays null.
        JsonObject list = post("/rest/hbTypeListLooked", new FormBody.Builder().add("token", token).add("status", "0").add("hbType", "0").build());
        String id = null;
        for (JsonElement e : list.getAsJsonArray("userHongbaoViews")) {
            if (e.getAsJsonObject().get("investFullMomey").getAsInt() == 1000) id = e.getAsJsonObject().get("id").getAsString();
        }
        // Invests 1000 in product 101 with that red packet. The reply's rcd must be R0001, and the
        // whole reply becomes the assertion message if it is not.
        JsonObject invest = post("/rest/investDoH/101", new FormBody.Builder().add("token", token).add("tenderMoney", "1000")
                .add("safepwd", "123456").add("clientType", "1").add("hongbaoArray", id).build());
        assertEquals(invest.toString(), "R0001", invest.get("rcd").getAsString());
    }

    /**
     * Index 0 is the page of used items and 1 the page of expired ones, as the first test reads
     * them.
     */
    static View page(HistoryHongBaoActivity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.hongbao_vp);
        return ((HistoryHongBaoDetailFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index)).getRootView();
    }

    @Test
    public void aUsedRedPacketIsInTheHistoryOfItsKind() throws Exception {
        investWithTheSmallestRedPacket(signIn(USER));
        HistoryHongBaoActivity activity = start(HistoryHongBaoActivity.class, new Intent(context(), HistoryHongBaoActivity.class).putExtra("type", 0));
        assertEquals("历史抵扣红包", text(activity, R.id.history_hongbao_title));
        final View used = page(activity, 0), expired = page(activity, 1);
        final ListView usedList = (ListView) used.findViewById(R.id.hb_detail_list_view);
        // The adapter count is taken less one, so a single used record means a count of 2. The
        // wait also needs the expired page's empty view, since the user has nothing expired.
        idleUntil(() -> usedList.getAdapter().getCount() - 1 == 1 && expired.findViewById(R.id.no_hongbao_ll).getVisibility() == View.VISIBLE);
        String row = shownTexts(usedList);
        assertTrue(row, row.contains("单笔投资满1000元可用"));
    }

    @Test
    public void aRefusedRefreshStopsTheSpinner() throws Exception {
        signIn(USER);
        HistoryHongBaoActivity activity = start(HistoryHongBaoActivity.class, new Intent(context(), HistoryHongBaoActivity.class).putExtra("type", 0));
        final View used = page(activity, 0);
        idleUntil(() -> used.findViewById(R.id.no_hongbao_ll).getVisibility() == View.VISIBLE);
        // Overwriting the saved login token with "stale" makes the next refresh send a token the
        // server turns down.
        context().getSharedPreferences("AppToken", Context.MODE_PRIVATE).edit().putString("loginToken", "stale").commit();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) used.findViewById(R.id.hb_detail_swipe_layout);
        // The spinner is switched on by hand, so the assertion can show that the failure path
        // switches it off.
        swipe.setRefreshing(true);
        ((HistoryHongBaoDetailFragment) ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.hongbao_vp)).getAdapter()).getItem(0)).onRefresh();
        // Advances the main looper 600 ms so the refresh's posted work runs before waiting for the
        // failure toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idleUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void thePagesStillShowOnceTheScreenIsRecreated() throws Exception {
        signIn(USER);
        ActivityController<HistoryHongBaoActivity> controller = Robolectric.buildActivity(HistoryHongBaoActivity.class,
                new Intent(context(), HistoryHongBaoActivity.class).putExtra("type", 0)).setup();
        // After recreation, page 0 is found by the tag FragmentPagerAdapter gives it,
        // "android:switcher:<pager id>:<position>", and it must have a view again.
        controller.recreate();
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.hongbao_vp + ":0");
        assertNotNull(shown.getView());
    }

    @Test
    public void theCouponHistoryIsEmptyWhenNoCouponWasUsed() throws Exception {
        signIn(USER);
        // Type 1 titles the screen as coupon history. A user who used no coupon sees the empty
        // view on page 0.
        HistoryHongBaoActivity activity = start(HistoryHongBaoActivity.class, new Intent(context(), HistoryHongBaoActivity.class).putExtra("type", 1));
        assertEquals("历史加息红包", text(activity, R.id.history_hongbao_title));
        final View used = page(activity, 0);
        idleUntil(() -> used.findViewById(R.id.no_hongbao_ll).getVisibility() == View.VISIBLE);
    }
}
