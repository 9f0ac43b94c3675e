/*
 * Presents two tab pages, titled "抵扣红包" and "加息红包". Each page is a fragment built from its own
 * JSON string plus the same three amount strings taken from the intent. onCreate reads the extras
 * and looks up views, then creates the callback objects, then builds the tabs. setupTabs must come
 * after setListeners, because it hands hbListener and jxListener to the fragments, which would
 * otherwise receive null. The package-visible selection fields and flags are not written in this
 * class.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.adapter.BaseFragmentAdapter;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.base.BaseFragment;
import com.telrotia.jinwanlicai.callback.ItemsCallback;
import com.telrotia.jinwanlicai.callback.PriceItemsCallback;
import com.telrotia.jinwanlicai.fragment.HbChooseFragment;
import com.telrotia.jinwanlicai.fragment.JxChooseFragment;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class HbChooseActivity extends BaseActivity {


    private RelativeLayout backLayout;
    private TextView explainText;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Button confirmButton;

    String hbJson;
    String jxJson;
    private String inputAmount;
    private String mostAccount;
    private String remainUsable;
    private ItemsCallback hbListener;
    private PriceItemsCallback jxListener;

    List<String> hbList;
    List<String> jxList;
    int selectedIndex;
    double selectedAmount;
    String selectedTitle;

    private List<BaseFragment> fragments = new ArrayList<>();
    private String[] titles;

    /**
     * Both flags start true.
     */
    boolean hbChecked = true;
    boolean jxChecked = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongbao_jiaxi_choose);
        AppContext.addActivity(this);

        com.umeng.analytics.MobclickAgent.onEvent(this, "7");
        readIntentExtras();

        setListeners();

        setupTabs();
    }


    /**
     * Besides the extras, this method also looks up the views, so it must run before setListeners,
     * which uses backLayout, explainText and confirmButton. Absent extras come back as null and
     * are passed on to the fragments unchanged.
     */
    private void readIntentExtras() {
        hbJson = getIntent().getStringExtra("hb_json");
        jxJson = getIntent().getStringExtra("jx_json");
        inputAmount = getIntent().getStringExtra("input");
        mostAccount = getIntent().getStringExtra("most_account");
        remainUsable = getIntent().getStringExtra("remain_usable");


        backLayout = (RelativeLayout) findViewById(R.id.hb_choose_rel_back);
        explainText = (TextView) findViewById(R.id.hb_choose_txt_explain);
        tabLayout = (TabLayout) findViewById(R.id.hb_choose_tab);
        viewPager = (ViewPager) findViewById(R.id.hb_choose_vp);
        confirmButton = (Button) findViewById(R.id.hb_choose_btn_confirm);

    }

    private void setListeners() {
        backLayout.setOnClickListener(new HbCloseClickListener(this));
        explainText.setOnClickListener(new HbRuleClickListener(this));
        hbListener = new HbChangeCallback(this);
        jxListener = new JxChangeCallback(this);
        confirmButton.setOnClickListener(new HbConfirmClickListener(this));
    }



    /**
     * The order of the fragments list matches the titles array: index 0 is the "hb" fragment,
     * index 1 the "jx" one. The tab indicator is inset by 13dp on each side, converted to pixels
     * for the screen.
     */
    private void setupTabs() {
        HbChooseFragment hbFragment = HbChooseFragment.newInstance(hbJson, remainUsable, inputAmount, mostAccount);
        hbFragment.setCallback(hbListener);
        JxChooseFragment jxFragment = JxChooseFragment.newInstance(jxJson, remainUsable, inputAmount, mostAccount);
        jxFragment.setCallback(jxListener);

        fragments.add(hbFragment);
        fragments.add(jxFragment);
        titles = new String[]{"抵扣红包", "加息红包"};
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
        DisplayUtils.setTabIndicatorPadding(this, tabLayout, DisplayUtils.dpToPx(this, 13.0F), DisplayUtils.dpToPx(this, 13.0F));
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
