/*
 * Checks that closing the registration welcome screen finishes it and starts GestureCodeActivity
 * with "from" set to "RegisterSuccess" for a newly signed-in user.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RegisterSuccessActivityTest extends JobTestSupport {

    @Test
    public void closingTheWelcomeLeadsToSettingAGesture() throws Exception {
        signIn(NEW_USER);
        // Built through an ActivityController instead of start, so the test can run the screen
        // through pause, stop and destroy after the click.
        ActivityController<RegisterSuccessActivity> screen =
                Robolectric.buildActivity(RegisterSuccessActivity.class, new Intent(context(), RegisterSuccessActivity.class)).setup();
        idleFor(300);
        screen.get().findViewById(R.id.login_success_button).performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        // The next started intent is read only after the lifecycle has run to destroy.
        Intent next = nextStarted();
        assertEquals(GestureCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RegisterSuccess", next.getStringExtra("from"));
    }
}
