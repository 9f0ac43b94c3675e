/*
 * Tests an investor's records screen. Its outer pager holds a plan tab and a scattered-tender tab,
 * and each tab has an inner pager of two pages. The helpers find pages by the tags
 * FragmentPagerAdapter assigns and read rows through RecordsTestSupport. The tests follow a row
 * through its detail screens, page through more than ten tenders, drive the row adapter directly,
 * and open with a refused token.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrotia.jinwanlicai.adapter.TenderRecordAdapter2;
import com.telrotia.jinwanlicai.bean.UserTenderList;
import com.telrotia.jinwanlicai.huawei.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InvestRecordActivityTest extends RecordsTestSupport {

    /**
     * A seeded account with one plan tender, two holding scattered tenders and one repaid one.
     */
    private static final String INVESTOR = "13900000012";

    private static InvestRecordActivity open(String phone) {
        Intent intent = new Intent(context(), InvestRecordActivity.class);
        intent.putExtra("userId", phone);
        return start(InvestRecordActivity.class, intent);
    }

    /** A page of the 投标服务 tab: 0 加入中, 1 已退出. */
    private static Fragment planPage(InvestRecordActivity activity, int position) {
        // The plan tab sits at outer position 0. Its pages live in the tab's child fragment
        // manager, tagged with the touzijilu_pager id.
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.invest_record_pager + ":0");
        return tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.touzijilu_pager + ":" + position);
    }

    /** A page of the 散标 tab: 0 持有中, 1 已回款. */
    private static Fragment scatteredPage(InvestRecordActivity activity, int position) {
        // The scattered tab sits at outer position 1. Its pages are looked up in the child manager
        // with the outer invest_record_pager id in the tag.
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.invest_record_pager + ":1");
        return tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.invest_record_pager + ":" + position);
    }

    private static ListView list(Fragment page) {
        return page.getView().findViewById(R.id.repay_ment_list_view);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void scatteredTendersAreListedAndARowOpensItsDetail() throws Exception {
        signIn(INVESTOR);
        final InvestRecordActivity activity = open(INVESTOR);
        // Opens the scattered tab so that its pages get created.
        clickTab(activity.findViewById(R.id.invest_record_tab), 1);
        idleUntil(() -> rows(list(scatteredPage(activity, 0))) == 2 && rows(list(scatteredPage(activity, 1))) == 1);
        Fragment holding = scatteredPage(activity, 0);
        assertEquals("共有2条记录", text(holding, R.id.repay_ment_number));
        // The expected text is the row's texts joined by newlines, so name, amount with thousands
        // separator, and term must appear in that order.
        String raising = row(list(holding), 0);
        assertTrue(raising, raising.contains("精选计划A01\n5,000.00元\n30天") && raising.contains("项目期限"));
        String repaid = row(list(scatteredPage(activity, 1)), 0);
        assertTrue(repaid, repaid.contains("精选计划H02\n80,000.00元") && repaid.contains("已还款") && repaid.contains("回款时间"));

        ListView holdingList = list(holding);
        // Row 0 starts RepayMentActivity for project 101. Starting it with that same intent must
        // show the tender's amount, name, raising state, term and 8.00% rate.
        holdingList.performItemClick(holdingList.getChildAt(0), 0, 0);
        Intent detail = nextStarted();
        assertEquals(RepayMentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("projectId", 0));
        final RepayMentActivity repay = start(RepayMentActivity.class, detail);
        idleUntil(() -> text(repay, R.id.repay_ment_money).equals("5000元"));
        assertEquals("精选计划A01", text(repay, R.id.repay_ment_name));
        assertEquals("募集中", text(repay, R.id.repay_ment_state));
        assertEquals("募集成功后30日", text(repay, R.id.repay_ment_time_limit));
        assertEquals("8.00%", text(repay, R.id.repay_ment_year));

        // The agreement link opens MoneyNegotiateActivity with a URL ending in the detail intent's
        // own id as tenderId.
        repay.findViewById(R.id.repay_ment_negotiate).performClick();
        Intent agreement = nextStarted();
        assertEquals(MoneyNegotiateActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("LoanAgreementUrl").endsWith("tenderId=" + detail.getIntExtra("id", 0)));
    }

    @Test
    public void aPlanTenderLeadsToItsMatchedLoanAndTheLoansDetail() throws Exception {
        signIn(INVESTOR);
        final InvestRecordActivity activity = open(INVESTOR);
        // The joined-plan page lists 智投计划S01, and tapping it opens RepayMentActivityTwo.
        idleUntil(() -> rows(list(planPage(activity, 0))) == 1);
        ListView joined = list(planPage(activity, 0));
        assertTrue(row(joined, 0).contains("智投计划S01"));
        joined.performItemClick(joined.getChildAt(0), 0, 0);
        Intent plan = nextStarted();
        assertEquals(RepayMentActivityTwo.class.getName(), plan.getComponent().getClassName());

        final RepayMentActivityTwo repay = start(RepayMentActivityTwo.class, plan);
        idleUntil(() -> text(repay, R.id.repay_ment_money).equals("30000元"));
        assertEquals("加入中", text(repay, R.id.repay_ment_state));
        // For a plan, the time-limit field holds a yyyy-MM-dd date rather than a term.
        assertTrue(text(repay, R.id.repay_ment_time_limit).matches("\\d{4}-\\d{2}-\\d{2}"));
        // Here the negotiate link opens the matched-loan list for project 103 instead of an
        // agreement.
        repay.findViewById(R.id.repay_ment_negotiate).performClick();
        Intent matching = nextStarted();
        assertEquals(BorrowActivityTwo.class.getName(), matching.getComponent().getClassName());
        assertEquals(103, matching.getIntExtra("projectId", 0));

        final BorrowActivityTwo matches = start(BorrowActivityTwo.class, matching);
        final ListView matchList = matches.findViewById(R.id.borrow_list);
        idleUntil(() -> rows(matchList) == 1);
        String match = row(matchList, 0);
        assertTrue(match, match.contains("*富贵\n智投计划S01-借款") && match.contains("30000元\n60天\n加入中"));
        idleFor(100);
        // The tap goes to the borrow_rl view inside the row, not the row itself, and opens
        // InvestDetailActivity.
        matchList.getChildAt(0).findViewById(R.id.borrow_rl).performClick();
        Intent loan = nextStarted();
        assertEquals(InvestDetailActivity.class.getName(), loan.getComponent().getClassName());

        final InvestDetailActivity detail = start(InvestDetailActivity.class, loan);
        idleUntil(() -> text(detail, R.id.invest_detail_borrow_money).equals("30000元"));
        assertEquals("60天", text(detail, R.id.invest_detail_borrow_limit));
        assertEquals("加入中", text(detail, R.id.invest_detail_project_state));
        // The toolbar link opens the loan agreement page in H5JSActivity with a matchId parameter.
        detail.findViewById(R.id.project_borrow_toolbar_negotiate).performClick();
        Intent page = nextStarted();
        assertEquals(H5JSActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_url").contains("/html/app/agreement/loan.html?matchId="));
    }

    @Test
    public void moreThanAPageOfTendersLoadsTheRestAtTheListsEnd() throws Exception {
        String token = signIn(USER);
        // Eleven tenders in each product. The first page shows ten, and swiping to the list's end
        // loads the eleventh.
        investTimes(token, 101, 11);
        investTimes(token, 103, 11);
        final InvestRecordActivity activity = open(USER);
        idleUntil(() -> rows(list(planPage(activity, 0))) == 10);
        swipeToEnd(list(planPage(activity, 0)));
        idleUntil(() -> rows(list(planPage(activity, 0))) == 11);

        clickTab(activity.findViewById(R.id.invest_record_tab), 1);
        idleUntil(() -> rows(list(scatteredPage(activity, 0))) == 10);
        // The count label reports the server's total, 11, while only ten rows are shown.
        assertEquals("共有11条记录", text(scatteredPage(activity, 0), R.id.repay_ment_number));
        swipeToEnd(list(scatteredPage(activity, 0)));
        idleUntil(() -> rows(list(scatteredPage(activity, 0))) == 11);

        // 11 records are two pages: a further swipe asks for no third page, even once one exists.
        investTimes(token, 101, 10);
        investTimes(token, 103, 10);
        swipeToEnd(list(scatteredPage(activity, 0)));
        swipeToEnd(list(planPage(activity, 0)));
        // Gives any further load 1500 ms before checking that both lists still show 11 rows.
        idleFor(1500);
        assertEquals(11, rows(list(scatteredPage(activity, 0))));
        assertEquals(11, rows(list(planPage(activity, 0))));
    }

    @Test
    public void aTenderWithoutAnInterestStillShowsItsOwnRepaymentTime() {
        // The beans are built by hand; the second one has no interest set.
        UserTenderList.TzListBean.UserTenderListBean first = new UserTenderList.TzListBean.UserTenderListBean();
        first.setBorrowName("精选计划A01");
        first.setTenderAccount("5000");
        first.setInterest("32.88");
        first.setRepayTime("2026-12-30");
        UserTenderList.TzListBean.UserTenderListBean second = new UserTenderList.TzListBean.UserTenderListBean();
        second.setBorrowName("精选计划B02");
        second.setTenderAccount("3000");
        second.setRepayTime("2027-01-15");
        TenderRecordAdapter2 adapter = new TenderRecordAdapter2(context(), Arrays.asList(first, second), "1");
        // Row 0's view is passed back as the convertView for row 1. The reused row must show 3000
        // as "3,000.00元" and its own repay time, not row 0's.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("3,000.00元", ((TextView) row.findViewById(R.id.tender_record_item_borrow_count)).getText().toString());
        assertEquals("2027-01-15", ((TextView) row.findViewById(R.id.tender_record_item_time)).getText().toString());
    }

    @Test
    public void aStaleSignInShowsTheFailureAndNoTenders() throws Exception {
        signIn(INVESTOR);
        // The token is made stale before the screen opens. The failure toast appears, the plan
        // page lists nothing, and its count label stays empty.
        context().getSharedPreferences("AppToken", Context.MODE_PRIVATE).edit().putString("loginToken", "stale").commit();
        final InvestRecordActivity activity = open(INVESTOR);
        idleUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(list(planPage(activity, 0))));
        assertEquals("", text(planPage(activity, 0), R.id.repay_ment_number));
    }
}
