/*
 * Checks the forgotten-login-password screen for a phone passed in the "phone" extra. The user
 * must request an SMS code from the test server, enter it and a new password twice, and then the
 * screen finishes. Submitting before requesting a code, or with a wrong code, leaves the old
 * password in place.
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

public class ForgetLoginPassActivityTest extends JobTestSupport {

    private static ForgetLoginPassActivity open(String phone) {
        Intent intent = new Intent(context(), ForgetLoginPassActivity.class);
        intent.putExtra("phone", phone);
        return start(ForgetLoginPassActivity.class, intent);
    }

    /**
     * The same password goes into both the new and the confirm field, so only the code decides the
     * outcome.
     */
    private static void fillIn(ForgetLoginPassActivity activity, String code, String password) {
        ((EditText) activity.findViewById(R.id.forget_login_pass_code)).setText(code);
        ((EditText) activity.findViewById(R.id.forget_login_pass_new_pass)).setText(password);
        ((EditText) activity.findViewById(R.id.forget_login_pass_confirm_pass)).setText(password);
        activity.findViewById(R.id.forget_login_pass_submit).performClick();
    }

    @Test
    public void resetsTheLoginPasswordWithTheSmsCode() throws Exception {
        ForgetLoginPassActivity activity = open(NEW_USER);
        activity.findViewById(R.id.forget_login_pass_send_code).performClick();
        // Waits until the server has recorded an SMS and the send button is disabled, which means
        // the request has gone out.
        idleUntil(() -> server.lastSms(NEW_USER) != null && !activity.sendCodeButton.isEnabled());
        fillIn(activity, server.lastSms(NEW_USER), "newpass88");
        idleUntil(activity::isFinishing);
        // Logs in on the test server with the new password.
        server.login(NEW_USER, "newpass88");
    }

    @Test
    public void withoutACodeOrWithAWrongOneThePasswordStays() throws Exception {
        ForgetLoginPassActivity activity = open(USER);
        fillIn(activity, "123456", "newpass99");
        // Before any code has been requested, the get-code toast appears whatever code is typed.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.forget_login_pass_send_code).performClick();
        idleUntil(() -> server.lastSms(USER) != null && !activity.sendCodeButton.isEnabled());
        // The chosen code always differs from the real one: 111111 if the SMS was 000000,
        // otherwise 000000.
        fillIn(activity, server.lastSms(USER).equals("000000") ? "111111" : "000000", "newpass99");
        idleUntil(() -> "短信验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The original password must still log in.
        assertTrue(server.login(USER, PASSWORD) != null);
    }
}
