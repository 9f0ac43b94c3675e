/*
 * Hosts a CommuniqueFragment created with the argument "other" in a container view, and closes
 * through a listener on the back layout.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.fragment.CommuniqueFragment;
import com.telrotia.jinwanlicai.huawei.R;

public class CommuniqueActivity extends AppCompatActivity {
    private RelativeLayout backLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communique);
        AppContext.addActivity(this);
        // initViews must run before setBackListener, which dereferences backLayout.
        initViews();
        showCommuniqueFragment();
        setBackListener();
    }

    private void setBackListener() {
        backLayout.setOnClickListener(new CommuniqueCloseListener(this));

    }

    private void showCommuniqueFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.communique_fragment_container, CommuniqueFragment.newInstance("other"))
                .commit();
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.communique_rel_back);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests tagged with this activity, then unregisters it from AppContext,
        // pairing the addActivity call in onCreate.
        com.telrotia.jinwanlicai.okhttp.HttpClient.getInstance().cancelTag(this);
        AppContext.removeActivity(this);
    }
}
