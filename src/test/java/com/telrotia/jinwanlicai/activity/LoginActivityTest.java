package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends JobTestSupport {

    @Test
    public void aNewPhoneGoesOnToRegisterWithItsSession() throws Exception {
        LoginActivity activity = start(LoginActivity.class);
        EditText phone = activity.findViewById(R.id.login_regist_phone);
        Button next = activity.findViewById(R.id.login_regist_next);
        phone.setText("1390000000");
        assertFalse(next.isEnabled());
        phone.append("9");
        assertTrue(next.isEnabled());
        next.performClick();
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(RegisterActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("13900000009", started[0].getStringExtra("phone_number"));
        assertTrue(started[0].getStringExtra("sessionid").startsWith("JSESSIONID="));
    }

    @Test
    public void aRegisteredPhoneIsNotSentToRegister() throws Exception {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.login_regist_phone)).setText(USER);
        activity.findViewById(R.id.login_regist_next).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
