/*
 * Tests the red-packet picker that the investment confirmation screen starts for a result. The
 * first test ticks through both fragments and hands the result back to the confirmation screen.
 * The second edits the picker's incoming coupon JSON before starting it. The open, type and tick
 * helpers are shared from ConfirmInvestmentActivityTest.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.fragment.HbChooseFragment;
import com.telrotia.jinwanlicai.fragment.JxChooseFragment;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class HbChooseActivityTest extends JobTestSupport {

    @Test
    public void choosingACouponUnticksTheRedPacketAndRaisesTheExpectedEarning() throws Exception {
        String token = signIn(USER);
        ConfirmInvestmentActivity confirm = ConfirmInvestmentActivityTest.open(token, 101);
        ConfirmInvestmentActivityTest.type(confirm, "1000");
        confirm.findViewById(R.id.confirm_invest_line_hb_usable).performClick();
        // The picker is started with the exact intent the confirmation screen requested, so it
        // receives that screen's hb and jx JSON for a 1000 amount.
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        HbChooseActivity picker = start(HbChooseActivity.class, pick.intent);

        // The explain link opens article "800".
        picker.findViewById(R.id.hb_choose_txt_explain).performClick();
        Intent rules = nextStarted();
        assertEquals(ArticleActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("800", rules.getStringExtra("id"));

        // After row 0 is ticked in the red-packet list and then in the coupon list, the result
        // must hold no red packet (hb_count 0, none marked isright true) and one coupon (jx_count
        // 1.0, one marked). hbID must be one non-empty id with no comma.
        ConfirmInvestmentActivityTest.tick(picker, HbChooseFragment.class, 0);
        ConfirmInvestmentActivityTest.tick(picker, JxChooseFragment.class, 0);
        picker.findViewById(R.id.hb_choose_btn_confirm).performClick();
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals(9092, shadowOf(picker).getResultCode());
        assertEquals(0, chosen.getIntExtra("hb_count", -1));
        assertEquals(1.0, chosen.getDoubleExtra("jx_count", 0), 0.001);
        assertFalse(chosen.getStringExtra("hb_json").contains("\"isright\":true"));
        assertTrue(chosen.getStringExtra("jx_json").contains("\"isright\":true"));
        assertFalse(chosen.getStringExtra("hbID").isEmpty() || chosen.getStringExtra("hbID").contains(","));

        // Result code 9092 hands the choice back. The confirmation screen then shows the coupon as
        // "1.0%" under the 加息红包 label and an expected earning of 7.50 on 1000.
        shadowOf(confirm).receiveResult(pick.intent, 9092, chosen);
        assertEquals("1.0%", text(confirm, R.id.confirm_invest_txt_hb_number));
        assertEquals("加息红包", text(confirm, R.id.confirm_invest_txt_hb_desc));
        assertEquals("7.50", text(confirm, R.id.confirm_invest_txt_expected_earning));
    }

    @Test
    public void aChosenFractionalCouponUntickedAddsNoRate() throws Exception {
        ConfirmInvestmentActivity confirm = ConfirmInvestmentActivityTest.open(signIn(USER), 101);
        ConfirmInvestmentActivityTest.type(confirm, "1000");
        confirm.findViewById(R.id.confirm_invest_line_hb_usable).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        // String.replace swaps every occurrence, so every coupon arrives with money 0.5 and
        // already chosen. The tick on row 0 then acts on a chosen coupon, and the result must
        // carry jx_count 0.0.
        pick.putExtra("jx_json", pick.getStringExtra("jx_json").replace("\"money\":1.0", "\"money\":0.5")
                .replace("\"isright\":false", "\"isright\":true"));
        HbChooseActivity picker = start(HbChooseActivity.class, pick);
        ConfirmInvestmentActivityTest.tick(picker, JxChooseFragment.class, 0);
        picker.findViewById(R.id.hb_choose_btn_confirm).performClick();
        assertEquals(0.0, shadowOf(picker).getResultIntent().getDoubleExtra("jx_count", -1), 0.001);
    }
}
