/*
 * Pull-to-refresh list of platform activities, loaded page by page from the activity endpoint.
 * initViews binds the views and attaches an adapter over the list bs, initListeners hooks up the
 * refresh and item-click listeners, and loadData starts an automatic refresh. Each request sends
 * the page number and page size, and ActivityListCallback receives the load mode with the
 * response.
 */
package com.telrotia.jinwanlicai.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telrotia.jinwanlicai.adapter.PlatformEventAdapter;
import com.telrotia.jinwanlicai.bean.PlatformEventBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.view.PullToRefreshLayout;
import com.telrotia.jinwanlicai.view.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class PlatformEventFragment extends LazyFragment {

    private View view;
    private PullableListView lv;

    int count;
    Activity activity;
    public static final int MODE_REFRESH = 0;
    public static final int MODE_LOAD_MORE = 1;
    PullToRefreshLayout refreshLayout;
    private RelativeLayout rel_net_error;
    /**
     * Starts at 1 and is sent as pager.pageNumber with every request.
     */
    int page_number = 1;
    private int page_size_number = 10;
    PlatformEventAdapter adapter;
    List<PlatformEventBean.PopularBean> bs;


    public static PlatformEventFragment newInstance() {
        PlatformEventFragment fragment = new PlatformEventFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PlatformEventFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the context is not an Activity; the stored
        // activity is later given to the adapter.
        activity = (Activity) context;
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
        view = inflater.inflate(R.layout.fragment_platform_event, container,
                false);
        return view;
    }

    @Override
    public void initListeners() {
        // Uses refreshLayout and lv, so initViews must have run before this.
        refreshLayout
                .setOnRefreshListener(new PullRefreshListener(this));
        lv.setOnItemClickListener(new PopularItemClickListener(this));

    }

    @Override
    public void loadData() {
        // Starts the layout's refresh programmatically instead of requesting data directly.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initViews() {
        refreshLayout = (PullToRefreshLayout) view
                .findViewById(R.id.discover_platform_refresh);
        lv = (PullableListView) view.findViewById(R.id.discover_platform_lv);

        rel_net_error = (RelativeLayout) view.findViewById(R.id.event_rel_net_error);
        bs = new ArrayList<PlatformEventBean.PopularBean>();
        adapter = new PlatformEventAdapter( bs,activity);
        lv.setAdapter(adapter);
    }

    /**
     * loadMode is not sent to the server; it only reaches ActivityListCallback, with MODE_REFRESH
     * or MODE_LOAD_MORE as the defined values.
     */
    final void loadData(final int loadMode) {
        HttpClient.get().url("https://api.lendapp.example/rest/activity").tag(this)
                .addParams("pager.pageNumber", "" + page_number)
                .addParams("pager.pageSize", page_size_number + "").build().execute(new ActivityListCallback(this, loadMode));

    }

    final void updateEmptyState() {
        // INVISIBLE keeps the list's space in the layout while the error view is shown.
        if (bs.isEmpty()) {
            rel_net_error.setVisibility(View.VISIBLE);
            lv.setVisibility(View.INVISIBLE);
        } else {
            rel_net_error.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this fragment, so pending activity loads are dropped once
        // it is destroyed.
        HttpClient.getInstance().cancelTag(this);
    }

}
