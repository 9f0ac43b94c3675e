/*
 * Tests the start ad screen. The countdown should end by opening MainActivity. The skip button
 * should open MainActivity at once. Tapping the image should open H5JSActivity with the stored
 * page. The `@Before` step stores the image URL (served by the in-process server) under "second"
 * and the page URL under "second_detail" in SharedPrefs before each screen starts.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;

public class AdsActivityTest extends JobTestSupport {

    private static final String PAGE = "http://127.0.0.1/html/app/start/index.html";

    @Before
    public void storeStartImage() {
        SharedPrefs.setString(context(), "second", server.origin() + "/img/start_page_720x1296.png");
        SharedPrefs.setString(context(), "second_detail", PAGE);
    }

    @Test
    public void countdownEndsInMain() throws Exception {
        AdsActivity activity = start(AdsActivity.class);
        // Seeing "3" with nothing started yet shows that MainActivity follows only the end of the
        // countdown; at the end the label reads "0".
        idleUntil(() -> text(activity, R.id.ads_countdown).equals("3"));
        assertNull(nextStarted());
        idleUntil(activity::isFinishing);
        assertEquals("0", text(activity, R.id.ads_countdown));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void skipOpensMainAndTheImageOpensItsPage() throws Exception {
        AdsActivity skipped = start(AdsActivity.class);
        skipped.findViewById(R.id.ads_skip).performClick();
        assertTrue(skipped.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After a skip, 1.5 s of running the looper must start nothing more, so the countdown does
        // not open MainActivity a second time.
        idleFor(1500);
        assertNull(nextStarted());

        AdsActivity tapped = start(AdsActivity.class);
        tapped.findViewById(R.id.ads_image).performClick();
        Intent page = nextStarted();
        assertEquals(H5JSActivity.class.getName(), page.getComponent().getClassName());
        // The stored page URL is passed through unchanged in the "web_url" extra.
        assertEquals(PAGE, page.getStringExtra("web_url"));
        assertTrue(tapped.isFinishing());
    }
}
