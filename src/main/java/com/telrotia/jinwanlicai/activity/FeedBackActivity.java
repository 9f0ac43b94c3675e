package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.constant.ApiUrls;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;

/**
 * Feedback form: the text and a contact, both required (FeedBackSubmitClickListener checks them).
 * A successful submit thanks the user and closes the screen.
 */
public class FeedBackActivity extends BaseActivity {

    EditText contentEdit;
    EditText contactEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_feed_back);
        contentEdit = (EditText) findViewById(R.id.feed_back_content);
        contactEdit = (EditText) findViewById(R.id.feed_back_contact);
        findViewById(R.id.feed_back_back).setOnClickListener(new FeedBackFinishClickListener(this));
        findViewById(R.id.feed_back_submit).setOnClickListener(new FeedBackSubmitClickListener(this));
    }

    /**
     * Posts the text and the contact with the login token, which is empty when nobody is logged
     * in.
     */
    public void submitFeedback(String content, String contact) {
        HttpClient.post()
                .url(ApiUrls.API_BASE_URL + "/rest/feedbackSave")
                .tag(this)
                .addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                .addParams("content", content)
                .addParams("contact", contact)
                .build()
                .execute(new FeedBackCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpClient.getInstance().cancelTag(this);
        AppContext.removeActivity(this);
    }
}
