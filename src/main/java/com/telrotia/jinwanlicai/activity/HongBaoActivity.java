/*
 * Shows two tabs of current red packets, each a HongBaoDetailFragment, with a rule link and a
 * close button. onCreate runs initViews, which builds the fragments and adapter, before
 * setupViews, which attaches that adapter to the pager and ties the tab strip to it. Each time the
 * screen is destroyed it broadcasts "LoginContentBroadCast".
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.adapter.HongBaoFragmentAdapter;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.base.BaseFragment;
import com.telrotia.jinwanlicai.fragment.HongBaoDetailFragment;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.DisplayUtils;
import com.telrotia.jinwanlicai.view.IconFontTextView;

import java.util.ArrayList;
import java.util.List;

public class HongBaoActivity extends BaseActivity {


    private TextView explainText;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private HongBaoFragmentAdapter pagerAdapter;

    private String url = "https://api.wealth-app.example/rest/hbListLooked";
    private List<BaseFragment> fragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are built only here, with their views, so saved pages are not restored: a
        // page remade by its empty constructor would have no view.
        super.onCreate(null);
        AppContext.addActivity(this);
        setContentView(R.layout.fragment_hong_bao);
        com.umeng.analytics.MobclickAgent.onEvent(this, "17");
        initViews();
        setupViews();

    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.hongbao_tb);
        viewPager = (ViewPager) findViewById(R.id.hongbao_vp);
        // Both fragments share the middle value 0 and differ only in the last argument, 0 then 1;
        // list order becomes tab order.
        fragments.add(new HongBaoDetailFragment(this,0,0));
        fragments.add(new HongBaoDetailFragment(this,0,1));
        pagerAdapter = new HongBaoFragmentAdapter(getSupportFragmentManager(), fragments);
    }

    public void setupViews() {
        explainText = (TextView) findViewById(R.id.hongbao_explain);
        IconFontTextView back = (IconFontTextView) findViewById(R.id.hongbao_back);
        explainText.setOnClickListener(new HongBaoRuleClickListener(this));
        back.setOnClickListener(new HongBaoCloseListener(this));


        // The adapter has to be set before setupWithViewPager, because the tab strip builds its
        // tabs from the adapter's pages.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The indicator inset is 13dp per side, converted to pixels for the current density.
        DisplayUtils.setTabIndicatorPadding(this, tabLayout, DisplayUtils.dpToPx(this, 13.0F), DisplayUtils.dpToPx(this, 13.0F));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The broadcast is sent on every destroy, whatever the user did here.
        sendBroadcast(new Intent("LoginContentBroadCast"));
        AppContext.removeActivity(this);
    }


    @Override
    public void onPause() {
        com.umeng.analytics.MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        com.umeng.analytics.MobclickAgent.onResume(this);
        super.onResume();
    }
}
