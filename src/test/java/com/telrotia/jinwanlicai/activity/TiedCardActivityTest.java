/*
 * Drives the card-binding screen under Robolectric as a user without a card would. open starts it
 * with the recharge-path extras and waits for its bank list, type fills a field, pickBank runs the
 * bank chooser and hands its result back, and confirm presses submit. The first test takes an
 * unverified user from real-name entry through the follow-on payment to the withdraw screen. The
 * second checks a verified user's masked, read-only identity and the validation toasts. The
 * helpers are package-level so TiedCardForInvestmentTest can reuse them on a screen opened for an
 * investment.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TiedCardActivityTest extends MoneyJobSupport {

    /** The card-binding screen as the recharge screen opens it for a user without a card. */
    static TiedCardActivity open(String pay) throws Exception {
        Intent intent = new Intent(context(), TiedCardActivity.class);
        intent.putExtra("flag", "mine");
        intent.putExtra("pay", pay);
        final TiedCardActivity activity = start(TiedCardActivity.class, intent);
        // Waits for bankList to be set, so the bank chooser is never opened before the list has
        // loaded.
        idleUntil(() -> activity.bankList != null);
        return activity;
    }

    static void type(TiedCardActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void confirm(TiedCardActivity activity) throws InterruptedException {
        // Sleeps 1.1 s of real time before clicking; tests call confirm twice in a row, so
        // consecutive presses are always more than a second apart.
        Thread.sleep(1100);
        activity.findViewById(R.id.tied_card_btn_confirm).performClick();
    }

    /** Picks the bank in the given row of the bank list and hands the choice back. */
    static void pickBank(TiedCardActivity activity, int row) {
        activity.findViewById(R.id.tied_card_rel_choose_bank).performClick();
        // Under Robolectric the started chooser does not run by itself, so its intent is taken
        // from the queue and started here; its result is later delivered against this same intent.
        Intent pick = nextStarted();
        SelectBankActivity select = start(SelectBankActivity.class, pick);
        select.findViewById(R.id.select_bank_btn_confirm).performClick();
        // Confirming with nothing ticked must leave the chooser open and show the toast asking to
        // tick a bank first.
        assertEquals("请勾选银行后再点击确定", ShadowToast.getTextOfLatestToast());
        RecyclerView banks = select.findViewById(R.id.select_bank_rv);
        // row indexes the chooser's laid-out children, so it must be a row already built by the
        // RecyclerView.
        banks.getChildAt(row).findViewById(R.id.select_bank_item_checkbox).performClick();
        select.findViewById(R.id.select_bank_btn_confirm).performClick();
        assertTrue(select.isFinishing());
        // receiveResult matches the result to the request made with pick, so the binding screen
        // sees the chosen bank as if the chooser had returned normally.
        shadowOf(activity).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void newUserVerifiesNameBindsThePickedBankAndPaysTheFirstRecharge() throws Exception {
        String token = signIn(NEW_USER);
        // Gives the new user trade password 123456, the same one entered at the payment step.
        call("/rest/userSafePwdUpdate", "token", token, "newPassword", "123456");
        TiedCardActivity activity = open("500");
        // An unverified user may type a real name; the verified-user test asserts the opposite.
        assertTrue(activity.realNameEdit.isEnabled());
        // The phone field is prefilled with the signed-in number.
        assertEquals(NEW_USER, text(activity, R.id.tied_card_edt_phone));
        type(activity, R.id.tied_card_edt_real_name, "李四");
        type(activity, R.id.tied_card_edt_id_card, "11010119950505123");
        pickBank(activity, 1);
        assertTrue(shownTexts(activity.getWindow().getDecorView()).contains("农业银行"));
        type(activity, R.id.tied_card_edt_bank_number, "6228480100009876543");
        confirm(activity);
        // The 17-digit ID number is rejected even though bank and card are filled; the 18-digit
        // one typed next passes.
        assertEquals("请填写身份证号码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.tied_card_edt_id_card, "110101199505051230");
        confirm(activity);
        Intent next = awaitStarted();
        assertEquals(QuicklyPayActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 of the chooser is the bank shown as 农业银行, passed on as id abc; the amount 500
        // given to open reaches the payment screen unchanged.
        assertEquals("abc", next.getStringExtra("bank_id"));
        assertEquals("500", next.getStringExtra("pay"));

        QuicklyPayActivity pay = QuicklyPayActivityTest.openOrder(next);
        // The label ends with 6543, the last four digits of the card number typed above.
        assertEquals("农业银行（尾号6543）", text(pay, R.id.quickly_pay_bank_name));
        QuicklyPayActivityTest.pay(pay, server.lastSms(NEW_USER), "123456");
        assertTrue(awaitStarted().getBooleanExtra("isSuccess", false));
        final CashActivity cash = start(CashActivity.class, cashIntent(token));
        // Once the payment succeeds, the withdraw screen shows the bound card and 500.00
        // available, the amount of this first recharge.
        idleUntil(() -> text(cash, R.id.cash_bank).length() > 0);
        assertEquals("农业银行（尾号6543）", text(cash, R.id.cash_bank));
        assertEquals("500.00", text(cash, R.id.cash_able_money));
    }

    @Test
    public void verifiedUserSeesMaskedNameAndIdAndMustPickABankAndGiveAValidCard() throws Exception {
        signIn(USER);
        TiedCardActivity activity = open("100");
        assertFalse(activity.realNameEdit.isEnabled());
        // A verified user's name and ID arrive prefilled, masked and read-only; the ID keeps only
        // its first three and last four digits.
        assertEquals("**丰", text(activity, R.id.tied_card_edt_real_name));
        assertEquals("110***********1234", text(activity, R.id.tied_card_edt_id_card));
        type(activity, R.id.tied_card_edt_bank_number, "6222020200001234567");
        confirm(activity);
        // The bank is checked before the card number: a full-length number without a bank gets the
        // choose-a-bank toast.
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        pickBank(activity, 0);
        type(activity, R.id.tied_card_edt_bank_number, "62220202");
        confirm(activity);
        // The 8-digit card number is rejected asynchronously, so the test polls for the toast
        // instead of asserting at once, then checks that no next screen was started.
        idleUntil(() -> "请填写正确的银行卡号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, nextStarted());
    }
}
