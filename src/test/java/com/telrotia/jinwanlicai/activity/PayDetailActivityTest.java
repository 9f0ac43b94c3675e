/*
 * Tests the screen that pays an investment in product 101. open first creates a real order on the
 * server. It reads the balance, picks an amount, and creates a recharge for the part that the
 * balance and a 30 yuan red packet leave uncovered. It then starts the screen with those values
 * and the order number. confirm types the SMS code and trade password and presses pay, and
 * payResult asks the server for the order's state code. The tests expect R0001 after a good
 * payment and R0002 after refused attempts. The last test points the HTTP client at an unreachable
 * address.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayDetailActivityTest extends MoneyJobSupport {

    /**
     * The payment screen as the confirm-investment screen opens it (PayOrderCallback) for product 101 with a 30 yuan
     * red packet, the amount about 10000 above the balance.
     */
    static PayDetailActivity open(String token) throws Exception {
        // The balance comes from the invest popup endpoint for product 101 and is kept as a string
        // so that its exact decimals reach the extras.
        String accountMoney = call("/rest/poputInvestH/101", "token", token).get("ableMoney").getAsString();
        // Rounds the balance plus 10000 up to the next multiple of 100. For a balance of 2345.67:
        // 12345.67 / 100 = 123.4567, which ROUND_UP at scale 0 turns into 124, and
        // movePointRight(2) gives 12400.
        BigDecimal input = new BigDecimal(accountMoney).add(new BigDecimal(10000)).divide(new BigDecimal(100), 0, BigDecimal.ROUND_UP).movePointRight(2);
        // The amount still to pay is the investment minus the balance and the 30 yuan red packet.
        // With the numbers above, 12400 - 2345.67 - 30 = 10024.33.
        String pay = input.subtract(new BigDecimal(accountMoney)).subtract(new BigDecimal(30)).toPlainString();
        JsonObject card = call("/rest/rechargeTo", "token", token);
        // The recharge order is built from the card fields read back from rechargeTo, so the
        // screen gets an order number the server already knows.
        JsonObject order = call("/rest/rechargeSaveHnew", "token", token, "userId", card.get("userId").getAsString(),
                "idNo", card.get("cardId").getAsString(), "realName", card.get("realName").getAsString(),
                "cardNo", card.get("cardNo").getAsString(), "userAccountRecharge.money", pay);
        Intent intent = new Intent(context(), PayDetailActivity.class);
        intent.putExtra("markId", "101");
        intent.putExtra("markName", "精选计划A01");
        intent.putExtra("input", input.toPlainString());
        intent.putExtra("expected", "369.86");
        intent.putExtra("pay", pay);
        // This is the same 30 that was subtracted from pay above. The first test expects it on the
        // red-packet line as -30元.
        intent.putExtra("hbCount", 30);
        intent.putExtra("hbID", "");
        intent.putExtra("accountMoney", accountMoney);
        intent.putExtra("order_number", order.get("order_no").getAsString());
        final PayDetailActivity activity = start(PayDetailActivity.class, intent);
        // The bank-card line fills only after the screen's own request answers, so open waits for
        // it before returning.
        idleUntil(() -> text(activity, R.id.pay_detail_txt_bank_card).length() > 0);
        return activity;
    }

    static void confirm(PayDetailActivity activity, String code, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.pay_detail_edt_verification_code)).setText(code);
        ((EditText) activity.findViewById(R.id.pay_detail_edt_deal_password)).setText(password);
        // Waits 1100 ms before the pay click, so repeated calls in one test are spaced apart.
        Thread.sleep(1100);
        activity.findViewById(R.id.pay_detail_btn_confirm_pay).performClick();
    }

    static String payResult(String token, PayDetailActivity activity) throws Exception {
        // Looks up the order by the number the activity holds in orderNumber; the value read is
        // rcd.
        return call("/rest/payResult", "token", token, "orderNo", activity.orderNumber).get("rcd").getAsString();
    }

    @Test
    public void showsTheOrderAndPaysItWithTheSmsCodeAndTradePassword() throws Exception {
        final String token = signIn(USER);
        final PayDetailActivity activity = open(token);
        String able = activity.getIntent().getStringExtra("accountMoney");
        String pay = activity.getIntent().getStringExtra("pay");
        assertEquals("工商银行（尾号4567）", text(activity, R.id.pay_detail_txt_bank_card));
        assertEquals("13800000001", text(activity, R.id.pay_detail_txt_bank_phone));
        // setScale(2) with no rounding mode keeps a value like 10024.33 as it is, but it would
        // throw ArithmeticException if pay had more than two decimals.
        assertEquals(new BigDecimal(pay).setScale(2).toPlainString() + "元", text(activity, R.id.pay_detail_txt_pay));
        assertEquals(activity.getIntent().getStringExtra("input") + "元", text(activity, R.id.pay_detail_txt_buy));
        assertEquals("-" + able + "元", text(activity, R.id.pay_detail_txt_account_money));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_detail_rel_hb_money).getVisibility());
        assertEquals("-30元", text(activity, R.id.pay_detail_txt_hb_money));
        // server.lastSms returns the latest code the server holds for USER. Here that is the code
        // sent while the screen loaded.
        confirm(activity, server.lastSms(USER), "123456");
        idleUntil(() -> "R0001".equals(payResult(token, activity)));
    }

    @Test
    public void incompleteInputOrWrongTradePasswordLeaveTheOrderUnpaid() throws Exception {
        String token = signIn(USER);
        PayDetailActivity activity = open(token);
        String code = server.lastSms(USER);
        // These three toasts are read straight after their clicks with no idle. The second attempt
        // drops the code's first character.
        confirm(activity, "", "123456");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        confirm(activity, code.substring(1), "123456");
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        confirm(activity, code, "");
        assertEquals("请输入交易密码", ShadowToast.getTextOfLatestToast());
        confirm(activity, code, "654321");
        // Only the wrong trade password is polled for. Afterwards the screen must still be open,
        // and the server must still report the order as R0002.
        idleUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("R0002", payResult(token, activity));
    }

    @Test
    public void anInvestRequestThatCannotReachTheServerSaysSo() throws Exception {
        PayDetailActivity activity = open(signIn(USER));
        // The address is set after open, so only the requestInvest call below sees the loopback
        // port 1. The finally block restores the server's origin for later tests.
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            activity.requestInvest();
            idleUntil(() -> "连接网络失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(HttpClient.SERVER_PROPERTY, server.origin());
        }
    }
}
