/*
 * Checks the recharge history screen. A user with one recharge sees that row, and the empty notice
 * stays hidden. A new user gets no rows, and the notice shows. rows and row come from
 * RecordsTestSupport, and rows leaves out footer views.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;

public class RechargeRecordActivityTest extends RecordsTestSupport {

    @Test
    public void theRechargesAreListed() throws Exception {
        signIn(USER);
        RechargeRecordActivity activity = start(RechargeRecordActivity.class);
        final ListView list = activity.findViewById(R.id.record_lv);
        idleUntil(() -> rows(list) == 1);
        String recharge = row(list, 0);
        // Only the start (bank and amount) and the end (status) of the row text are fixed;
        // whatever lies between them is not checked.
        assertTrue(recharge, recharge.startsWith("工商银行\n50000.00\n") && recharge.endsWith("充值成功\n"));
        assertFalse(activity.findViewById(R.id.record_rel_no).isShown());
    }

    @Test
    public void withoutRechargesTheEmptyNoticeShows() throws Exception {
        signIn(NEW_USER);
        RechargeRecordActivity activity = start(RechargeRecordActivity.class);
        final ListView list = activity.findViewById(R.id.record_lv);
        // For a new user a row count of zero cannot tell loaded from not loaded, so the adapter
        // being set is what marks the load as done.
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(0, rows(list));
        assertTrue(activity.findViewById(R.id.record_rel_no).isShown());
    }
}
