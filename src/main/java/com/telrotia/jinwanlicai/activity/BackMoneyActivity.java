/*
 * Shows two RepayMentFragmentBackMoney pages, created with "0" and "1" and titled 待回款 (pending)
 * and 已回款 (repaid), in a ViewPager with a sliding tab strip. Every creation and each resume/pause
 * is reported to Umeng analytics. The activity registers with AppContext and, when destroyed,
 * sends a "LoginContentBroadCast" broadcast before unregistering.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.fragment.RepayMentFragmentBackMoney;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.IconFontTextView;
import com.telrotia.jinwanlicai.view.slidingtab.SlidingTabLayout;

import java.util.ArrayList;

public class BackMoneyActivity extends BaseActivity {
    private SlidingTabLayout tabLayout;
    private ViewPager contentPager;
    private IconFontTextView backButton;
    private Fragment pendingFragment;
    private Fragment repaidFragment;
    /**
     * Filled in the same order as pageTitles, so titles[i] matches fragments.get(i); the adapter
     * is constructed with this activity.
     */
    ArrayList<Fragment> fragments;
    String[] pageTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_black_money);
        // Logs event "16" each time the screen is created.
        com.umeng.analytics.MobclickAgent.onEvent(this, "16");
        tabLayout = (SlidingTabLayout) findViewById(R.id.content_repay_ment_tab);
        contentPager = (ViewPager) findViewById(R.id.content_repay_ment_pager);
        backButton = (IconFontTextView) findViewById(R.id.repayment_toolbar_back);
        pendingFragment = RepayMentFragmentBackMoney.newInstance("0");
        repaidFragment = RepayMentFragmentBackMoney.newInstance("1");
        fragments = new ArrayList<>();
        fragments.add(pendingFragment);
        fragments.add(repaidFragment);
        pageTitles = new String[] {"待回款", "已回款"};
        contentPager.setAdapter(new BackMoneyPagerAdapter(this, getSupportFragmentManager()));
        tabLayout.setViewPager(contentPager);
        backButton.setOnClickListener(new BackMoneyBackListener(this));
    }

    @Override
    protected void onDestroy() {
        // The broadcast goes out on every destroy, before the superclass teardown and before the
        // activity leaves AppContext.
        sendBroadcast(new Intent("LoginContentBroadCast"));
        super.onDestroy();
        AppContext.removeActivity(this);
    }
    @Override
    public void onPause() {
        // The pause here and the resume below keep Umeng's session tracking paired for this
        // activity.
        com.umeng.analytics.MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        com.umeng.analytics.MobclickAgent.onResume(this);
        super.onResume();
    }
}
