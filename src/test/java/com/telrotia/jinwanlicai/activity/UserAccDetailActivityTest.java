/*
 * Tests the account-detail screen, whose tabs are pager fragments. open passes the user and an
 * optional starting tab. list finds a tab's ListView through the fragment tag and returns null
 * until that page and its view exist, so the polling lambdas can simply retry. One test starts on
 * the reward tab and switches to recharge; the other pages through the all-records tab.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;

public class UserAccDetailActivityTest extends RecordsTestSupport {

    private static UserAccDetailActivity open(Integer page) {
        Intent intent = new Intent(context(), UserAccDetailActivity.class);
        intent.putExtra("userId", USER);
        // A null page leaves the extra out, so the screen picks its own default tab, which the
        // paging test expects to be tab 0.
        if (page != null) {
            intent.putExtra("page", page);
        }
        return start(UserAccDetailActivity.class, intent);
    }

    /** The list of a tab: 0 全部, 1 充值, 2 提现, 3 投资, 4 回款, 5 奖励. */
    private static ListView list(UserAccDetailActivity activity, int tab) {
        // The tag follows the android:switcher:<pager id>:<position> form that
        // FragmentPagerAdapter gives its pages.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.acc_detail_pager + ":" + tab);
        return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.repay_ment_list_view);
    }

    @Test
    public void theRewardTabTheAssetScreenOpensListsTheRewards() throws Exception {
        signIn(USER);
        final UserAccDetailActivity activity = open(5);
        // The screen opens directly on tab 5, where USER has four rewards, newest first.
        idleUntil(() -> list(activity, 5) != null && rows(list(activity, 5)) == 4);
        String latest = row(list(activity, 5), 0);
        assertTrue(latest, latest.startsWith("邀请奖励\n") && latest.endsWith("+60.00\n"));

        clickTab(activity.findViewById(R.id.acc_detail_tab), 1);
        idleUntil(() -> list(activity, 1) != null && rows(list(activity, 1)) == 1);
        String recharge = row(list(activity, 1), 0);
        assertTrue(recharge, recharge.startsWith("充值\n") && recharge.endsWith("+50000.00\n"));
    }

    @Test
    public void moreThanAPageOfRecordsLoadsTheRestAtTheListsEnd() throws Exception {
        investTimes(signIn(USER), 101, 11);
        final UserAccDetailActivity activity = open(null);
        idleUntil(() -> list(activity, 0) != null && rows(list(activity, 0)) == 10);
        // Newest first: the top row is one of the 11 investments just made in product 101.
        assertTrue(row(list(activity, 0), 0).startsWith("投资精选计划A01\n"));
        swipeToEnd(list(activity, 0));
        // Scrolling to the end loads the next page; the total of 16 exceeds the 11 investments, so
        // USER has other records as well.
        idleUntil(() -> rows(list(activity, 0)) == 16);
    }
}
