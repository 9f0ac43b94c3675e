// Stand-in for the Meiqia chat SDK's conversation screen (com.meiqia.meiqiasdk.activity.MQConversationActivity;
// the SDK is not served by any registry). The real screen chats with Meiqia's service, an outside
// service this build does not reach, so the stand-in only says so; Back closes it.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView notice = new TextView(this);
        notice.setGravity(Gravity.CENTER);
        notice.setText("Online chat (Meiqia) is an outside service and is not reachable from this build.");
        setContentView(notice);
    }
}
