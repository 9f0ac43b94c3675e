/*
 * Checks setting the trade password. Two entries are typed and confirmed. Mismatched or too-short
 * entries give toasts and no dialog. A success shows a dialog; tapping its message finishes the
 * screen and sets the SafePassWord flag. The screen is opened either with the MineFragment extra
 * for a new user or plainly, as from the settings, for a user who already has a password.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.SharedPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SafePassWordActivityTest extends JobTestSupport {

    private static SafePassWordActivity open() {
        Intent intent = new Intent(context(), SafePassWordActivity.class);
        intent.putExtra("MineFragment", "MineFragment");
        return start(SafePassWordActivity.class, intent);
    }

    private static void fillIn(SafePassWordActivity activity, String first, String second) {
        ((EditText) activity.findViewById(R.id.safe_password_password1)).setText(first);
        ((EditText) activity.findViewById(R.id.safe_password_password2)).setText(second);
        activity.findViewById(R.id.safe_password_sure).performClick();
    }

    private static void confirmSet(SafePassWordActivity activity) throws Exception {
        // Waits on the activity's own confirmDialog field before taking ShadowDialog's latest
        // dialog, so the dialog checked is the one this screen showed.
        idleUntil(() -> activity.confirmDialog != null && activity.confirmDialog.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(dialog.getWindow().getDecorView()).contains("交易密码设置成功"));
        dialog.findViewById(R.id.imessage_message).performClick();
        assertTrue(activity.isFinishing());
        // getBoolean2 is read with a false default, so it only passes if true was written.
        assertTrue(SharedPrefs.getBoolean2(context(), "SafePassWord", false));
    }

    @Test
    public void setsAFirstTradePassword() throws Exception {
        signIn(NEW_USER);
        SafePassWordActivity activity = open();
        fillIn(activity, "654321", "654321");
        confirmSet(activity);
    }

    @Test
    public void unequalOrShortEntriesAreRefused() throws Exception {
        signIn(NEW_USER);
        SafePassWordActivity activity = open();
        fillIn(activity, "654321", "654320");
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
        // Both entries now match, so the refusal can only come from the five-character length.
        fillIn(activity, "65432", "65432");
        assertEquals("交易密码长度至少为6个字符", ShadowToast.getTextOfLatestToast());
        idleFor(300);
        // After idling, confirmDialog must still be null: neither refusal produced the success
        // dialog.
        assertNull(activity.confirmDialog);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSignedInUserWhoHasOneSetsItAgainFromTheSettings() throws Exception {
        signIn(USER);
        // The flag is cleared first, so a true value after confirming can only come from this run.
        SharedPrefs.setBoolean(context(), "SafePassWord", false);
        SafePassWordActivity activity = start(SafePassWordActivity.class);
        fillIn(activity, "112233", "112233");
        confirmSet(activity);
    }
}
