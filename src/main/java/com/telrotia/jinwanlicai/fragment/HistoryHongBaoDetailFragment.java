/*
 * Shows one paged list of a user's red packets for a given type and status, with pull-to-refresh
 * and load-more. The constructor that takes an Activity inflates the view, wires the adapter and
 * listeners, and requests the first page at once; onCreateView only returns that prebuilt view.
 * Each page request sends the stored login token, status, page size, page number and type to a
 * REST endpoint and passes the result to a HongbaoDetailCallback. Paging state is held in
 * pageNumber, totalPages and the shared hongbaoList that the adapter displays.
 */
package com.telrotia.jinwanlicai.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrotia.jinwanlicai.adapter.HongbaoHistoryAdapter;
import com.telrotia.jinwanlicai.base.BaseFragment;
import com.telrotia.jinwanlicai.bean.UserHongbaoBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.view.LoadMoreListView;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

public class HistoryHongBaoDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.LoadMoreListener {
    private View rootView;
    private static final String HB_TYPE_KEY = "hb_type";
    Activity activity;
    LinearLayout emptyLayout;
    LoadMoreListView listView;
    SwipeRefreshLayout refreshLayout;
    int hbType;
    int hongbaoStatus;
    public int status;
    String title = "我的红包列表";
    String listUrl = "https://api.app.example/rest/hbTypeListLooked";
    List<UserHongbaoBean.UserHongbaoViewsBean> hongbaoList = new ArrayList<>();
    int totalPages;
    LoadingDialog2 loadingDialog;

    /**
     * Ten rows are requested per page.
     */
    private final int pageSize = 10;
    public int pageNumber = 1;
    HongbaoHistoryAdapter adapter;

    public HistoryHongBaoDetailFragment() {
        // Required empty public constructor
    }

    public boolean isRefreshing = false;

    /**
     * Only this constructor builds rootView; a fragment made with the empty constructor returns
     * null from onCreateView.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public HistoryHongBaoDetailFragment(final Activity activity, int status, final int type) {
        this.hbType = type;
        this.hongbaoStatus = status;
        this.status = status;
        this.activity = activity;
        rootView = View.inflate(activity, R.layout.fragment_history_hong_bao_detail, null);

        listView = (LoadMoreListView) rootView.findViewById(R.id.hb_detail_list_view);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.hb_detail_swipe_layout);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.no_hongbao_ll);
        adapter = new HongbaoHistoryAdapter(activity, hongbaoList, activity.getLayoutInflater(), type, status);
        listView.setAdapter(adapter);
        listView.setLoadMoreListen(this);
        listView.getFooterText().setTextColor(Color.parseColor("#369cfe"));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The first page is requested as soon as the fragment is constructed, before it is
        // attached.
        loadData(listUrl, pageNumber, pageSize, status, false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public void loadData(String url, int pageNumber, int pageSize, int status, boolean refresh) {
        // The loading dialog is created and started only on the first call, while loadingDialog is
        // still null.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(activity);
            loadingDialog.startLoading();
        }
        // The token falls back to an empty string when no login token is stored.
        HttpClient.get().url(url).addParams("token", AppTokenPrefs.getAppString(activity, "loginToken", ""))
                .addParams("status", "" + status)
                .addParams("pager.pageSize", "" + pageSize)
                .addParams("pager.pageNumber", "" + pageNumber)
                .addParams("hbType", "" + hbType)
                .build()
                .execute(new HongbaoDetailCallback(this, refresh));

    }


    @Override
    public void onLoadMore() {
        // With totalPages 3 and pageNumber 1, the page becomes 2 and LoadMoreTask runs after 500
        // ms; once pageNumber reaches 3, the else branch runs instead.
        if (pageNumber < totalPages) {
            pageNumber++;
            new Handler().postDelayed(new LoadMoreTask(this), 500);
        } else {
            // A list of more than six rows ends with the load-complete footer; shorter lists hide
            // the footer.
            if (hongbaoList != null && hongbaoList.size() > 6) {
                listView.onLoadComplete();
            } else {
                listView.hideFooter();
            }
        }
    }


    @Override
    public void onRefresh() {
        // Paging is reset and the shared list emptied before the delayed RefreshTask reloads it.
        pageNumber = 1;
        hongbaoList.clear();
        adapter.notifyDataSetInvalidated();
        new Handler().postDelayed(new RefreshTask(this), 500);
    }

    /**
     * Because this is a field initializer, the Handler is created on the thread that constructs
     * the fragment, before the constructor body runs.
     */
    Handler handler = new HongbaoDetailHandler(this);


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only status is updated; hongbaoStatus and the status given to the adapter keep their
     * constructor values.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
