/*
 * Shows the user's investment records as two swipeable tabs: the bid-service list and the
 * individual-loan list. initViews builds both fragments with their tab titles, sets a pager
 * adapter built from this activity, and binds the tab strip to that pager. The activity registers
 * itself with AppContext on create, removes itself on destroy, logs analytics event "13" on
 * create, and forwards pause and resume to MobclickAgent.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.fragment.SanBiaoMent;
import com.telrotia.jinwanlicai.fragment.ZiDongFragMent;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.slidingtab.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class InvestRecordActivity extends BaseActivity {
    private ZiDongFragMent ziDongFragment;
    private SanBiaoMent sanBiaoFragment;
    /**
     * Package-visible and filled in matching order, so titles[i] is the tab label for
     * fragments.get(i).
     */
    ArrayList<Fragment> fragments;
    String[] titles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_inverst_record);
        MobclickAgent.onEvent(InvestRecordActivity.this, "13");
        initViews();
    }

    private void initViews() {
        ViewPager vp = (ViewPager) findViewById(R.id.invest_record_pager);
        SlidingTabLayout tab = (SlidingTabLayout) findViewById(R.id.invest_record_tab);
        ImageView back = (ImageView) findViewById(R.id.invest_record_back);
        ziDongFragment = ZiDongFragMent.newInstance();
        sanBiaoFragment = SanBiaoMent.newInstance();
        titles = new String[]{"投标服务", "散标"};
        fragments = new ArrayList<>();
        fragments.add(ziDongFragment);
        fragments.add(sanBiaoFragment);
        // The adapter is set before the tab strip is bound, so the pager already holds its pages
        // when the tab layout is attached to it.
        vp.setAdapter(new InvestRecordPagerAdapter(this, getSupportFragmentManager()));
        tab.setViewPager(vp);
        back.setOnClickListener(new InvestRecordCloseListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.removeActivity(this);
    }

    @Override
    public void onPause() {
        // Analytics session tracking is paused before the superclass call, and onResume below
        // resumes it before its superclass call.
        MobclickAgent.onPause(this);
        super.onPause();
    }


    @Override
    public void onResume() {
        MobclickAgent.onResume(this);

        super.onResume();
    }
}
