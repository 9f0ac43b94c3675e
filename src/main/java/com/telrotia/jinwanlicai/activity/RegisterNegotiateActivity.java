package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.huawei.R;

/**
 * The registration agreement screen. No code starts it: the register screen opens its agreements
 * in ArticleActivity (ids "801" and "796"). It only offers its close button.
 */
public class RegisterNegotiateActivity extends BaseActivity {
    private RelativeLayout closeLayout;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_register_negotiate);
        closeLayout = (RelativeLayout) findViewById(R.id.bar_rel_back);
        titleText = (TextView) findViewById(R.id.bar_txt_title);
        titleText.setText("注册协议");
        closeLayout.setOnClickListener(new RegisterNegotiateCloseListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.removeActivity(this);
    }
}
