/*
 * Checks the gesture lock screen by drawing on its 3×3 grid with synthetic touch events. Depending
 * on its extras, the screen sets a gesture drawn twice, turns the lock off after the right
 * gesture, or logs out after too many wrong tries. Each user's gesture lives in a
 * SharedPreferences file named after the user, under a key of the same name, so tests seed and
 * read it directly. Between two drawings a test must call letTheGridReset.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GestureCodeActivityTest extends JobTestSupport {

    /**
     * The screen's mode comes from a single string extra, e.g. "from" set to "RegisterSuccess" or
     * "cancle" set to "sure".
     */
    private static GestureCodeActivity open(String extra, String value) {
        Intent intent = new Intent(context(), GestureCodeActivity.class);
        intent.putExtra(extra, value);
        return start(GestureCodeActivity.class, intent);
    }

    /** Draws through the cells numbered 1-9 row by row, e.g. "1236", then lets the grid reset. */
    static void draw(GestureCodeActivity activity, String cells) {
        View grid = activity.findViewById(R.id.gesture_view);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length(); i++) {
            // Each digit is mapped to a child index, '1' to 0 through '9' to 8, so "1236" touches
            // children 0, 1, 2 and 5.
            View cell = ((android.view.ViewGroup) grid).getChildAt(cells.charAt(i) - '1');
            float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
            // All events share one down time and are spaced 1 ms apart: DOWN at the first cell
            // centre, MOVE at each later one, and UP at the last.
            grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length() - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Idling runs the UI updates the drawing posted, so the hint can be read right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void letTheGridReset() {
        // Advancing the looper clock by 1.1 s lets the grid's delayed reset run; a second drawing
        // made before that could land on a grid that has not reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static String hint(GestureCodeActivity activity) {
        return text(activity, R.id.gesture_text);
    }

    private static String storedGesture(String user) {
        return context().getSharedPreferences(user, Context.MODE_PRIVATE).getString(user, null);
    }

    @Test
    public void setsAGestureDrawnTwice() {
        signIn(USER);
        GestureCodeActivity activity = open("from", "RegisterSuccess");
        draw(activity, "1236");
        // A valid first drawing only asks for it to be drawn again; nothing is stored yet.
        assertEquals("请再次绘制手势密码", hint(activity));
        letTheGridReset();
        draw(activity, "1236");
        assertEquals("1236", storedGesture(USER));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aShortOrDifferentSecondDrawingSetsNothing() {
        signIn(NEW_USER);
        GestureCodeActivity activity = open("from", "RegisterSuccess");
        draw(activity, "123");
        // A three-point drawing is rejected for being under four points, and the drawing after it
        // starts the pair again.
        assertEquals("请至少连接4个点以上", hint(activity));
        letTheGridReset();
        draw(activity, "1478");
        letTheGridReset();
        draw(activity, "1236");
        // 1478 followed by 1236 do not match, so nothing is saved and the screen stays open.
        assertEquals("两次绘制的图案不一致，请重新绘制", hint(activity));
        assertNull(storedGesture(NEW_USER));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void turningTheGestureOffNeedsTheRightOne() {
        signIn(USER);
        // The stored gesture is seeded as 12369 so the screen has one to check against.
        context().getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString(USER, "12369").commit();
        GestureCodeActivity activity = open("cancle", "sure");
        draw(activity, "1478");
        // A wrong drawing leaves 4 tries, and the stored gesture is unchanged.
        assertEquals("密码错误, 您还可以输入4次", hint(activity));
        assertEquals("12369", storedGesture(USER));
        letTheGridReset();
        draw(activity, "12369");
        // In this mode the right gesture removes the stored one and closes the screen.
        assertNull(storedGesture(USER));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPlainBroadcastFromOutsideDoesNotCloseTheLock() {
        signIn(USER);
        context().getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString(USER, "12369").commit();
        GestureCodeActivity activity = open("from", "welcome");
        // A broadcast with the screen's action and a finish value is sent from the test context;
        // the screen must stay open.
        context().sendBroadcast(new Intent("GesturebroadCast").putExtra("value", "finish"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void runningOutOfTriesLogsOut() throws Exception {
        signIn(USER);
        context().getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString(USER, "12369").commit();
        GestureCodeActivity activity = open("cancle", "modify");
        // Five wrong drawings use up every try; each one is followed by a grid reset.
        for (int i = 0; i < 5; i++) {
            draw(activity, "1478");
            letTheGridReset();
        }
        assertNull(storedGesture(USER));
        // Running out of tries clears both the gesture and the saved login token.
        assertNull(AppTokenPrefs.getAppString(context(), "loginToken", null));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("手势密码错误次数过多，请重新登录"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.imessage_message).performClick();
        idleUntil(activity::isFinishing);
        // Confirming the dialog finishes the screen with result code 100.
        assertEquals(100, shadowOf(activity).getResultCode());
    }
}
