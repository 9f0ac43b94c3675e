/*
 * Drives the investment result screen with result intents produced by real investments through the
 * confirm screen against the test server. The first test checks the success page's fields and then
 * each of its three exits, starting a fresh screen from the same intent before each exit because
 * two of them finish the screen they are on. The second test invests twice in project 121 so that
 * the server's refusal reaches the page.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InvestResultActivityTest extends JobTestSupport {

    @Test
    public void successShowsTheInvestmentAndItsButtonsLeadOn() throws Exception {
        String token = signIn(USER);
        // The returned intent is what the confirm screen hands to the result screen; all three
        // starts below reuse it.
        Intent result = ConfirmInvestmentActivityTest.invest(token, 111, "1000");
        InvestResultActivity activity = start(InvestResultActivity.class, result);
        assertEquals("投资结果", text(activity, R.id.bar_txt_title));
        assertEquals("1000 元", text(activity, R.id.invest_result_money));
        assertEquals("周年庆专享标", text(activity, R.id.invest_result_project));
        assertEquals("15.00 元", text(activity, R.id.invest_result_excepts));
        assertEquals("60天", text(activity, R.id.invest_result_timelimit));
        // The time must be a four-digit year, then month, day, hour and minute in two digits each,
        // laid out as yyyy-MM-dd HH:mm.
        assertTrue(text(activity, R.id.invest_result_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.inverst_result_tq_rl).getVisibility());
        assertEquals("恭喜获得特权额度", text(activity, R.id.inverst_result_tq_money));

        // The privilege row leads to the detail of project 131, not to project 111 that was just
        // invested in.
        activity.findViewById(R.id.inverst_result_tq_rl).performClick();
        Intent privilege = nextStarted();
        assertEquals(ManageDetailActivity.class.getName(), privilege.getComponent().getClassName());
        assertEquals(131, privilege.getIntExtra("id", 0));

        // A new screen is started for each remaining exit, since the records and again buttons
        // finish the screen they are on.
        InvestResultActivity again = start(InvestResultActivity.class, result);
        again.findViewById(R.id.bar_txt_other).performClick();
        Intent records = nextStarted();
        assertEquals(InvestRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(USER, records.getStringExtra("userId"));
        assertTrue(again.isFinishing());

        InvestResultActivity more = start(InvestResultActivity.class, result);
        more.findViewById(R.id.invest_result_again).performClick();
        // The latest broadcast is the last one in the recorded list. It is the one the again
        // button sent to main's receiver action, carrying hb = 110 rather than the CurrentItem
        // extra that main's own page switch uses.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent toManage = broadcasts.get(broadcasts.size() - 1);
        assertEquals("MainActivityBroadReceiver", toManage.getAction());
        assertEquals(110, toManage.getIntExtra("hb", 0));
        assertTrue(more.isFinishing());
    }

    @Test
    public void refusedInvestmentShowsTheServersReason() throws Exception {
        String token = signIn(USER);
        // The first investment in project 121 is accepted, so this second one meets the server's
        // one-per-person limit.
        ConfirmInvestmentActivityTest.invest(token, 121, "100");
        Intent refused = ConfirmInvestmentActivityTest.invest(token, 121, "100");
        // The refused attempt still carries isSuccess = true, so the failure page below does not
        // rely on that flag being false.
        assertTrue(refused.getBooleanExtra("isSuccess", false));
        InvestResultActivity activity = start(InvestResultActivity.class, refused);
        assertEquals("交易失败", text(activity, R.id.invest_result_project_msg));
        assertEquals("新手专享项目每人限投一次", text(activity, R.id.invest_result_project_jixi));
        assertEquals("确定", text(activity, R.id.invest_result_again));
        assertEquals(View.GONE, activity.findViewById(R.id.invest_result_project_ll).getVisibility());
    }
}
