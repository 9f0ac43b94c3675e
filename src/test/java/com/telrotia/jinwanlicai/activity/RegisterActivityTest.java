/*
 * Drives registration the way a user reaches it. The phone is typed on LoginActivity's register
 * step, whose next button starts RegisterActivity. The test starts that intent, may ask for a new
 * SMS code, and then fills in the code, password and agreement box. Success is checked through the
 * next started screen, the stored loginToken and the UserId preference; failure through toasts and
 * a missing token. The optional "from" extra given to LoginActivity changes where a finished
 * registration leads, for example to MainActivity for "gesture".
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends JobTestSupport {

    /** The phone-entry step as the user takes it: the screen it opens for a new phone. */
    private static RegisterActivity registerScreen(String phone, String from) throws Exception {
        Intent login = new Intent(context(), LoginActivity.class);
        // "from" is only added when non-null, so a null argument tests the plain entry with no
        // such extra.
        if (from != null) {
            login.putExtra("from", from);
        }
        LoginActivity entry = start(LoginActivity.class, login);
        ((EditText) entry.findViewById(R.id.login_regist_phone)).setText(phone);
        entry.findViewById(R.id.login_regist_next).performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polls for; nextStarted is
        // called until one appears, so the register screen is started only after the phone step
        // has finished.
        idleUntil(() -> (started[0] = nextStarted()) != null);
        return start(RegisterActivity.class, started[0]);
    }

    private static void askForCode(RegisterActivity activity, String phone) throws Exception {
        activity.findViewById(R.id.register_code_button).performClick();
        // Waits for both a code in the server's SMS log for this phone and a disabled code button,
        // so the request was sent and the button has locked.
        idleUntil(() -> server.lastSms(phone) != null && !activity.codeButton.isEnabled());
    }

    private static void fillIn(RegisterActivity activity, String code, boolean agree) {
        ((EditText) activity.findViewById(R.id.register_code)).setText(code);
        ((EditText) activity.findViewById(R.id.register_password)).setText("abcd1234");
        ((CheckBox) activity.findViewById(R.id.regiester_check)).setChecked(agree);
        activity.findViewById(R.id.register).performClick();
    }

    private static String token() {
        return AppTokenPrefs.getAppString(context(), "loginToken", null);
    }

    @Test
    public void registersWithCaptchaAndSmsCodeThenIsLoggedIn() throws Exception {
        String phone = "13700000011";
        RegisterActivity activity = registerScreen(phone, null);
        askForCode(activity, phone);
        // The code used is whatever the server last sent to this phone, so the one from askForCode
        // is used rather than the code sent at phone entry.
        fillIn(activity, server.lastSms(phone), true);
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(RegisterSuccessActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNotNull(token());
        assertEquals(phone, context().getSharedPreferences("UserId", Context.MODE_PRIVATE).getString("UserId", null));
    }

    @Test
    public void theCodeSentOnPhoneEntryRegistersWithoutAskingAgain() throws Exception {
        String phone = "13700000014";
        RegisterActivity activity = registerScreen(phone, null);
        // The screen shows the entered phone, and the code already sent at phone entry registers
        // with no second request.
        assertTrue(text(activity, R.id.register_id).contains(phone));
        fillIn(activity, server.lastSms(phone), true);
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(RegisterSuccessActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void aWrongSmsCodeOrNoAgreementRegistersNobody() throws Exception {
        String phone = "13700000012";
        RegisterActivity activity = registerScreen(phone, null);
        askForCode(activity, phone);
        // With the agreement unchecked, the correct code is refused on the screen itself: the
        // toast is asserted with no idling.
        fillIn(activity, server.lastSms(phone), false);
        assertEquals("请阅读服务协议", ShadowToast.getTextOfLatestToast());
        // Uses 111111 only when the real code is 000000, so the wrong code can never match.
        String wrong = server.lastSms(phone).equals("000000") ? "111111" : "000000";
        fillIn(activity, wrong, true);
        idleUntil(() -> "短信验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(token());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registeringAfterAForgottenGestureReturnsToMainAndDropsTheOldGesture() throws Exception {
        // Seeds a UserId and a gesture stored in that user's own preferences file, so the test can
        // see the gesture dropped after registering from the "gesture" path.
        context().getSharedPreferences("UserId", Context.MODE_PRIVATE).edit().putString("UserId", USER).commit();
        context().getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString(USER, "12369").commit();
        String phone = "13700000013";
        RegisterActivity activity = registerScreen(phone, "gesture");
        askForCode(activity, phone);
        fillIn(activity, server.lastSms(phone), true);
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        // The old user's gesture entry must be gone and UserId must now name the new phone.
        assertNull(context().getSharedPreferences(USER, Context.MODE_PRIVATE).getString(USER, null));
        assertEquals(phone, context().getSharedPreferences("UserId", Context.MODE_PRIVATE).getString("UserId", null));
    }
}
