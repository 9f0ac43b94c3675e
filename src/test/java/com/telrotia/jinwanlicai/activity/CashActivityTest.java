/*
 * Tests the withdrawal screen against the in-process server, using helpers from MoneyJobSupport.
 * `open` waits for the bank label to be filled. `submit` types an amount, taps withdraw and
 * returns `confirmDialog`. `confirm` types the trade password and taps the dialog's sure view. The
 * tests cover a successful withdrawal, which lowers the balance read by `shownBalance`, and a
 * wrong password. They also cover amounts refused as too low or as above the balance, and an
 * expired login.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.CashDialog;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CashActivityTest extends MoneyJobSupport {

    static CashActivity open(String token) throws Exception {
        final CashActivity activity = start(CashActivity.class, cashIntent(token));
        // The bank label is empty until the card answer arrives, so a non-empty label means the
        // screen is ready.
        idleUntil(() -> text(activity, R.id.cash_bank).length() > 0);
        return activity;
    }

    /** Types the amount and taps withdraw: the confirm dialog, or null when the amount is refused. */
    static CashDialog submit(CashActivity activity, String money) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.cash_money_number)).setText(money);
        // This pause is real time, with the looper not run meanwhile, so each `submit` call takes
        // over a second.
        Thread.sleep(1100);
        activity.findViewById(R.id.cash_action_submit).performClick();
        // The field stays null when the amount is refused before any dialog is built.
        return activity.confirmDialog;
    }

    static void confirm(CashDialog dialog, String password) {
        dialog.getPasswordEdit().setText(password);
        dialog.getSureView().performClick();
    }

    @Test
    public void withdrawalWithTradePasswordOpensTheSuccessScreenAndLowersTheBalance() throws Exception {
        String token = signIn(USER);
        // BigDecimal keeps the server's scale, so for example "5000.00" minus 1000 gives
        // "4000.00", which compares equal as a plain string.
        BigDecimal before = new BigDecimal(shownBalance(token));
        CashActivity activity = open(token);
        assertEquals("工商银行（尾号4567）", text(activity, R.id.cash_bank));
        // The icon is identified by the resource id its drawable was created from.
        assertEquals(R.mipmap.bank_icbc, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.cash_bank_icon)).getDrawable()).getCreatedFromResId());
        CashDialog dialog = submit(activity, "1000");
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals("提现 1000 元", dialog.getMoneyView().getText().toString());
        confirm(dialog, "123456");
        Intent next = awaitStarted();
        assertEquals(CashSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1000", next.getStringExtra("money"));
        assertEquals("icbc", next.getStringExtra("icon"));
        assertTrue(activity.isFinishing());
        // Takes the first MineFragmentBroadCast in the application's log; `get()` throws when none
        // was sent.
        assertEquals("refresh", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "MineFragmentBroadCast".equals(i.getAction())).findFirst().get().getStringExtra("refresh"));
        assertEquals(before.subtract(new BigDecimal("1000")).toPlainString(), shownBalance(token));
    }

    @Test
    public void wrongTradePasswordShowsThePromptAndWithdrawsNothing() throws Exception {
        String token = signIn(USER);
        CashActivity activity = open(token);
        String balance = text(activity, R.id.cash_able_money);
        CashDialog dialog = submit(activity, "500");
        // The prompt starts INVISIBLE. After the wrong password it becomes VISIBLE and the dialog
        // stays open.
        assertEquals(View.INVISIBLE, dialog.getPromptView().getVisibility());
        confirm(dialog, "654321");
        idleUntil(() -> dialog.getPromptView().getVisibility() == View.VISIBLE);
        assertTrue(dialog.isShowing());
        assertFalse(dialog.getPromptView().getText().toString().isEmpty());
        assertNull(nextStarted());
        // The balance shown before the attempt must still match what `shownBalance` reports
        // afterwards.
        assertEquals(balance, shownBalance(token));
    }

    @Test
    public void amountBelowTheMinimumOrAboveTheBalanceIsRefused() throws Exception {
        String token = signIn(USER);
        CashActivity activity = open(token);
        // Both "." and "99" get the same toast and no dialog.
        assertNull(submit(activity, "."));
        assertEquals("提现金额必须大于100", ShadowToast.getTextOfLatestToast());
        assertNull(submit(activity, "99"));
        assertEquals("提现金额必须大于100", ShadowToast.getTextOfLatestToast());
        // This is the balance plus one, for example "5000.00" becomes "5001.00". The dialog still
        // opens, so this amount is refused only after confirming.
        String tooMuch = new BigDecimal(text(activity, R.id.cash_able_money)).add(BigDecimal.ONE).toPlainString();
        confirm(submit(activity, tooMuch), "123456");
        idleUntil(() -> "可用余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }

    @Test
    public void expiredLoginSendsTheUserToTheLoginScreen() throws Exception {
        String token = signIn(USER);
        Intent intent = cashIntent(token);
        // The stored loginToken is overwritten after the intent is built from the valid token. The
        // test then expects LoginActivity and the expired-login toast.
        context().getSharedPreferences("AppToken", Context.MODE_PRIVATE).edit().putString("loginToken", "expired").commit();
        CashActivity activity = start(CashActivity.class, intent);
        Intent next = awaitStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
