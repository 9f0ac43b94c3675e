/*
 * Follows where the launch screen routes. On a first run it goes to the guide and from there to
 * main. On later runs it goes to the ads screen once main has stored a start image, to the gesture
 * lock for a signed-in user with a saved gesture, and otherwise straight to main. The isFirst and
 * start-image preferences written in one step decide where the next launch goes.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.SharedPrefs;

import org.junit.After;
import org.junit.Test;

public class LaunchActivityTest extends JobTestSupport {

    /** Lets answers to requests this test started arrive before the next test begins. */
    @After
    public void settle() throws InterruptedException {
        idleFor(1500);
    }

    @Test
    public void firstRunShowsTheGuideThenMainWhichKeepsTheStartImageForTheNextRun() throws Exception {
        start(LaunchActivity.class);
        Intent guide = nextStarted();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity guideActivity = start(GuideActivity.class, guide);
        // Opening the guide by itself clears isFirst, before any button is tapped.
        assertFalse(SharedPrefs.getBoolean2(context(), "isFirst", true));
        ViewPager pages = guideActivity.findViewById(R.id.guide_vp);
        assertEquals(4, pages.getAdapter().getCount());
        // Index 3 is the last of the four pages, where the go button is pressed. The short idle
        // lets the pager settle first.
        pages.setCurrentItem(3);
        idleFor(100);
        guideActivity.findViewById(R.id.guide_btn_go).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(guideActivity.isFinishing());

        start(MainActivity.class, main);
        // Main fetches the start image in the background. The second launch below only goes to ads
        // once that address is saved under second.
        idleUntil(() -> !SharedPrefs.getString2(context(), "second", "").isEmpty());
        assertTrue(SharedPrefs.getString2(context(), "second", "").contains("/img/start_page"));
        assertTrue(SharedPrefs.getString2(context(), "second_detail", "").endsWith("/html/app/start/index.html"));
        // Drains every intent main started, so the next nextStarted call returns only the
        // launcher's.
        while (nextStarted() != null) {
        }

        start(LaunchActivity.class);
        assertEquals(AdsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserWithAGestureIsAskedItAndUnlocksIntoMain() {
        SharedPrefs.setBoolean(context(), "isFirst", false);
        signIn(USER);
        // The gesture is kept in a preferences file named after the user, under the user's own
        // key. commit writes it synchronously, before the launch reads it.
        context().getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString(USER, "1236").commit();
        start(LaunchActivity.class);
        Intent gesture = nextStarted();
        assertEquals(GestureCodeActivity.class.getName(), gesture.getComponent().getClassName());
        GestureCodeActivity lock = start(GestureCodeActivity.class, gesture);
        GestureCodeActivityTest.draw(lock, "1236");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void laterRunWithoutStartImageOpensMain() {
        // With isFirst cleared and no start image saved in this test, main is the route taken.
        SharedPrefs.setBoolean(context(), "isFirst", false);
        start(LaunchActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
