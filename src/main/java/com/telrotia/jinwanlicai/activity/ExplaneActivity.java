package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.huawei.R;

/**
 * Static explanation page; its only control is the back button. Nothing in the app starts it.
 */
public class ExplaneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_explane);
        findViewById(R.id.explane_back).setOnClickListener(new ExplaneFinishClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.removeActivity(this);
    }
}
