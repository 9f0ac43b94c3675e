/*
 * Lists site notices page by page in a pull-to-refresh list and shows an error layout whenever the
 * list is empty. As a LazyFragment subclass it only inflates the layout in onCreateView and
 * supplies initViews, initListeners and loadData as hooks. initViews also starts a load at once
 * when the "other" argument equals "other". Loading goes through the pull layout's auto-refresh,
 * and loadPage sends the current pageNumber and pageSize with a type flag to
 * CommuniquePageCallback. Requests are tagged with this fragment so onDestroy can cancel them
 * together.
 */
package com.telrotia.jinwanlicai.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telrotia.jinwanlicai.adapter.CommuniqueAdapter;
import com.telrotia.jinwanlicai.bean.CommuniqueBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.view.PullToRefreshLayout;
import com.telrotia.jinwanlicai.view.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class CommuniqueFragment extends LazyFragment  {
    /**
     * Values for the type argument of loadPage, which is forwarded to the callback.
     */
    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;

    private View rootView;
    PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    CommuniqueAdapter adapter;
    /**
     * Shared with the adapter built in initViews, and read by updateEmptyView.
     */
    List<CommuniqueBean.DataBean> items;
    private RelativeLayout errorLayout;
    Activity activity;
    int pageTotal;
    private String other;
    public static final String ARG_OTHER = "other";

    int pageNumber = 1;
    private int pageSize = 10;


    public static CommuniqueFragment newInstance(String id) {
        CommuniqueFragment fragment = new CommuniqueFragment();
        Bundle args = new Bundle();
        args.putString(ARG_OTHER, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity; the cached
        // activity is given to the adapter.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            other = getArguments().getString(ARG_OTHER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_communique, container, false);
        return rootView;
    }


    @Override
    public void initListeners() {
        refreshLayout.setOnRefreshListener(new CommuniqueRefreshListener(this));
        listView.setOnItemClickListener(new CommuniqueItemClickListener(this));
    }


    @Override
    public void loadData() {
        // Starts the layout's auto-refresh instead of calling loadPage directly.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initViews() {
        errorLayout = rootView.findViewById(R.id.communique_rel_net_error);
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.discover_communique_refresh);
        listView = (PullableListView) rootView.findViewById(R.id.discover_communique_lv);
        items = new ArrayList<>();
        adapter = new CommuniqueAdapter(items, activity);
        listView.setAdapter(adapter);
        // Compares the argument that onCreate took from the bundle.
        if (other.equals("other")) {
            lazyLoad2();
        }

    }


    private void lazyLoad2() {
        loadData();
    }

    // Package-private so the listener and callback classes of this package can page the list
    void loadPage(final int type) {
        HttpClient.post().url("https://api.app.example/rest/articleList/app_site_notice")
                .tag(CommuniqueFragment.this)
                .addParams("pager.pageNumber", "" + pageNumber)
                .addParams("pager.pageSize", "" + pageSize)
                .build().execute(new CommuniquePageCallback(this, type));
    }



    final void updateEmptyView() {
        if (items.isEmpty()) {
            errorLayout.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the list's layout space while the error layout shows, whereas GONE
            // on the error layout removes it entirely.
            listView.setVisibility(View.INVISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by the same tag that loadPage puts on each request.
        HttpClient.getInstance().cancelTag(this);
    }

}
