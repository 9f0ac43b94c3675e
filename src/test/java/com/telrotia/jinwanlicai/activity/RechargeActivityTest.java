/*
 * Checks the recharge amount screen. With a bound card, an amount leads to QuicklyPayActivity for
 * a new server-side order that carries the amount and bank id, and the card row shows the bank
 * name and limits. Without a card, the amount goes to card binding instead, and an empty amount is
 * refused with a toast. rechargeOrder and rechargeIntent come from MoneyJobSupport.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RechargeActivityTest extends MoneyJobSupport {

    @Test
    public void amountWithBoundCardOpensQuickPayForANewOrder() throws Exception {
        String token = signIn(USER);
        Intent next = rechargeOrder(token, "1000");
        assertEquals(QuicklyPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1000", next.getStringExtra("pay"));
        assertEquals("icbc", next.getStringExtra("bank_id"));
        // The order number from the intent is looked up on the server, which reports rcd R0001 and
        // the amount with two decimals.
        JsonObject order = call("/rest/payOrder", "token", token, "orderNo", next.getStringExtra("order_number"));
        assertEquals("R0001", order.get("rcd").getAsString());
        assertEquals("1000.00", order.get("money").getAsString());
    }

    @Test
    public void boundCardRowShowsTheCardAndItsLimit() throws Exception {
        RechargeActivity activity = start(RechargeActivity.class, rechargeIntent(signIn(USER)));
        assertEquals("工商银行（尾号4567）", text(activity, R.id.recharge_txt_bank_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recharge_rel_bank_card).getVisibility());
        assertEquals("单笔5万，单日20万", text(activity, R.id.recharge_txt_bank_limit));
    }

    @Test
    public void withoutCardTheAmountGoesToCardBinding() throws Exception {
        RechargeActivity activity = start(RechargeActivity.class, rechargeIntent(signIn(NEW_USER)));
        assertEquals(View.GONE, activity.findViewById(R.id.recharge_rel_bank_card).getVisibility());
        ((EditText) activity.findViewById(R.id.recharge_edt_input)).setText("500");
        // The confirm click comes after 1.1 s of wall-clock time, the same wait used in the
        // empty-amount test.
        Thread.sleep(1100);
        activity.findViewById(R.id.recharge_btn_confirm).performClick();
        Intent next = nextStarted();
        assertEquals(TiedCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("mine", next.getStringExtra("flag"));
        assertEquals("500", next.getStringExtra("pay"));
        // After handing the amount to TiedCardActivity with flag "mine", the recharge screen
        // finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAmountIsRefused() throws Exception {
        RechargeActivity activity = start(RechargeActivity.class, rechargeIntent(signIn(USER)));
        Thread.sleep(1100);
        activity.findViewById(R.id.recharge_btn_confirm).performClick();
        // The refusal toast is read after 300 ms of idling, and no activity may have been started.
        idleFor(300);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
