package com.telrotia.jinwanlicai.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telrotia.jinwanlicai.JobTestSupport;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;

/** What the record screens' tests share: history made beforehand, tabs, rows and the swipe to a list's end. */
abstract class RecordsTestSupport extends JobTestSupport {

    /** A request made on the user's behalf before the screen opens (earlier investments, withdrawals). */
    static String post(String path, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    static void investTimes(String token, int productId, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            post("/rest/investDoH/" + productId, "token", token, "tenderMoney", "100", "safepwd", "123456", "clientType", "1");
        }
    }

    static void clickTab(View slidingTabLayout, int position) {
        ((ViewGroup) ((ViewGroup) slidingTabLayout).getChildAt(0)).getChildAt(position).performClick();
    }

    /** The texts of one row as the list draws it. */
    static String row(ListView list, int position) {
        return shownTexts(list.getAdapter().getView(position, null, list));
    }

    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Drags the list up to its end and lets go, as a user reading to the bottom; then waits out the list's short delay. */
    static void swipeToEnd(ListView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() - 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 60; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, x, y - i * 100, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 13200, MotionEvent.ACTION_UP, x, y - 6000, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
