/*
 * Shows two AssetFragment pages in a ViewPager with a sliding tab strip, titled 我的资产 and 累计收益 and
 * created with the arguments "1" and "7". The intent extra "page" chooses the tab that opens
 * first. The activity registers itself with AppContext in onCreate and unregisters in onDestroy.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.fragment.AssetFragment;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.IconFontTextView;
import com.telrotia.jinwanlicai.view.slidingtab.SlidingTabLayout;

import java.util.ArrayList;

public class AssetstatisticsActivity extends BaseActivity {
    private AssetFragment assetFragment;
    private AssetFragment incomeFragment;
    private RelativeLayout nameExplainLayout;
    /**
     * The list and the titles array are filled in the same order, so pageTitles[i] belongs to
     * fragments.get(i); the adapter is constructed with this activity.
     */
    ArrayList<Fragment> fragments;
    String[] pageTitles;
    private int initialPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_assetstics);
        setupPager();
    }

    private void setupPager() {
        // Defaults to 0 when the extra is absent.
        initialPage = getIntent().getIntExtra("page", 0);
        ViewPager viewPager = (ViewPager) findViewById(R.id.Asset_viewpager);
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.invest_record_tab);
        IconFontTextView backButton = (IconFontTextView) findViewById(R.id.invest_record_back);
        nameExplainLayout = (RelativeLayout) findViewById(R.id.name_explain_rl);
        assetFragment = AssetFragment.newInstance("1");
        incomeFragment = AssetFragment.newInstance("7");
        pageTitles = new String[] {"我的资产","累计收益"};
        fragments = new ArrayList<>();
        fragments.add(assetFragment);
        fragments.add(incomeFragment);
        viewPager.setAdapter(new AssetPagerAdapter(this, getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // Only 0 opens the first tab; any other value, such as 1 or 5, opens the second.
        if(0 == initialPage) {
            viewPager.setCurrentItem(0);
        }else{
            viewPager.setCurrentItem(1);
        }
        // Both listeners are constructed with this activity.
        nameExplainLayout.setOnClickListener(new AssetExplainClickListener(this));
        backButton.setOnClickListener(new AssetBackListener(this));
    }

    /**
     * onResume and onPause only pass through to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.removeActivity(this);
    }
}
