/*
 * Shows repayments filtered by a status as a list loaded ten rows per page, with pull-to-refresh
 * and scroll-to-load-more. This class never creates the adapter, so it stays null until an answer
 * sets it, which is why the refresh path checks for null. onLoadMore and onRefresh post
 * RepaymentLoadMoreTask or RepaymentRefreshTask after 500 ms instead of requesting right away.
 * Every request carries this fragment as its tag so onDestroy can cancel it.
 */
package com.telrotia.jinwanlicai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrotia.jinwanlicai.adapter.RepaymentListAdapter;
import com.telrotia.jinwanlicai.bean.UserRepayment;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.view.LoadMoreListView;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款计划: one tab of BackMoneyActivity, "0" for repayments still to come (待回款) and "1" for the
 * received ones (已回款).
 */
public class RepayMentFragmentBackMoney extends Fragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.LoadMoreListener {
    /**
     * Key for the status filter in the arguments Bundle, so it survives recreation.
     */
    private static final String ARG_PARAM = "param";
    private View rootView;
    View emptyLayout;
    String param;
    /**
     * A plain string, not the request tag; requests are tagged with the fragment object itself.
     */
    String tag = "RepayMentFragmentBackMoney";
    /**
     * Bound checked in onLoadMore; this class never assigns it, so at its default of 0 no further
     * page is requested.
     */
    int pageCount;
    SwipeRefreshLayout refreshLayout;
    LoadMoreListView listView;
    RepaymentListAdapter adapter;
    LoadingDialog2 loadingDialog;
    /**
     * Endpoint for this fragment's requests; loadData passes it to requestRepayments.
     */
    String url = "https://api.lendingapp.example/rest/userRepaymentList";
    /**
     * Cleared in place and never replaced in this class, so anything holding this list keeps
     * seeing the current rows.
     */
    List<UserRepayment> repayments = new ArrayList<>();
    private final int pageSize = 10;
    /**
     * Page most recently asked for. With pageCount 2, one onLoadMore moves it to 2, and the next
     * only completes the list.
     */
    int pageNumber = 1;

    /**
     * The value is sent as the "status" parameter: "0" pending, "1" received.
     */
    public static RepayMentFragmentBackMoney newInstance(String param) {
        RepayMentFragmentBackMoney fragment = new RepayMentFragmentBackMoney();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, param stays null and is sent as the status.
        if (getArguments() != null) {
            param = getArguments().getString(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_repay_ment, container, false);
        // Reset because the view can be rebuilt on the same instance while these fields live on;
        // otherwise old rows would show twice.
        pageNumber = 1;
        repayments.clear();
        initViews();
        loadData();
        return rootView;
    }

    /**
     * 初始化view
     */
    private void initViews() {
        listView = rootView.findViewById(R.id.repay_ment_list_view);
        refreshLayout = rootView.findViewById(R.id.repay_ment_swip_layout);
        emptyLayout = rootView.findViewById(R.id.repay_ment_nothing_ll);
        // No adapter is attached here, so the list has none until the first answer arrives.
        listView.setLoadMoreListen(this);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Page 1 in refresh mode; RepaymentListCallback builds the adapter from its answer.
     */
    private void loadData() {
        // The request goes out before the dialog exists, and the dialog is created only once per
        // instance.
        requestRepayments(url, 1, pageSize, true);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getActivity());
            loadingDialog.startLoading();
        }
    }

    /**
     * 请求回款数据
     */
    public void requestRepayments(String url, int pageNumber, int pageSize, final boolean refresh) {
        // The pageNumber and pageSize parameters shadow the fields, and status carries param as
        // given. The token is read afresh on each call, with an empty default.
        HttpClient.get().url(url).tag(this)
                .addParams("token", AppTokenPrefs.getAppString(getActivity(), "loginToken", ""))
                .addParams("pager.pageNumber", pageNumber + "")
                .addParams("pager.pageSize", pageSize + "")
                .addParams("status", param)
                .build().execute(new RepaymentListCallback(this, refresh));
    }

    @Override
    public void onLoadMore() {
        if (pageNumber < pageCount) {
            // Advanced before the delayed task is posted, so the task finds the next page in the
            // field.
            pageNumber++;
            listView.showFooter();
            new Handler().postDelayed(new RepaymentLoadMoreTask(this), 500);
        } else {
            listView.onLoadComplete();
        }
    }

    @Override
    public void onRefresh() {
        // The callback appends to repayments, so the old rows go before page 1 is asked again.
        pageNumber = 1;
        repayments.clear();
        // adapter is still null if no answer has arrived yet, so invalidating it without this
        // check would throw.
        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
        }
        listView.showLoading();
        new Handler().postDelayed(new RepaymentRefreshTask(this), 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with this fragment.
        HttpClient.getInstance().cancelTag(this);
    }
}
