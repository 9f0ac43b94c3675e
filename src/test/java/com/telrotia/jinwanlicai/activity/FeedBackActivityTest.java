/*
 * Checks the feedback form: a filled-in form is sent for the signed-in user and closes the screen.
 * Content and then contact are required, and each missing field gives its own toast.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedBackActivityTest extends JobTestSupport {

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        signIn(USER);
        final FeedBackActivity activity = start(FeedBackActivity.class);
        ((EditText) activity.findViewById(R.id.feed_back_content)).setText("转账到账慢");
        ((EditText) activity.findViewById(R.id.feed_back_contact)).setText("13800000001");
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.feed_back_submit).performClick();
        // Sending is asynchronous, so the test waits for the screen to finish before asserting it.
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contentThenContactAreRequiredBeforeSending() throws Exception {
        signIn(USER);
        FeedBackActivity activity = start(FeedBackActivity.class);
        activity.findViewById(R.id.feed_back_submit).performClick();
        // The empty-content check comes first, before contact is checked.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.feed_back_content)).setText("希望增加夜间模式");
        activity.findViewById(R.id.feed_back_submit).performClick();
        assertEquals("请填写您的联系方式", ShadowToast.getTextOfLatestToast());
        // Letting 300 ms pass gives any queued work a chance to run, so the screen staying open
        // shows that nothing was sent.
        idleFor(300);
        assertFalse(activity.isFinishing());
    }
}
