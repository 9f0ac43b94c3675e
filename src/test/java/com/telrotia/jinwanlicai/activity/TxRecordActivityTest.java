/*
 * Checks the withdrawal-record list. withdraw posts 100-unit withdrawals straight to the server
 * with trade password 123456; each test then starts the screen and polls its list until the
 * expected row count appears. The tests cover one row, paging past ten rows, and the empty state.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;

public class TxRecordActivityTest extends RecordsTestSupport {

    private static void withdraw(String token, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            // Each call makes one 100-unit withdrawal; its answer is not checked here, but the row
            // counts below are.
            post("/rest/cashSave", "token", token, "cashMoney", "100", "safepwd", "123456");
        }
    }

    @Test
    public void theWithdrawalsAreListedWithTheCardsLastDigits() throws Exception {
        withdraw(signIn(USER), 1);
        TxRecordActivity activity = start(TxRecordActivity.class);
        final ListView list = activity.findViewById(R.id.record_lv);
        idleUntil(() -> rows(list) == 1);
        String withdrawal = row(list, 0);
        // A row's shown texts come one per line: the card with its last four digits, the amount,
        // and the status last.
        assertTrue(withdrawal, withdrawal.startsWith("工商银行(尾号4567)\n100.00\n") && withdrawal.endsWith("提现成功\n"));
        assertFalse(activity.findViewById(R.id.record_rel_no).isShown());
    }

    @Test
    public void moreThanAPageOfWithdrawalsLoadsTheRestAtTheListsEnd() throws Exception {
        withdraw(signIn("13900000011"), 11);
        TxRecordActivity activity = start(TxRecordActivity.class);
        final ListView list = activity.findViewById(R.id.record_lv);
        // Eleven withdrawals fill a first page of ten; the eleventh appears only after scrolling
        // to the end.
        idleUntil(() -> rows(list) == 10);
        swipeToEnd(list);
        idleUntil(() -> rows(list) == 11);
    }

    @Test
    public void withoutWithdrawalsTheEmptyNoticeShows() throws Exception {
        signIn(NEW_USER);
        TxRecordActivity activity = start(TxRecordActivity.class);
        final ListView list = activity.findViewById(R.id.record_lv);
        // Waits for the adapter rather than for zero rows, because a list that has not loaded yet
        // would also count zero.
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(0, rows(list));
        assertTrue(activity.findViewById(R.id.record_rel_no).isShown());
    }
}
