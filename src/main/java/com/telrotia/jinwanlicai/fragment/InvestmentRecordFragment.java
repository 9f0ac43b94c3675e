/*
 * Shows a paged list of investment records for one record id inside a ManageDetailActivity.
 * newInstance stores the id in the arguments and onCreate reads it back. onActivityCreated then
 * finds the views, sends the first page request and attaches the touch, pull-up and refresh
 * listeners, in that order. The request callback and every listener are built with this fragment
 * itself. The record list, page counters, adapter and refresh layout are package-visible so that
 * code in this package can page, refresh and call updateEmptyView through them.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telrotia.jinwanlicai.activity.ManageDetailActivity;
import com.telrotia.jinwanlicai.adapter.InvestmentDetailAdapter;
import com.telrotia.jinwanlicai.bean.InvestmentRecordBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.view.InvestListView;
import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InvestmentRecordFragment extends Fragment {


    private View rootView;
    private String recordId;
    /**
     * Single argument key, written by newInstance and read by onCreate.
     */
    private static final String ARG_ID = "id";
    /**
     * Created once in initViews and handed to the adapter; updateEmptyView decides between the
     * list and the empty layout by whether this list is empty.
     */
    List<InvestmentRecordBean.BorrowTenderItemListBean> records;
    /**
     * Page sent as pager.pageNumber; counting starts at 1.
     */
    int pageNumber = 1;
    /**
     * Rows asked for per request, sent as pager.pageSize.
     */
    private int pageSize = 10;
    int totalPages;
    InvestmentDetailAdapter adapter;
    private RelativeLayout emptyLayout;
    PullToRefreshLayout refreshLayout;
    ManageDetailActivity activity;
    InvestListView listView;

    public InvestmentRecordFragment() {

    }


    /**
     * The id goes into the fragment arguments rather than a field, because the framework restores
     * arguments when it recreates the fragment.
     */
    public static InvestmentRecordFragment newInstance(String id) {
        InvestmentRecordFragment fragment = new InvestmentRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cast throws ClassCastException if the host is not a ManageDetailActivity; the adapter is
     * later built with this activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = ((ManageDetailActivity) context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments recordId stays null.
        if (getArguments() != null) {
            recordId = getArguments().getString(ARG_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters; attachToRoot is false because the
        // fragment manager adds the view itself.
        rootView = inflater.inflate(R.layout.fragment_investment_record, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initViews must run first: requestRecords hands this fragment to its callback, and the
        // list, adapter and views have to exist by then.
        super.onActivityCreated(savedInstanceState);
        initViews();
        initData();
        initListeners();
    }

    private void initListeners() {

        listView.setOnTouchListener(new RecordListTouchListener(this));

        refreshLayout.setMore(new RecordPullUpListener(this));

        emptyLayout.setOnTouchListener(new PullDownTouchListener(this));

        refreshLayout.setOnRefreshListener(new RecordRefreshListener(this));
    }


    private void initData() {
        requestRecords();
    }


    /**
     * Depends on rootView from onCreateView, so it can only run after that call.
     */
    private void initViews() {
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.invest_record_refresh);
        emptyLayout = (RelativeLayout) rootView.findViewById(com.telrotia.jinwanlicai.huawei.R.id.record_rel_no);
        listView = (InvestListView) rootView.findViewById(com.telrotia.jinwanlicai.huawei.R.id.manage_investment_detail_lv);

        records = new ArrayList<>();
        adapter = new InvestmentDetailAdapter(records, activity);
        listView.setAdapter(adapter);
    }

    /**
     * 请求投资记录
     */
    final void requestRecords() {
        // Builds the URL by appending recordId and tags the request with this fragment; the ints
        // become strings by concatenation, so page 2 of size 10 sends "2" and "10".
        HttpClient.get().url("https://api.finance.example/rest/borrowTenderList/" + recordId).tag(this)
                .addParams("token", "")
                .addParams("pager.pageNumber", "" + pageNumber)
                .addParams("pager.pageSize", "" + pageSize).build()
                .execute(new InvestRecordListCallback(this));
    }

    /**
     * 跟新空视图
     */
    final void updateEmptyView() {
        // The list becomes INVISIBLE rather than GONE, so it keeps its layout space while the
        // empty layout shows.
        if (records.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

}
