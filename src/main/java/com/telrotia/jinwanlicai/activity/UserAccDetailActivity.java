package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.fragment.FinancialDetailsFragment;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.slidingtab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's money records (资金记录), one FinancialDetailsFragment tab per record type; the
 * type sent for each tab is its index as a string, "0" meaning all records. The "page" extra picks
 * the first tab shown (the asset screen's withdraw/reward row sends 5); "userId" is the user the
 * records belong to.
 */
public class UserAccDetailActivity extends BaseActivity {
    private RelativeLayout backLayout;
    private TextView titleText;
    private String userId;
    private int initialPage;
    /**
     * fragments and titles are filled in matching order, so page i is titled titles[i].
     */
    List<Fragment> fragments;
    String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_user_acc_detail);
        userId = getIntent().getStringExtra("userId");
        initialPage = getIntent().getIntExtra("page", 0);
        initViews();
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.bar_rel_back);
        titleText = (TextView) findViewById(R.id.bar_txt_title);
        ViewPager viewPager = (ViewPager) findViewById(R.id.acc_detail_pager);
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.acc_detail_tab);
        titleText.setText("资金记录");
        titles = new String[]{"全部", "充值", "提现", "投资", "回款", "奖励"};
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(FinancialDetailsFragment.newInstance(i + ""));
        }
        viewPager.setAdapter(new UserAccDetailPagerAdapter(this, getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(initialPage);
        backLayout.setOnClickListener(new UserAccDetailBackClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.removeActivity(this);
    }
}
