/*
 * Taps the Mine tab's withdraw row for a new user who has just set a trade password but has no
 * card. It checks that the dialog's invest button switches MainActivity's pager to item 1 without
 * starting another screen.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The Mine page's withdraw row for a user with a trade password and no bank card yet. */
public class WithdrawWithoutCardTest extends MoneyJobSupport {

    @Test
    public void withdrawWithoutCardOffersToInvestAndOpensTheProductsTab() throws Exception {
        String token = signIn(NEW_USER);
        // Setting the trade password first makes the dialog reached the no-card one rather than
        // the set-a-password one.
        call("/rest/userSafePwdUpdate", "token", token, "newPassword", "123456");
        final MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_li_tab_mine).performClick();
        // Gives the Mine tab half a second of idle time to load before its row is tapped.
        idleFor(500);
        main.findViewById(R.id.mine_tv_table_row_cash).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CancelMessageDialog && ShadowDialog.getLatestDialog().isShowing());
        CancelMessageDialog dialog = (CancelMessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("立即投资", dialog.getMessageButton().getText().toString());
        dialog.getMessageButton().performClick();
        idleUntil(() -> main.viewPager.getCurrentItem() == 1);
        assertFalse(dialog.isShowing());
        // The button only switches tabs: the dialog closes and no activity is started.
        assertNull(nextStarted());
    }
}
