/*
 * Walks the phone-number screen through the two branches its next button takes after the server
 * answers. An unknown number goes on to registration, carrying the server session. A registered
 * number goes to the password step of the same register screen. The login tests reach that step
 * from main's mine tab through passwordStep. It leaves the phone screen in entry so the test can
 * later see that screen close once login completes.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends JobTestSupport {

    @Test
    public void aNewPhoneGoesOnToRegisterWithItsSession() throws Exception {
        LoginActivity activity = start(LoginActivity.class);
        EditText phone = activity.findViewById(R.id.login_regist_phone);
        Button next = activity.findViewById(R.id.login_regist_next);
        // Ten digits keep next disabled; appending the eleventh enables it.
        phone.setText("1390000000");
        assertFalse(next.isEnabled());
        phone.append("9");
        assertTrue(next.isEnabled());
        next.performClick();
        Intent[] started = new Intent[1];
        // The register screen only starts after the server answers, so the test polls and keeps
        // the first intent that appears.
        idleUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(RegisterActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("13900000009", started[0].getStringExtra("phone_number"));
        // The session cookie from the phone check is handed on, so registration continues in the
        // same server session.
        assertTrue(started[0].getStringExtra("sessionid").startsWith("JSESSIONID="));
    }

    /**
     * Set by each passwordStep call. It is static because that helper is static.
     */
    private static LoginActivity entry;

    /** 我的 → 登录/注册 → a registered phone → 下一步: the password step it opens (entry is the phone screen). */
    private static RegisterActivity passwordStep(MainActivity main) throws Exception {
        main.findViewById(R.id.main_li_tab_mine).performClick();
        idleFor(300);
        main.findViewById(R.id.mine_bt_login_and_registration).performClick();
        Intent[] started = new Intent[1];
        // Intents started before the login screen are consumed and skipped until the LoginActivity
        // one arrives.
        idleUntil(() -> (started[0] = nextStarted()) != null && started[0].getComponent().getClassName().equals(LoginActivity.class.getName()));
        entry = start(LoginActivity.class, started[0]);
        ((EditText) entry.findViewById(R.id.login_regist_phone)).setText(USER);
        entry.findViewById(R.id.login_regist_next).performClick();
        idleUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(RegisterActivity.class.getName(), started[0].getComponent().getClassName());
        // The login flag and the hidden code row mark this as the password step rather than
        // new-user registration.
        assertTrue(started[0].getBooleanExtra("login", false));
        RegisterActivity step = start(RegisterActivity.class, started[0]);
        assertEquals(View.GONE, step.findViewById(R.id.register_code_ll).getVisibility());
        assertTrue(text(step, R.id.register_id).contains(USER));
        return step;
    }

    @Test
    public void aRegisteredPhoneLogsInWithItsPasswordAndMineShowsIt() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Main wires its tab click listeners asynchronously, so a click before this would do
        // nothing.
        idleUntil(main.findViewById(R.id.main_li_tab_mine)::hasOnClickListeners);
        RegisterActivity step = passwordStep(main);
        ((EditText) step.findViewById(R.id.register_password)).setText(PASSWORD);
        step.findViewById(R.id.register).performClick();
        idleUntil(step::isFinishing);
        // After a good password the token is saved and no further screen opens. Both the password
        // step and the phone screen then close, and main's mine tab shows the masked number.
        assertNotNull(AppTokenPrefs.getAppString(context(), "loginToken", null));
        assertNull(nextStarted());
        idleUntil(entry::isFinishing);
        idleUntil(() -> text(main, R.id.mine_tv_phone).equals("138****0001"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        MainActivity main = start(MainActivity.class);
        idleUntil(main.findViewById(R.id.main_li_tab_mine)::hasOnClickListeners);
        RegisterActivity step = passwordStep(main);
        ((EditText) step.findViewById(R.id.register_password)).setText("wrong1234");
        step.findViewById(R.id.register).performClick();
        // A wrong password leaves the step open with the server's error toast and saves no token.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名不存在或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(step.isFinishing());
        assertNull(AppTokenPrefs.getAppString(context(), "loginToken", null));
    }
}
