/*
 * Tests the login-password change screen. fillIn fills the old, new and repeated fields and
 * submits, and passwordIs checks the result by trying a server login. A valid change is polled
 * until the new password logs in. A mismatched repetition must show a toast and leave PASSWORD
 * working. The forget link must start ForgetLoginPassActivity with the signed-in phone.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ModifyLoginPassActivityTest extends JobTestSupport {

    private static void fillIn(ModifyLoginPassActivity activity, String old, String fresh, String again) {
        ((EditText) activity.findViewById(R.id.modify_pass_edt_old)).setText(old);
        ((EditText) activity.findViewById(R.id.modify_pass_edt_new)).setText(fresh);
        ((EditText) activity.findViewById(R.id.modify_pass_edt_confirm)).setText(again);
        activity.findViewById(R.id.modify_pass_btn_submit).performClick();
    }

    /**
     * An IllegalArgumentException from server.login counts as a rejected password, so a poll on
     * this turns true once the change has reached the server.
     */
    private static boolean passwordIs(String phone, String password) {
        try {
            server.login(phone, password);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Test
    public void changesTheLoginPassword() throws Exception {
        // The change is made on NEW_USER. The other two tests sign in as USER, and one of them
        // checks USER against PASSWORD, which this test leaves untouched.
        signIn(NEW_USER);
        ModifyLoginPassActivity activity = start(ModifyLoginPassActivity.class);
        fillIn(activity, PASSWORD, "changed77", "changed77");
        idleUntil(() -> passwordIs(NEW_USER, "changed77"));
    }

    @Test
    public void aMismatchedRepetitionChangesNothing() throws Exception {
        signIn(USER);
        ModifyLoginPassActivity activity = start(ModifyLoginPassActivity.class);
        fillIn(activity, PASSWORD, "changed77", "changed78");
        // The toast is read straight after the click with no idle, so it comes from the screen's
        // own check.
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
        // Idles 300 ms so that any request the click queued has run before the old password is
        // tried.
        idleFor(300);
        assertTrue(passwordIs(USER, PASSWORD));
    }

    @Test
    public void theForgetLinkOpensTheResetForTheSignedInPhone() {
        signIn(USER);
        ModifyLoginPassActivity activity = start(ModifyLoginPassActivity.class);
        activity.findViewById(R.id.modify_pass_txt_forget).performClick();
        Intent next = nextStarted();
        assertEquals(ForgetLoginPassActivity.class.getName(), next.getComponent().getClassName());
        // The phone extra must equal the number passed to signIn.
        assertEquals(USER, next.getStringExtra("phone"));
    }
}
