/*
 * Drives the confirm-investment screen end to end against the test server: project details, amount
 * rules, investing with the trade password, recharging a shortfall, card binding for a card-less
 * user and red-packet deduction. The static helpers open, type, confirm, balance, remaining and
 * invest are package-visible and are meant to be called in that order. After any money-changing
 * step a test reopens the screen, so the new numbers come from the server rather than from the old
 * view.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.fragment.HbChooseFragment;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.JsonUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ConfirmInvestmentActivityTest extends JobTestSupport {

    /** The intent the detail screen sends: the project and the card its rechargeTo answer gave. */
    static Intent confirmIntent(String token, int projectId) throws Exception {
        // The card is fetched by posting the token to /rest/rechargeTo, so the intent carries a
        // real PersonBankBean; try-with-resources closes the OkHttp response.
        Request request = new Request.Builder().url(server.origin() + "/rest/rechargeTo")
                .post(new FormBody.Builder().add("token", token).build()).build();
        PersonBankBean card;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            card = JsonUtil.fromJson(response.body().string(), PersonBankBean.class);
        }
        return new Intent(context(), ConfirmInvestmentActivity.class).putExtra("projectId", projectId).putExtra("bank_bean", card);
    }

    static ConfirmInvestmentActivity open(String token, int projectId) throws Exception {
        final ConfirmInvestmentActivity activity = start(ConfirmInvestmentActivity.class, confirmIntent(token, projectId));
        // Both the project data and the user must have loaded before amounts can be typed or
        // balances read.
        idleUntil(() -> activity.dataLoaded && activity.user != null);
        return activity;
    }

    static void type(ConfirmInvestmentActivity activity, String amount) {
        ((EditText) activity.findViewById(R.id.confirm_invest_edt_input_money)).setText(amount);
    }

    static void confirm(ConfirmInvestmentActivity activity) throws InterruptedException {
        // Each confirm waits 1.1 s of real time before clicking, so two confirms in one test are
        // always more than a second apart.
        Thread.sleep(1100);
        activity.findViewById(R.id.confirm_invest_btn_confirm).performClick();
    }

    static double balance(ConfirmInvestmentActivity activity) {
        // The balance text ends in 元, which is stripped before parsing, e.g. "2550.50元" gives
        // 2550.5.
        return Double.parseDouble(text(activity, R.id.confirm_invest_txt_account_remain).replace("元", ""));
    }

    static double remaining(ConfirmInvestmentActivity activity) {
        return Double.parseDouble(text(activity, R.id.confirm_invest_txt_remain_usable_money).replace("元", ""));
    }

    /** Invests through the confirm screen and gives the result screen's intent. */
    static Intent invest(String token, int projectId, String amount) throws Exception {
        ConfirmInvestmentActivity activity = open(token, projectId);
        type(activity, amount);
        confirm(activity);
        // 123456 is the trade password the server accepts for the test user; 000000 is the wrong
        // one used below.
        activity.confirmDialog.getPasswordEdit().setText("123456");
        activity.confirmDialog.getSureView().performClick();
        final ShadowActivity.IntentForResult[] result = new ShadowActivity.IntentForResult[1];
        // Each getNextStartedActivityForResult call takes the intent off the shadow's queue, so
        // the array keeps the first non-null one for returning.
        idleUntil(() -> (result[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return result[0].intent;
    }

    @Test
    public void investWithTradePasswordShowsTheResultAndLowersBalanceAndProject() throws Exception {
        String token = signIn(USER);
        // The detail screen is started first so the test can later check that a finished
        // investment also closes it.
        ManageDetailActivity detail = start(ManageDetailActivity.class, new Intent(context(), ManageDetailActivity.class).putExtra("id", 101));
        final ConfirmInvestmentActivity activity = open(token, 101);
        assertEquals("确认投资", text(activity, R.id.bar_txt_title));
        assertEquals("精选计划A01", text(activity, R.id.confirm_invest_txt_mark_name));
        assertEquals("8.00%", text(activity, R.id.confirm_invest_txt_year_yield));
        assertEquals("30天", text(activity, R.id.confirm_invest_txt_time_limit));
        double balance = balance(activity), remaining = remaining(activity);

        type(activity, "1000");
        // 1000 at 8.00% for 30 days gives 1000 × 0.08 × 30 / 360 = 6.666…, shown as 6.67; a
        // 365-day year would give 6.58.
        assertEquals("6.67", text(activity, R.id.confirm_invest_txt_expected_earning));
        confirm(activity);
        assertTrue(activity.confirmDialog.isShowing());
        assertEquals("投资 1000 元", activity.confirmDialog.getMoneyView().getText().toString());
        activity.confirmDialog.getPasswordEdit().setText("123456");
        activity.confirmDialog.getSureView().performClick();
        idleUntil(activity::isFinishing);

        Intent result = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InvestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1000", result.getStringExtra("money"));
        assertEquals("精选计划A01", result.getStringExtra("project"));
        assertEquals("6.67", result.getStringExtra("exceptS"));
        assertFalse(result.getBooleanExtra("isSuccess", false));
        assertTrue(detail.isFinishing());

        ConfirmInvestmentActivity again = open(token, 101);
        // The reopened screen must show both the user's balance and the project's remaining amount
        // lowered by exactly 1000.
        assertEquals(balance - 1000, balance(again), 0.001);
        assertEquals(remaining - 1000, remaining(again), 0.001);
    }

    @Test
    public void wrongTradePasswordKeepsTheDialogAndShowsItsHint() throws Exception {
        String token = signIn(USER);
        ConfirmInvestmentActivity activity = open(token, 111);
        double balance = balance(activity);
        type(activity, "100");
        confirm(activity);
        activity.confirmDialog.getPasswordEdit().setText("000000");
        activity.confirmDialog.getSureView().performClick();
        // A rejected password makes the dialog's prompt view visible, so the test waits for that
        // instead of for the screen to finish.
        idleUntil(() -> activity.confirmDialog.getPromptView().getVisibility() == View.VISIBLE);
        assertTrue(activity.confirmDialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Reopening shows the server debited nothing.
        assertEquals(balance, balance(open(token, 111)), 0.001);
    }

    @Test
    public void amountRulesAndMaxButton() throws Exception {
        String token = signIn(USER);
        ConfirmInvestmentActivity activity = open(token, 111);
        EditText input = activity.findViewById(R.id.confirm_invest_edt_input_money);
        // A lone "." is cleared from the input.
        type(activity, ".");
        assertEquals("", input.getText().toString());
        type(activity, "99999999");
        // An amount over the project's remaining amount is clamped to that amount as an integer.
        assertEquals(String.valueOf((int) remaining(activity)), input.getText().toString());

        activity.findViewById(R.id.confirm_invest_txt_input_remain).performClick();
        // The max control fills min(balance, remaining) rounded down to a multiple of 100, e.g.
        // min(2550.5, 80000) = 2550, which becomes 2500.
        int max = (int) Math.min(balance(activity), remaining(activity));
        assertEquals(String.valueOf(max - max % 100), input.getText().toString());

        type(activity, "50");
        confirm(activity);
        // Amounts under 100 and amounts that are not multiples of 100 each get their own toast,
        // and neither opens the password dialog.
        assertEquals("起投金额不得少于100", ShadowToast.getTextOfLatestToast());
        type(activity, "150");
        confirm(activity);
        assertEquals("投资金额必须为100的整数倍", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.confirmDialog.isShowing());
    }

    @Test
    public void notEnoughBalanceRechargesTheShortfallFromTheCard() throws Exception {
        String token = signIn(USER);
        ConfirmInvestmentActivity activity = open(token, 101);
        int shortfall = 10000;
        // Balance rounded up to the next hundred plus 10000 keeps the amount a multiple of 100
        // while exceeding the balance, e.g. 2550.5 gives 2600 + 10000 = 12600, and the card then
        // pays 12600 − 2550.5 = 10049.5.
        int amount = (int) Math.ceil(balance(activity) / 100) * 100 + shortfall;
        type(activity, String.valueOf(amount));
        String pay = text(activity, R.id.confirm_invest_txt_bank_pay);
        assertEquals(amount - balance(activity), Double.parseDouble(pay), 0.001);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.confirm_invest_line_bank).getVisibility());
        confirm(activity);
        final Intent[] next = new Intent[1];
        // The pay-detail screen starts only after an order request returns, so the test waits for
        // the started intent.
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(PayDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("101", next[0].getStringExtra("markId"));
        assertEquals(String.valueOf(amount), next[0].getStringExtra("input"));
        assertEquals(pay, next[0].getStringExtra("pay"));
        assertFalse(next[0].getStringExtra("order_number").isEmpty());
    }

    @Test
    public void withoutACardTheInvestmentGoesToCardBindingWithTheFirstRecharge() throws Exception {
        String token = signIn(NEW_USER);
        // NEW_USER has no bound card, so the bank line stays hidden and the full 1000 is passed on
        // as the amount to pay.
        ConfirmInvestmentActivity activity = open(token, 101);
        type(activity, "1000");
        assertEquals(View.GONE, activity.findViewById(R.id.confirm_invest_line_bank).getVisibility());
        confirm(activity);
        assertEquals("您未绑卡，完成首次充值后，自动绑卡", ShadowToast.getTextOfLatestToast());
        Intent bind = nextStarted();
        assertEquals(TiedCardActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("invest", bind.getStringExtra("flag"));
        assertEquals("101", bind.getStringExtra("markId"));
        assertEquals("1000", bind.getStringExtra("input"));
        assertEquals(1000.0, Double.parseDouble(bind.getStringExtra("pay")), 0.001);
    }

    /** Ticks a row of the picker's tab (0 red packets, 1 coupons) as the user taps its check box. */
    static void tick(HbChooseActivity picker, Class<? extends Fragment> tab, int row) {
        // Every fragment of the given class has its row clicked. The forced 1080×1920 measure and
        // layout makes the RecyclerView create view holders; without a layout pass,
        // findViewHolderForAdapterPosition would find none.
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                RecyclerView list = fragment.getView().findViewById(R.id.hb_choose_rv);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.hb_item_check_box).performClick();
            }
        }
    }

    @Test
    public void redPacketChosenInThePickerIsDeductedFromWhatTheInvestmentCosts() throws Exception {
        String token = signIn(USER);
        ConfirmInvestmentActivity activity = open(token, 101);
        // The user has three red packets before the investment.
        assertEquals("3", text(activity, R.id.confirm_invest_txt_hb_number));
        double balance = balance(activity);
        type(activity, "500");
        activity.findViewById(R.id.confirm_invest_line_hb_usable).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HbChooseActivity.class.getName(), pick.intent.getComponent().getClassName());
        HbChooseActivity picker = start(HbChooseActivity.class, pick.intent);
        tick(picker, HbChooseFragment.class, 0);
        // Ticking the first packet while 500 is typed brings up the toast asking for 500 more, and
        // the input later reads 1000.
        assertEquals("需增加投资金额¥500", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.hb_choose_btn_confirm).performClick();
        assertTrue(picker.isFinishing());
        // The picker was started separately, so its result code and intent are passed back to the
        // confirm screen by hand through receiveResult.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // With the packet applied, the amount is raised to 1000 and the packet's value of 10 is
        // shown.
        assertEquals("1000", text(activity, R.id.confirm_invest_edt_input_money));
        assertEquals("10", text(activity, R.id.confirm_invest_txt_hb_number));
        assertEquals("元抵扣红包", text(activity, R.id.confirm_invest_txt_hb_desc));
        confirm(activity);
        activity.confirmDialog.getPasswordEdit().setText("123456");
        activity.confirmDialog.getSureView().performClick();
        idleUntil(activity::isFinishing);
        assertEquals(10, shadowOf(activity).getNextStartedActivityForResult().intent.getIntExtra("hongbaoCount", 0));

        ConfirmInvestmentActivity again = open(token, 101);
        // The balance drops by 1000 − 10 = 990, because the packet covers 10, and the packet count
        // goes from 3 to 2.
        assertEquals(balance - 990, balance(again), 0.001);
        assertEquals("2", text(again, R.id.confirm_invest_txt_hb_number));
    }
}
