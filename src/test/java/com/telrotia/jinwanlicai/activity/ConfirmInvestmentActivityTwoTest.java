/*
 * Drives the second confirm screen, reached by project id alone, against the test server. The
 * tests cover joining with the trade password, a wrong password, recharging a shortfall, a token
 * made stale by a second login, the agreement and recharge links, and card binding for a card-less
 * user. open waits until the project, the user and the card have loaded, and confirmWith types an
 * amount, clicks confirm and optionally answers the password sheet.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ConfirmInvestmentActivityTwoTest extends JobTestSupport {

    private static ConfirmInvestmentActivityTwo open(int projectId) throws Exception {
        Intent intent = new Intent(context(), ConfirmInvestmentActivityTwo.class).putExtra("projectId", projectId);
        final ConfirmInvestmentActivityTwo activity = start(ConfirmInvestmentActivityTwo.class, intent);
        // The card-less test below cannot use this helper; it waits on personBank instead of
        // hasBank.
        idleUntil(() -> activity.investReady && activity.user != null && activity.hasBank);
        return activity;
    }

    private static void confirmWith(ConfirmInvestmentActivityTwo activity, String amount, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.confirm_invest_edt_input_money)).setText(amount);
        // The same 1.1 s real-time pause as the other confirm tests comes before each click.
        Thread.sleep(1100);
        activity.findViewById(R.id.confirm_invest_btn_confirm).performClick();
        // A null password is for paths where confirm must not open the password sheet, such as
        // recharge or card binding.
        if (password != null) {
            assertTrue(activity.actionSheetDialog.isShowing());
            activity.actionSheetDialog.getPasswordEdit().setText(password);
            activity.actionSheetDialog.getSureView().performClick();
        }
    }

    private static double number(ConfirmInvestmentActivityTwo activity, int id) {
        return Double.parseDouble(text(activity, id).replace("元", ""));
    }

    @Test
    public void joinWithTradePasswordShowsTheResultAndLowersBalanceAndPlan() throws Exception {
        signIn(USER);
        ConfirmInvestmentActivityTwo activity = open(103);
        assertEquals("确认加入", text(activity, R.id.bar_txt_title));
        assertEquals("智投计划S01", text(activity, R.id.confirm_invest_txt_mark_name));
        assertEquals("100元", text(activity, R.id.confirm_invest_txt_lowestAccount));
        assertEquals("工商银行（尾号4567）", text(activity, R.id.confirm_invest_txt_bank_name));
        double balance = number(activity, R.id.confirm_invest_txt_account_remain);
        double remaining = number(activity, R.id.confirm_invest_txt_remain_usable_money);

        confirmWith(activity, "1000", "123456");
        idleUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InvestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1000", result.getStringExtra("money"));
        assertEquals("智投计划S01", result.getStringExtra("project"));
        // exceptS is parsed and compared with a 0.005 tolerance, so its exact text format does not
        // matter.
        assertEquals(13.33, Double.parseDouble(result.getStringExtra("exceptS")), 0.005);

        ConfirmInvestmentActivityTwo again = open(103);
        // Reopening reads fresh numbers from the server: both the balance and the plan's remaining
        // amount must drop by 1000.
        assertEquals(balance - 1000, number(again, R.id.confirm_invest_txt_account_remain), 0.001);
        assertEquals(remaining - 1000, number(again, R.id.confirm_invest_txt_remain_usable_money), 0.001);
    }

    @Test
    public void wrongPasswordShowsTheHintAndTooLittleBalanceGoesToRecharge() throws Exception {
        signIn(USER);
        ConfirmInvestmentActivityTwo activity = open(103);
        confirmWith(activity, "100", "000000");
        idleUntil(() -> activity.actionSheetDialog.getPromptView().getVisibility() == View.VISIBLE);
        assertTrue(activity.actionSheetDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The sheet is dismissed so the next confirm starts without it.
        activity.actionSheetDialog.dismiss();

        double balance = number(activity, R.id.confirm_invest_txt_account_remain);
        // Rounding the balance up to a hundred and adding 5000 makes the amount a multiple of 100
        // that the balance cannot cover.
        int amount = (int) Math.ceil(balance / 100) * 100 + 5000;
        confirmWith(activity, String.valueOf(amount), null);
        assertEquals("余额不足，", text(activity, R.id.confirm_invest_txt_bank_pay_tx1));
        // The shortfall shown is the amount minus the balance.
        assertEquals(amount - balance, Double.parseDouble(text(activity, R.id.confirm_invest_txt_bank_pay)), 0.001);
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(PayDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("103", next[0].getStringExtra("markId"));
        assertEquals(String.valueOf(amount), next[0].getStringExtra("input"));
        assertFalse(next[0].getStringExtra("order_number").isEmpty());
    }

    @Test
    public void tokenTakenByAnotherLoginAsksToLogInAgain() throws Exception {
        signIn(USER);
        ConfirmInvestmentActivityTwo activity = open(103);
        // A second server login for the same user is expected to make the activity's token stale,
        // so the next join gets the message dialog whose button leads to login.
        server.login(USER, PASSWORD);
        confirmWith(activity, "100", "123456");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CancelMessageDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.imessage_message).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void agreementsAndRechargeOpenFromTheJoinScreen() throws Exception {
        signIn(USER);
        ConfirmInvestmentActivityTwo activity = open(103);
        activity.findViewById(R.id.inverst_two_negotiate).performClick();
        // Both agreement pages carry the plan id 103 as borrowId.
        assertTrue(nextStarted().getStringExtra("web_url").endsWith("/html/app/agreement/loan.html?borrowId=103"));
        activity.findViewById(R.id.inverst_two_entrust).performClick();
        assertTrue(nextStarted().getStringExtra("web_url").endsWith("/html/app/agreement/service.html?borrowId=103"));
        activity.findViewById(R.id.inverst_two_recharge).performClick();
        Intent recharge = nextStarted();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(activity.personBank, recharge.getSerializableExtra("bank_bean"));
    }

    @Test
    public void withoutACardTheJoinGoesToCardBinding() throws Exception {
        signIn(NEW_USER);
        Intent intent = new Intent(context(), ConfirmInvestmentActivityTwo.class).putExtra("projectId", 103);
        ConfirmInvestmentActivityTwo activity = start(ConfirmInvestmentActivityTwo.class, intent);
        // Here personBank is waited on instead of hasBank, because this user has no card.
        idleUntil(() -> activity.investReady && activity.user != null && activity.personBank != null);
        assertEquals(View.GONE, activity.findViewById(R.id.confirm_invest_line_bank).getVisibility());
        confirmWith(activity, "1000", null);
        Intent bind = nextStarted();
        assertEquals(TiedCardActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("invest", bind.getStringExtra("flag"));
        assertEquals("103", bind.getStringExtra("markId"));
        assertEquals("1000", bind.getStringExtra("input"));
    }
}
