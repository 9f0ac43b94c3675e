/*
 * Checks the forgotten-trade-password screen for the signed-in user, whose phone comes in the
 * "currentPhoneNo" extra. askForCode requests an SMS code and waits for it, and fillIn submits a
 * code and a new password. A correct code shows a success dialog whose button closes the screen,
 * and TradePasswordCheck confirms on the server that the new password works. Without a code, or
 * with a wrong one, the password is unchanged.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ForgetSafePassActivityTest extends JobTestSupport {

    private static ForgetSafePassActivity open() {
        Intent intent = new Intent(context(), ForgetSafePassActivity.class);
        intent.putExtra("currentPhoneNo", USER);
        return start(ForgetSafePassActivity.class, intent);
    }

    private static void askForCode(ForgetSafePassActivity activity) throws Exception {
        activity.findViewById(R.id.forget_safe_pass_verify_button).performClick();
        // Waiting for the disabled button as well as the SMS ensures the code request has gone out
        // before the code is typed.
        idleUntil(() -> server.lastSms(USER) != null && !activity.verifyButton.isEnabled());
    }

    private static void fillIn(ForgetSafePassActivity activity, String code, String password) {
        ((EditText) activity.findViewById(R.id.forget_safe_pass_verify_code)).setText(code);
        ((EditText) activity.findViewById(R.id.forget_safe_pass_new_pass)).setText(password);
        activity.findViewById(R.id.forget_safe_pass_action_button).performClick();
    }

    @Test
    public void resetsTheTradePasswordWithTheSmsCode() throws Exception {
        String token = signIn(USER);
        ForgetSafePassActivity activity = open();
        askForCode(activity);
        fillIn(activity, server.lastSms(USER), "778899");
        // Success is reported in a dialog rather than a toast, so the test waits for the latest
        // dialog to show.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(dialog.getWindow().getDecorView()).contains("交易密码已经重置成功"));
        dialog.findViewById(R.id.imessage_message).performClick();
        assertTrue(activity.isFinishing());
        // The new trade password is checked against the server with the user's token.
        assertTrue(TradePasswordCheck.isTradePassword(server.origin(), token, "778899"));
    }

    @Test
    public void withoutACodeOrWithAWrongOneThePasswordStays() throws Exception {
        String token = signIn(USER);
        ForgetSafePassActivity activity = open();
        fillIn(activity, "123456", "778800");
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        askForCode(activity);
        // The code is made to differ from the real SMS code: 111111 if that is 000000, otherwise
        // 000000.
        fillIn(activity, server.lastSms(USER).equals("000000") ? "111111" : "000000", "778800");
        idleUntil(() -> "短信验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The server must reject the password that was only typed.
        assertFalse(TradePasswordCheck.isTradePassword(server.origin(), token, "778800"));
    }
}
