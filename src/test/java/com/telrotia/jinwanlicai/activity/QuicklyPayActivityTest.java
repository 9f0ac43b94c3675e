/*
 * Covers the quick-pay screen for a recharge order. An order is created through the recharge flow,
 * the screen is opened on that intent and waited on until the bank name shows, then the SMS code
 * and trade password are typed and confirm is pressed. Results are checked through the started
 * PayResultActivity, the balance shown for the token and the server's payResult code for the
 * order. The code used is the last SMS the server recorded for the card's phone, 13800000001.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.telrotia.jinwanlicai.huawei.R;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QuicklyPayActivityTest extends MoneyJobSupport {

    static QuicklyPayActivity openOrder(Intent intent) throws Exception {
        final QuicklyPayActivity activity = start(QuicklyPayActivity.class, intent);
        // A non-empty bank name marks the order details as loaded and the form as ready for input.
        idleUntil(() -> text(activity, R.id.quickly_pay_bank_name).length() > 0);
        return activity;
    }

    static void pay(QuicklyPayActivity activity, String code, String password) {
        ((EditText) activity.findViewById(R.id.quickly_pay_edt_verification_code)).setText(code);
        ((EditText) activity.findViewById(R.id.quickly_pay_edt_deal_password)).setText(password);
        activity.findViewById(R.id.quickly_pay_btn_confirm_pay).performClick();
    }

    @Test
    public void smsCodeAndTradePasswordPayTheRechargeAndRaiseTheBalance() throws Exception {
        String token = signIn(USER);
        // The balance is kept as a BigDecimal so the expected value adds exactly; for example,
        // 500.00 before must read 1500.00 after the 1000.00 recharge.
        BigDecimal before = new BigDecimal(shownBalance(token));
        QuicklyPayActivity activity = openOrder(rechargeOrder(token, "1000"));
        assertEquals("工商银行（尾号4567）", text(activity, R.id.quickly_pay_bank_name));
        assertEquals("13800000001", text(activity, R.id.quickly_pay_bank_phone));
        assertEquals("1000.00元", text(activity, R.id.quickly_pay_txt_pay));
        pay(activity, server.lastSms("13800000001"), "123456");
        Intent result = awaitStarted();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("isSuccess", false));
        assertEquals("1000.00", result.getStringExtra("money"));
        assertTrue(activity.isFinishing());
        assertEquals(before.add(new BigDecimal("1000.00")).toPlainString(), shownBalance(token));
    }

    @Test
    public void wrongTradePasswordOrCodeLeaveTheOrderUnpaid() throws Exception {
        String token = signIn(USER);
        QuicklyPayActivity activity = openOrder(rechargeOrder(token, "300"));
        String code = server.lastSms("13800000001");
        pay(activity, code, "654321");
        idleUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code that cannot equal the real one: 111111 if the sent code happens to be
        // 000000, otherwise 000000.
        pay(activity, code.equals("000000") ? "111111" : "000000", "123456");
        idleUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The empty code is refused at once: the toast is asserted with no idling.
        pay(activity, "", "123456");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
        // The unpaid order is read back from the server as R0002, while the superseded order in
        // the resend test reads R0003.
        assertEquals("R0002", call("/rest/payResult", "token", token, "orderNo", activity.orderNumber).get("rcd").getAsString());
    }

    @Test
    public void resendAfterTheCountdownMakesANewOrderPaidWithTheNewCode() throws Exception {
        String token = signIn(USER);
        QuicklyPayActivity activity = openOrder(rechargeOrder(token, "200"));
        final String first = activity.orderNumber, firstToken = activity.codeToken;
        // Advances the main looper 181 seconds so the countdown's posted callbacks all run; the
        // re-order link is then expected to be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quickly_pay_txt_repay_order).getVisibility());
        activity.findViewById(R.id.quickly_pay_txt_repay_order).performClick();
        // A change in codeToken marks the new order as created and its SMS as sent, so lastSms now
        // returns the new code.
        idleUntil(() -> !firstToken.equals(activity.codeToken));
        assertNotEquals(first, text(activity, R.id.quickly_pay_order_number));
        pay(activity, server.lastSms("13800000001"), "123456");
        Intent result = awaitStarted();
        assertTrue(result.getBooleanExtra("isSuccess", false));
        // The first order number is checked afterwards to show that it was not the one paid.
        assertEquals("R0003", call("/rest/payResult", "token", token, "orderNo", first).get("rcd").getAsString());
    }

    @Test
    public void unpaidOrderIsPolledFiveMoreTimesThenShownAsProcessing() throws Exception {
        QuicklyPayActivity activity = openOrder(rechargeOrder(signIn(USER), "100"));
        // queryPayResult is called directly on an order that was never paid. A timerState of 5
        // then shows five polls ran before PayResultActivity started with isSuccess false.
        activity.queryPayResult();
        Intent result = awaitStarted();
        assertEquals(5, activity.timerState);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("isSuccess", true));
    }
}
