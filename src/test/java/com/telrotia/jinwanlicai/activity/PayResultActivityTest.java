/*
 * Tests the payment result screen in both of its states, building it from the extras the quick-pay
 * screen passes. A success shows the message and amount and links to the recharge records and to
 * the products. A pending result hides the amount and shows a button that closes the screen. The
 * products link is checked through the last broadcast sent with the main screen's action.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PayResultActivityTest extends MoneyJobSupport {

    /** The result screen as the quick-pay screen opens it after polling the payment. */
    static PayResultActivity open(boolean success) {
        Intent intent = new Intent(context(), PayResultActivity.class);
        // Only a success gets a money extra. The pending case leaves it out, and that test expects
        // the amount view to be hidden.
        if (success) {
            intent.putExtra("money", "1000.00");
        }
        intent.putExtra("order", "RB2026010100000001");
        intent.putExtra("message", success ? "充值成功" : "交易处理中");
        intent.putExtra("isSuccess", success);
        return start(PayResultActivity.class, intent);
    }

    /**
     * Walks every broadcast recorded by the application's shadow and keeps the last one with a
     * matching action. Returns null if none matches.
     */
    static Intent lastBroadcast(String action) {
        Intent found = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    @Test
    public void paidRechargeShowsTheAmountAndLeadsToRecordsOrProducts() throws Exception {
        PayResultActivity activity = open(true);
        assertEquals("充值成功", text(activity, R.id.play_success_msg));
        assertTrue(activity.findViewById(R.id.play_success_money).isShown());
        assertEquals("1000.00元", text(activity, R.id.play_success_money));
        activity.findViewById(R.id.play_success_txtRechargeRecord).performClick();
        // The records link starts RechargeRecordActivity without finishing the screen, so the
        // products button can be tested on the same activity.
        assertEquals(RechargeRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.findViewById(R.id.play_success_inverst).isShown());
        activity.findViewById(R.id.play_success_inverst).performClick();
        // The broadcast must carry CurrentItem 1. Because getIntExtra falls back to 0, a broadcast
        // without the extra fails this check. The screen finishes after sending it.
        assertEquals(1, lastBroadcast("MainActivityBroadReceiver").getIntExtra("CurrentItem", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentNotConfirmedShowsProcessingWithAButtonThatCloses() throws Exception {
        PayResultActivity activity = open(false);
        assertEquals("交易处理中", text(activity, R.id.play_success_msg));
        // isShown is false when the view or any of its parents is not visible.
        assertTrue(!activity.findViewById(R.id.play_success_money).isShown());
        assertTrue(activity.findViewById(R.id.play_success_sure).isShown());
        activity.findViewById(R.id.play_success_sure).performClick();
        assertTrue(activity.isFinishing());
    }
}
