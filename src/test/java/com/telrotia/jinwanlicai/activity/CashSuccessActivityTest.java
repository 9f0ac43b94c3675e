/*
 * Tests the withdrawal success screen from its extras alone, with no sign-in or request. The
 * amount gets a 元 suffix, and the bank line joins the bank name with the last four digits of
 * "CardNo". The "icon" key picks the bank icon. The watch button opens TxRecordActivity and
 * finishes the screen.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;

public class CashSuccessActivityTest extends MoneyJobSupport {

    @Test
    public void showsTheWithdrawalAndOpensTheWithdrawalRecords() throws Exception {
        Intent intent = new Intent(context(), CashSuccessActivity.class);
        intent.putExtra("money", "1000");
        intent.putExtra("icon", "icbc");
        intent.putExtra("CardNo", "6222020200001234567");
        intent.putExtra("BankName", "工商银行");
        CashSuccessActivity activity = start(CashSuccessActivity.class, intent);
        assertEquals("1000元", text(activity, R.id.cash_success_bank_money));
        // The last four digits of "6222020200001234567" are 4567, which gives "工商银行（尾号4567）".
        assertEquals("工商银行（尾号4567）", text(activity, R.id.cash_success_bank_name));
        // The "icbc" key selects R.mipmap.bank_icbc.
        assertEquals(R.mipmap.bank_icbc, shadowOf(((ImageView) activity.findViewById(R.id.cash_success_bank_iv)).getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.cash_success_watch).performClick();
        assertEquals(TxRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
