/*
 * Tests the trade-password change screen, opened with USER's phone in "currentPhoneNo". fillIn
 * enters the old, new and repeated passwords and submits. TradePasswordCheck asks the server
 * whether a value is the user's trade password, using the token from signIn. A valid change is
 * polled until 654321 is accepted. A mismatch and a four-digit entry must each show their toast,
 * and neither value may become the password. The forget link must pass the phone on and finish
 * this screen.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ModifySafePassActivityTest extends JobTestSupport {

    private static ModifySafePassActivity open() {
        Intent intent = new Intent(context(), ModifySafePassActivity.class);
        intent.putExtra("currentPhoneNo", USER);
        // Every test signs in as USER first, and the phone extra carries the same number.
        return start(ModifySafePassActivity.class, intent);
    }

    private static void fillIn(ModifySafePassActivity activity, String old, String fresh, String again) {
        ((EditText) activity.findViewById(R.id.modify_pass_edt_old)).setText(old);
        ((EditText) activity.findViewById(R.id.modify_pass_edt_new)).setText(fresh);
        ((EditText) activity.findViewById(R.id.modify_pass_edt_confirm)).setText(again);
        activity.findViewById(R.id.modify_pass_btn_submit).performClick();
    }

    @Test
    public void changesTheTradePassword() throws Exception {
        String token = signIn(USER);
        ModifySafePassActivity activity = open();
        fillIn(activity, "123456", "654321", "654321");
        // Polls until the server accepts 654321, which shows that the old trade password 123456
        // was replaced.
        idleUntil(() -> TradePasswordCheck.isTradePassword(server.origin(), token, "654321"));
    }

    @Test
    public void aMismatchOrAShortPasswordChangesNothing() throws Exception {
        String token = signIn(USER);
        ModifySafePassActivity activity = open();
        fillIn(activity, "123456", "445566", "445567");
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
        // Both entries match here, so only the length rule can reject 4455. Each toast is read
        // right after its click without idling.
        fillIn(activity, "123456", "4455", "4455");
        assertEquals("交易密码长度至少为6个字符", ShadowToast.getTextOfLatestToast());
        // Idles 300 ms so that anything the two clicks sent has reached the server before the
        // checks below.
        idleFor(300);
        assertFalse(TradePasswordCheck.isTradePassword(server.origin(), token, "445566"));
        assertFalse(TradePasswordCheck.isTradePassword(server.origin(), token, "4455"));
    }

    @Test
    public void theForgetLinkOpensTheResetWithThePhone() {
        signIn(USER);
        ModifySafePassActivity activity = open();
        activity.findViewById(R.id.modify_pass_txt_forget).performClick();
        Intent next = nextStarted();
        assertEquals(ForgetSafePassActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(USER, next.getStringExtra("currentPhoneNo"));
        // The screen finishes as well as starting the reset screen.
        assertTrue(activity.isFinishing());
    }
}
