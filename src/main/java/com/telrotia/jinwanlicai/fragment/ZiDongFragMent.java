/*
 * Shows two tabs of automatic-investment records. It builds AddAndLeaveFragment pages for statuses
 * "1" and "7", titled 加入中 and 已退出, in a ViewPager whose tabs come from a SlidingTabLayout.
 * ZiDongPagerAdapter receives this fragment, the child fragment manager and the titles array.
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
 * 自动投资
 */

public class ZiDongFragMent extends Fragment {
    private View rootView;
    private String title;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    ArrayList<Fragment> fragments ;
    public static ZiDongFragMent newInstance() {
        return new ZiDongFragMent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.touzijilu, null);
        initViews();
        return rootView;
    }
    private void initViews() {

        // Titles and pages pair by index: 加入中 shows status "1" and 已退出 shows status "7", so the
        // array and list must change together.
        String[] titles = {"加入中", "已退出"};
        fragments = new ArrayList<>();
        fragments.add(AddAndLeaveFragment.newInstance("1"));
        fragments.add(AddAndLeaveFragment.newInstance("7"));
        viewPager = rootView.findViewById(R.id.touzijilu_pager);
        tabLayout = rootView.findViewById(R.id.touzijilu_tab);
        // Pages are attached to this fragment's child manager, not to the activity's fragment
        // manager.
        viewPager.setAdapter(new ZiDongPagerAdapter(this,getChildFragmentManager(),titles));
        // The tab strip is bound after the adapter is set, so the pager already has its pages when
        // the tabs are attached.
        tabLayout.setViewPager(viewPager);
    }
}
