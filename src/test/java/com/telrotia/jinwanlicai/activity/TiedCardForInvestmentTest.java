/*
 * Opens the card-binding screen with the extras the investment path uses and binds a card for an
 * unverified user with TiedCardActivityTest's helpers. It then follows the started intent into the
 * payment-detail screen. The check is that the investment extras survive the binding step: the
 * product id, the red-packet count (now an int) and the amount due.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;

/** Card binding as the confirm-investment screen opens it for a user without a card: then the investment's payment. */
public class TiedCardForInvestmentTest extends MoneyJobSupport {

    @Test
    public void bindingForAnInvestmentOpensItsPaymentWithTheRedPacket() throws Exception {
        String token = signIn(NEW_USER);
        Intent intent = new Intent(context(), TiedCardActivity.class);
        intent.putExtra("flag", "invest");
        intent.putExtra("markId", "101");
        intent.putExtra("markName", "精选计划A01");
        intent.putExtra("input", "1000");
        intent.putExtra("expected", "6.16");
        intent.putExtra("pay", "970.00");
        intent.putExtra("hbCount", "30");
        intent.putExtra("hbID", "");
        // accountMoney is read from the server's answer for product 101, so it matches the user's
        // actual balance.
        intent.putExtra("accountMoney", call("/rest/poputInvestH/101", "token", token).get("ableMoney").getAsString());
        final TiedCardActivity activity = start(TiedCardActivity.class, intent);
        idleUntil(() -> activity.bankList != null);
        TiedCardActivityTest.type(activity, R.id.tied_card_edt_real_name, "李四");
        TiedCardActivityTest.type(activity, R.id.tied_card_edt_id_card, "110101199505051230");
        TiedCardActivityTest.pickBank(activity, 1);
        TiedCardActivityTest.type(activity, R.id.tied_card_edt_bank_number, "6228480100009876543");
        TiedCardActivityTest.confirm(activity);
        Intent next = awaitStarted();
        assertEquals(PayDetailActivity.class.getName(), next.getComponent().getClassName());
        // hbCount goes in as the string 30 and must come out as an int extra; getIntExtra would
        // return the default 0 if it were still a string.
        assertEquals(30, next.getIntExtra("hbCount", 0));
        assertEquals("101", next.getStringExtra("markId"));

        final PayDetailActivity pay = start(PayDetailActivity.class, next);
        idleUntil(() -> text(pay, R.id.pay_detail_txt_bank_card).length() > 0);
        assertEquals("农业银行（尾号6543）", text(pay, R.id.pay_detail_txt_bank_card));
        // Worked figures: a 1000 investment with a 30 red packet leaves 970.00 to pay, shown
        // together with a -30元 deduction; the card again shows its last four digits, 6543.
        assertEquals("970.00元", text(pay, R.id.pay_detail_txt_pay));
        assertEquals("-30元", text(pay, R.id.pay_detail_txt_hb_money));
    }
}
