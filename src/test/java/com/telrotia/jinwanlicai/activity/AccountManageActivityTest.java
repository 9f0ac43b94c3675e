/*
 * Tests the account screen for the seeded USER against the in-process server. `open` builds the
 * intent, starts the screen and waits until `userBean`, `testBean` and `rechargeBean` are all set,
 * so every test begins on a filled screen. The tests check the shown fields and the address row's
 * target. They check that confirming logout drops the stored token and broadcasts an init to the
 * mine page. They check that the trade-password row picks its screen from the "SafePassWord" flag.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.SharedPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AccountManageActivityTest extends JobTestSupport {

    /**
     * `isSetting` is put only when true; the title then reads "账户中心", and without it "设置", as the
     * tests assert.
     */
    private static AccountManageActivity open(boolean isSetting) throws Exception {
        Intent intent = new Intent(context(), AccountManageActivity.class);
        intent.putExtra("userId", USER);
        if (isSetting) {
            intent.putExtra("isSetting", true);
        }
        AccountManageActivity activity = start(AccountManageActivity.class, intent);
        idleUntil(() -> activity.userBean != null && activity.testBean != null && activity.rechargeBean != null);
        return activity;
    }

    @Test
    public void showsTheAccountAndOpensTheAddressList() throws Exception {
        signIn(USER);
        AccountManageActivity activity = open(true);
        // The address text is waited on separately because it may still be unset when the three
        // beans arrive.
        idleUntil(() -> text(activity, R.id.account_manage_rel_ship_address_tv).equals("未填写"));
        assertEquals("账户中心", text(activity, R.id.account_title));
        assertEquals("稳健型", text(activity, R.id.manage_test_tv));
        // The real name is expected masked, with its middle character replaced by an asterisk.
        assertEquals("张*丰", text(activity, R.id.account_manage_tv_real_name));
        assertEquals("工商银行", text(activity, R.id.manage_tv_real_or_no));
        activity.findViewById(R.id.account_manage_rel_ship_address).performClick();
        assertEquals(ShippingAddressActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutDropsTheTokenAndResetsTheMinePage() throws Exception {
        signIn(USER);
        AccountManageActivity activity = open(true);
        activity.findViewById(R.id.manage_btn_out).performClick();
        // The latest dialog is the logout confirmation; clicking the `imessage_message` view
        // inside it confirms the logout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(dialog.getWindow().getDecorView()).contains("确定是否要退出账户"));
        dialog.findViewById(R.id.imessage_message).performClick();
        // Logout ends by finishing the activity, so the token and broadcast checks wait for that
        // first.
        idleUntil(activity::isFinishing);
        assertNull(AppTokenPrefs.getAppString(context(), "loginToken", null));
        boolean reset = false;
        // The broadcast log covers the whole application, so any one intent with action
        // MineFragmentBroadCast and an "init" extra equal to "init" is enough.
        for (Intent sent : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            reset |= "MineFragmentBroadCast".equals(sent.getAction()) && "init".equals(sent.getStringExtra("init"));
        }
        assertTrue(reset);
    }

    @Test
    public void theTradePasswordRowSetsOrChangesAsTheFlagSays() throws Exception {
        signIn(USER);
        // The flag is read when the row is clicked, so setting it to true before the second click
        // switches the target from SafePassWordActivity to ModifySafePassActivity without
        // reopening the screen.
        SharedPrefs.setBoolean(context(), "SafePassWord", false);
        AccountManageActivity activity = open(false);
        assertEquals("设置", text(activity, R.id.account_title));
        activity.findViewById(R.id.manage_rl_change_traders_password).performClick();
        assertEquals(SafePassWordActivity.class.getName(), nextStarted().getComponent().getClassName());
        SharedPrefs.setBoolean(context(), "SafePassWord", true);
        activity.findViewById(R.id.manage_rl_change_traders_password).performClick();
        Intent modify = nextStarted();
        assertEquals(ModifySafePassActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals(USER, modify.getStringExtra("currentPhoneNo"));
        activity.findViewById(R.id.manage_rl_change_logon_password).performClick();
        assertEquals(ModifyLoginPassActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
