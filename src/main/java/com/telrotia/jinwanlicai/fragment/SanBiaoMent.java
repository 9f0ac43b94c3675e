/*
 * Shows two tabs of tender records. It builds RepayMentFragment pages for statuses "1" and "7",
 * titled 持有中 and 已回款, and shows them in a ViewPager paired with a SlidingTabLayout. Titles and
 * fragments are kept in matching order, and this fragment is passed to SanBiaoPagerAdapter along
 * with the child fragment manager.
 */
package com.telrotia.jinwanlicai.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.slidingtab.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 散标项目
 */

public class SanBiaoMent extends Fragment {
    private View rootView;
    private RepayMentFragment holdingFragment;
    private RepayMentFragment repaidFragment;
    String[] titles;
    ArrayList<Fragment> fragments;
    public static SanBiaoMent newInstance() {
        return new SanBiaoMent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.sanbiao, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        ViewPager pager = rootView.findViewById(R.id.invest_record_pager);
        SlidingTabLayout tab = rootView.findViewById(R.id.invest_record_tab);
        holdingFragment = RepayMentFragment.newInstance("1");
        repaidFragment = RepayMentFragment.newInstance("7");
        // Index 0 pairs 持有中 with status "1" and index 1 pairs 已回款 with status "7", so both lists
        // must change together.
        titles = new String[]{"持有中", "已回款"};
        fragments = new ArrayList<>();
        fragments.add(holdingFragment);
        fragments.add(repaidFragment);
        // The child fragment manager nests the pages under this fragment, so their lifecycle
        // follows it rather than the activity.
        pager.setAdapter(new SanBiaoPagerAdapter(this,getChildFragmentManager()));
        // The pager gets its adapter first, then is attached to the tab strip.
        tab.setViewPager(pager);
    }
}
