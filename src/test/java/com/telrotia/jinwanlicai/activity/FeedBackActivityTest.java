package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;

public class FeedBackActivityTest extends JobTestSupport {

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        signIn(USER);
        final FeedBackActivity activity = start(FeedBackActivity.class);
        ((EditText) activity.findViewById(R.id.feed_back_content)).setText("转账到账慢");
        ((EditText) activity.findViewById(R.id.feed_back_contact)).setText("13800000001");
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.feed_back_submit).performClick();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
