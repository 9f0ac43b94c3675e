/*
 * Shows one type of money record as a list loaded ten rows per page, with pull-to-refresh and
 * scroll-to-load-more. onCreateView resets the page and rows, wires the views, starts a loading
 * dialog and asks for page 1. Each answer goes to a FinancialDetailsCallback built with this
 * fragment and the refresh flag. Later pages and refreshes are not requested right away; they are
 * posted as FinancialDetailsLoadMoreTask or FinancialDetailsRefreshTask after 500 ms. The
 * package-private fields are the state those helpers share with this fragment.
 */
package com.telrotia.jinwanlicai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrotia.jinwanlicai.adapter.CashDetailAdapter;
import com.telrotia.jinwanlicai.bean.CashBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.view.LoadMoreListView;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金记录: one tab of UserAccDetailActivity, the account's money records of one type ("0" all).
 */
public class FinancialDetailsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.LoadMoreListener {
    /**
     * Key for the record type in the arguments Bundle, so it survives recreation.
     */
    private static final String ARG_TYPE = "type";
    final String TAG = "FinancialDetailsFragment";
    private View rootView;
    /**
     * Fields without private are package-private, so the callback, task and scroll-listener
     * classes that receive this fragment can read and change them.
     */
    View emptyView;
    String type;
    /**
     * Only read here, as the bound in onLoadMore; at its default of 0, no further page is ever
     * requested.
     */
    int totalPages;
    SwipeRefreshLayout refreshLayout;
    LoadMoreListView listView;
    CashDetailAdapter adapter;
    LoadingDialog2 loadingDialog;
    /**
     * The adapter holds this same list, so it is cleared in place rather than replaced; a new list
     * would leave the adapter showing the old one.
     */
    List<CashBean.UserAccDetailListBean> dataList = new ArrayList<>();
    private final int pageSize = 10;
    /**
     * Page most recently asked for, starting at 1. With totalPages 3, onLoadMore moves it to 2,
     * then 3, and then only completes the list.
     */
    int pageNumber = 1;

    /**
     * The value is sent as the "type" parameter.
     */
    public static FinancialDetailsFragment newInstance(String type) {
        FinancialDetailsFragment fragment = new FinancialDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_repay_ment, container, false);
        // onCreateView can run again on the same instance after its view is destroyed while the
        // fields survive, so page and rows are reset first to avoid repeating old rows.
        pageNumber = 1;
        dataList.clear();
        initViews();
        // The dialog is built and started once per instance; a later onCreateView reuses it
        // without starting it again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getActivity());
            loadingDialog.startLoading();
        }
        loadData(1, pageSize, true);
        return rootView;
    }

    /**
     * 初始化view
     */
    private void initViews() {
        listView = rootView.findViewById(R.id.repay_ment_list_view);
        refreshLayout = rootView.findViewById(R.id.repay_ment_swip_layout);
        emptyView = rootView.findViewById(R.id.repay_ment_nothing_ll);
        // adapter is created here before the refresh listener is set, so onRefresh never sees it
        // null.
        adapter = new CashDetailAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
        listView.setLoadMoreListen(this);
        refreshLayout.setOnRefreshListener(this);
        listView.setOnScrollListener(new FinancialScrollListener(this));
    }

    /**
     * 请求资金记录
     */
    void loadData(int pageNumber, int pageSize, boolean refresh) {
        // The pageNumber and pageSize parameters shadow the fields, so the page sent is the
        // argument. The token is read from preferences on every call, with an empty default when
        // none is stored.
        HttpClient.get().url("https://api.lendingapp.example/rest/userAccDetail").tag(this)
                .addParams("token", AppTokenPrefs.getAppString(getActivity(), "loginToken", ""))
                .addParams("pager.pageNumber", pageNumber + "")
                .addParams("pager.pageSize", pageSize + "")
                .addParams("type", type)
                .build().execute(new FinancialDetailsCallback(this, refresh));
    }

    @Override
    public void onLoadMore() {
        if (pageNumber < totalPages) {
            // The field is advanced before the delayed task is posted, so the task finds the next
            // page number there.
            pageNumber++;
            listView.showFooter();
            // new Handler() binds to the looper of the calling thread, so the task runs on that
            // thread 500 ms later.
            new Handler().postDelayed(new FinancialDetailsLoadMoreTask(this), 500);
        } else {
            listView.onLoadComplete();
        }
    }

    @Override
    public void onRefresh() {
        // The callback appends to dataList, so the old rows go before page 1 is asked again.
        pageNumber = 1;
        dataList.clear();
        adapter.notifyDataSetInvalidated();
        listView.showLoading();
        new Handler().postDelayed(new FinancialDetailsRefreshTask(this), 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests that loadData tagged with this fragment.
        HttpClient.getInstance().cancelTag(this);
    }
}
