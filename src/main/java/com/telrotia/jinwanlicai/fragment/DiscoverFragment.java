/*
 * Hosts a two-tab discovery screen in which a sliding tab strip is bound to a view pager holding a
 * platform-events page and an announcements page. The host context is kept as a MainActivity and
 * passed to Umeng analytics when the view is created, paused and resumed. loadData uses the tab
 * strip and pager that initViews finds, so initViews must run first.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrotia.jinwanlicai.activity.MainActivity;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.slidingtab.SlidingTabLayout;

import java.util.ArrayList;

public class DiscoverFragment extends LazyFragment {

    private MainActivity activity;
    private SlidingTabLayout slidingTab;
    private ViewPager viewPager;
    private View rootView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DiscoverFragment.
     */

    public static DiscoverFragment newInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the hosting context is a MainActivity.
        activity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_discover, container, false);
        // Logs an Umeng custom event each time the view is created; activity is already set
        // because onAttach runs before onCreateView.
        com.umeng.analytics.MobclickAgent.onEvent(activity, "3");
        return rootView;
    }

    @Override
    public void loadData() {
        // Titles and pages pair by index, so the first title labels the platform-events page and
        // the second labels the announcements page.
        String[] titleArray = {"平台活动", "官方公告"};
        ArrayList<Fragment> fragmetns = new ArrayList<>();
        fragmetns.add(PlatformEventFragment.newInstance());
        fragmetns.add(CommuniqueFragment.newInstance("vp"));
        // Throws a NullPointerException if initViews has not yet assigned slidingTab and
        // viewPager.
        slidingTab.setViewPager(viewPager, titleArray, activity, fragmetns);
    }

    @Override
    public void initViews() {
        slidingTab = (SlidingTabLayout) rootView.findViewById(R.id.discover_sliding_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.discover_vp);
    }

    @Override
    protected void initListeners() {
        // do nothing
    }

    @Override
    public void onPause() {
        com.umeng.analytics.MobclickAgent.onPause(activity);
        super.onPause();
    }

    @Override
    public void onResume() {
        com.umeng.analytics.MobclickAgent.onResume(activity);
        super.onResume();
    }
}
