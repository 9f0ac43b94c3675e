/*
 * Robolectric tests for the plan-detail screen, which is opened with an "id" extra. open starts
 * the screen and returns once currentBean is set, and tapJoin presses the join button after a
 * pause. Plan 103 must show its fields and start the confirm screen with projectId 103. Plan 141
 * must relabel the button and finish on a tap. A saved risk rank below the product's level must
 * show a RiskDialog that leads to H5JSActivity. A second server login must make the next tap show
 * a dialog that leads to LoginActivity.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;
import com.telrotia.jinwanlicai.view.RiskDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ManageDetailActivityTwoTest extends JobTestSupport {

    private static ManageDetailActivityTwo open(int id) throws Exception {
        Intent intent = new Intent(context(), ManageDetailActivityTwo.class).putExtra("id", id);
        final ManageDetailActivityTwo activity = start(ManageDetailActivityTwo.class, intent);
        // Returns only after currentBean is set, and the callers assert on the screen's text
        // straight away, so this wait is what keeps them from reading the layout before the answer
        // is bound.
        idleUntil(() -> activity.currentBean != null);
        return activity;
    }

    private static void tapJoin(ManageDetailActivityTwo activity) throws InterruptedException {
        // Pauses 1100 ms on the test thread before the click. Every test presses join only through
        // this helper, so each tap gets the same pause.
        Thread.sleep(1100);
        activity.findViewById(R.id.manage_detail_btn_investment_others).performClick();
    }

    @Test
    public void detailShowsThePlanAndJoinOpensConfirm() throws Exception {
        signIn(USER);
        ManageDetailActivityTwo activity = open(103);
        assertEquals("智投计划S01", text(activity, R.id.bar_txt_title));
        assertEquals("8.00", text(activity, R.id.manage_detail_txt_rote_num));
        assertEquals("风险承受能力为\"保守型\"及以上", text(activity, R.id.manage_detail_risk));
        assertEquals("100元起", text(activity, R.id.manage_detail_txt_lost_money));
        assertEquals("无上限", text(activity, R.id.manage_detail_txt_buy_limit));
        assertEquals("可使用抵扣红包，不可使用加息红包", text(activity, R.id.manage_detail_hongbao_type));
        assertEquals("立即加入", text(activity, R.id.manage_detail_btn_investment_others));
        // Unlike the fields above, which are read once, the red-packet line is polled until its
        // text arrives.
        idleUntil(() -> text(activity, R.id.manage_detail_txt_tuhao_content).contains("66元土豪红包"));

        tapJoin(activity);
        final Intent[] next = new Intent[1];
        // The one-element array carries the intent out of the lambda, which may only capture
        // effectively final locals. The value is kept because the assertions read it after the
        // poll ends.
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(ConfirmInvestmentActivityTwo.class.getName(), next[0].getComponent().getClassName());
        assertEquals(103, next[0].getIntExtra("projectId", 0));
    }

    @Test
    public void aClosedPlanOffersOthersAndLeaves() throws Exception {
        // Runs without signIn. Plan 141 relabels the button, and a tap finishes the screen rather
        // than waiting for anything.
        ManageDetailActivityTwo activity = open(141);
        assertEquals("投资其他项目", text(activity, R.id.manage_detail_btn_investment_others));
        tapJoin(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void productAboveTheUsersRiskRankWarnsAndOffersTheQuestionnaire() throws Exception {
        String token = signIn(USER);
        // Saves risk rank 1 for USER through the other test class's post helper. The finally block
        // saves rank 2 again, so later tests that sign in as USER do not inherit the lowered rank.
        ManageDetailActivityTest.post("/rest/riskAssessmentSave", "token", token, "rank", "1");
        try {
            ManageDetailActivityTwo activity = open(131);
            tapJoin(activity);
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RiskDialog);
            RiskDialog warning = (RiskDialog) ShadowDialog.getLatestDialog();
            assertTrue(shownTexts(warning.getWindow().getDecorView()).contains("保守型"));
            warning.getSecondButton().performClick();
            // The questionnaire is started for a result, so its intent is taken from the
            // activity's shadow rather than through nextStarted.
            Intent questionnaire = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(H5JSActivity.class.getName(), questionnaire.getComponent().getClassName());
            assertTrue(questionnaire.getStringExtra("web_url").contains("riskAssessment"));
        } finally {
            ManageDetailActivityTest.post("/rest/riskAssessmentSave", "token", token, "rank", "2");
        }
    }

    @Test
    public void tokenTakenByAnotherLoginAsksToLogInAgain() throws Exception {
        signIn(USER);
        ManageDetailActivityTwo activity = open(103);
        // Logs in again as the same user while the screen is open, which leaves the token the app
        // holds out of date before the tap.
        server.login(USER, PASSWORD);
        tapJoin(activity);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CancelMessageDialog);
        // Clicking the dialog's message view is what starts the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.imessage_message).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
