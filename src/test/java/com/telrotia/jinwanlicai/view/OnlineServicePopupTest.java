/*
 * Opens the online service sheet from the mine tab of MainActivity and checks each of its three
 * buttons. openFromMine sets a stored flag, starts the activity and clicks the entry. It then
 * checks that the sheet is showing, that the window is dimmed to 0.5 and drains any started
 * intents. The phone button must ask through a ConfirmDialog and then dial, chat must open the
 * chat screen, and cancel must only close. After each path, the sheet must be closed and the
 * window alpha back at 1.
 */
package com.telrotia.jinwanlicai.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.activity.MainActivity;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.SharedPrefs;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OnlineServicePopupTest extends JobTestSupport {

    /**
     * Set by openFromMine so that tests can click again and check the window alpha after the sheet
     * is gone.
     */
    static MainActivity main;

    static PopupWindow openFromMine() throws Exception {
        // Stored before the activity starts, so the activity sees the flag as soon as it opens.
        SharedPrefs.setBoolean(context(), "update_no_tips", true);
        main = start(MainActivity.class);
        idleFor(300);
        main.findViewById(R.id.mine_rl_online_service).performClick();
        PopupWindow sheet = shadowOf((Application) context()).getLatestPopupWindow();
        assertTrue(sheet instanceof OnlineServicePopup && sheet.isShowing());
        assertEquals(0.5f, main.getWindow().getAttributes().alpha, 0.001f);
        // Drains the intents started while opening, so that nextStarted in a test returns only the
        // intent its own click caused.
        while (nextStarted() != null) {
        }
        return sheet;
    }

    @Test
    public void thePhoneButtonDialsTheServiceLineAfterConfirming() throws Exception {
        PopupWindow sheet = openFromMine();
        sheet.getContentView().findViewById(R.id.popup_online_phone).performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // The dialog's message must be the service number, the same number later dialled.
        assertEquals("400-555-0100", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        clickButton(confirm, "确定");

        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the number as a tel: URI, so the user still presses call in the
        // dialler.
        assertEquals("tel:400-555-0100", dial.getDataString());
        assertFalse(confirm.isShowing());
        assertFalse(sheet.isShowing());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void chatOpensTheChatScreenAndCancelJustCloses() throws Exception {
        PopupWindow sheet = openFromMine();
        sheet.getContentView().findViewById(R.id.popup_online_service).performClick();
        assertEquals(MQConversationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(sheet.isShowing());

        // Clicking the entry again must show the same sheet instance, so the sheet is reused
        // rather than built anew.
        main.findViewById(R.id.mine_rl_online_service).performClick();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.popup_online_cancel).performClick();
        assertFalse(sheet.isShowing());
        // Cancel must start nothing, so nextStarted gives null.
        assertNull(nextStarted());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0.001f);
    }

    /**
     * findViewsWithText matches text that contains the label, ignoring case, and the first match
     * is clicked; a label that is not found makes get(0) throw.
     */
    static void clickButton(ConfirmDialog dialog, String label) {
        ArrayList<View> buttons = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(buttons, label, View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
    }
}
