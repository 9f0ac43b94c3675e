/*
 * Shows a paged list of the user's tender records for one status, given as the "param" argument.
 * Creating the view resets paging, requests page 1 and shows a loading dialog, and
 * RepayListCallback receives each page. Pull-to-refresh clears the list and posts RepayRefreshTask
 * after 500 ms. Reaching the list's end posts RepayLoadMoreTask after the same delay while
 * pageNumber is below pageCount. A scroll listener keeps pull-to-refresh enabled only while the
 * first visible row's top is not scrolled above the list.
 */
package com.telrotia.jinwanlicai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.adapter.TenderRecordAdapter2;
import com.telrotia.jinwanlicai.bean.UserTenderList;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.view.LoadMoreListView;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 还款情况
 */
public class RepayMentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.LoadMoreListener {
    private static final String ARG_PARAM = "param";
    private View rootView;
    LinearLayout emptyLayout;
    private ImageView emptyImage;
    /**
     * Status filter read from the arguments in onCreate, sent as the "status" request parameter
     * and handed to the adapter. SanBiaoMent passes "1" or "7".
     */
    String param;
    String title = "投资记录";
    TextView repayText;
    TextView numberText;
    TextView moneyText;
    TextView getText;
    /**
     * Starts at 0, so until it is assigned, onLoadMore treats the list as complete (1 < 0 is
     * false).
     */
    int pageCount;
    SwipeRefreshLayout refreshLayout;
    LoadMoreListView listView;
    TenderRecordAdapter2 adapter;
    LoadingDialog2 loadingDialog;
    UserTenderList userTenderList;
    String url = "https://api.lendingapp.example/rest/scatteredBorrowtzjl";
    /**
     * Handed to the adapter in initViews and cleared in place on view creation and on refresh.
     */
    List<UserTenderList.TzListBean.UserTenderListBean> tenderItems = new ArrayList<>();
    final int pageSize = 10;
    /**
     * One-based index of the last requested page; onLoadMore increases it before the delayed
     * fetch.
     */
    int pageNumber = 1;

    DecimalFormat moneyFormat = new DecimalFormat("#0.00");

    public static RepayMentFragment newInstance(String param) {
        RepayMentFragment fragment = new RepayMentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param = getArguments().getString(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_repay_ment, container, false);
        // Paging state lives in fields that survive onDestroyView, so it is reset here. Otherwise
        // a recreated view would start on the old page with old rows.
        pageNumber = 1;
        tenderItems.clear();
        initViews();
        loadData();
        bindListeners();
        return rootView;
    }

    /**
     * 初始化view
     */
    private void initViews() {
        listView = rootView.findViewById(R.id.repay_ment_list_view);
        refreshLayout = rootView.findViewById(R.id.repay_ment_swip_layout);
        emptyImage = rootView.findViewById(R.id.repay_ment_nothing_img);
        emptyLayout = rootView.findViewById(R.id.repay_ment_nothing_ll);
        numberText = rootView.findViewById(R.id.repay_ment_number);
        moneyText = rootView.findViewById(R.id.repay_ment_money);
        repayText = rootView.findViewById(R.id.repay_ment_tv);
        getText = rootView.findViewById(R.id.repay_ment_get);
        adapter = new TenderRecordAdapter2(getActivity(), tenderItems, param);
        listView.setAdapter(adapter);
        listView.setLoadMoreListen(this);
        refreshLayout.setOnRefreshListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                listView.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // firstTop is the top edge of the first visible child. It turns negative once that
                // row is partly scrolled off, which disables pull-to-refresh, and an empty list
                // counts as 0 and keeps refresh enabled.
                final int firstTop = listView == null
                        || listView.getChildCount() == 0 ? 0
                        : listView.getChildAt(0).getTop();
                refreshLayout.setEnabled(firstTop >= 0);
                // Both callbacks forward to the LoadMoreListView's own handlers, so its scroll
                // behaviour still runs under this listener.
                listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    private void loadData() {
        // Always requests page 1 with refresh set. The loading dialog is created and started only
        // while the field is null, so a recreated view triggers the request but no second dialog.
        requestTenders(url, 1, pageSize, true);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getActivity());
            loadingDialog.startLoading();
        }
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        listView.setOnItemClickListener(new RepayItemClickListener2(this));
    }


    /**
     * 请求数据
     *
     * @param url        url
     * @param pageNumber page number
     * @param pageSize   page size
     * @param refresh    refresh
     */
    public void requestTenders(String url, int pageNumber, int pageSize, final boolean refresh) {
        // Each request sends the stored login token (empty if none), the page number and size as
        // strings, and param as status. RepayListCallback is given the refresh flag.
        HttpClient.get().url(url)
                .addParams("token", AppTokenPrefs.getAppString(getActivity(), "loginToken", ""))
                .addParams("pager.pageNumber", pageNumber + "")
                .addParams("pager.pageSize", pageSize + "")
                .addParams("status", param)
                .build().execute(new RepayListCallback(this,refresh));
    }

    @Override
    public void onLoadMore() {
        // Example: with pageCount 3 and pageNumber 2, the page becomes 3 and RepayLoadMoreTask is
        // posted. At pageNumber 3, the footer is closed through onLoadComplete instead.
        if (pageNumber < pageCount) {
            pageNumber++;
            listView.showFooter();
            new Handler().postDelayed(new RepayLoadMoreTask(this), 500);
        } else {
            listView.onLoadComplete();
        }
    }
    @Override
    public void onRefresh() {
        // The page and list are reset before the 500 ms delay, so the adapter is invalidated and
        // the list shows its loading state while it waits.
        pageNumber = 1;
        tenderItems.clear();
        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
        }
        listView.showLoading();
        new Handler().postDelayed(new RepayRefreshTask(this), 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
