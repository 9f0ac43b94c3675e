/*
 * Shows a paged list of tender records filtered by a status string given at creation, with a
 * summary header, swipe-to-refresh and scroll-to-bottom paging. onCreateView binds the views,
 * wires the adapter to the shared tenders list, sends the first page request and then attaches the
 * item click listener. Each request posts the stored login token, page number, page size and
 * status, and hands the response to AddAndLeaveDataCallback with a flag saying whether it is a
 * refresh. Refresh and load-more reset or advance currentPage here, then defer the actual work by
 * 500 ms to posted task objects.
 */
package com.telrotia.jinwanlicai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.adapter.InvestRecordAdapter;
import com.telrotia.jinwanlicai.bean.AddAndLeaveBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.view.LoadMoreListView;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AddAndLeaveFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.LoadMoreListener {

    /**
     * Upper bound for paging that onLoadMore compares currentPage against; nothing in this class
     * assigns it, so it stays 0 until set from outside.
     */
    int totalPages;
    SwipeRefreshLayout refreshLayout;
    LoadMoreListView listView;
    private View rootView;
    LinearLayout emptyLayout;
    private ImageView emptyImage;
    InvestRecordAdapter adapter;
    String status;
    TextView numberText, moneyText,tvText;
    TextView getText;
    LoadingDialog2 loadingDialog;
    AddAndLeaveBean data;
    private static final String ARG_PARAM = "param";

    String title = "投资记录";
    String url = "https://api.app.example/rest/serviceBorrowTzjl";
    /**
     * Backing rows for the adapter; the same list object is handed to InvestRecordAdapter, and
     * refresh clears it in place rather than replacing it.
     */
    List<AddAndLeaveBean.TzListBean.UserTenderListBean> tenders = new ArrayList<>();
    final int pageSize =10;
    int currentPage =1;

    public AddAndLeaveFragment() {
    }

    public static AddAndLeaveFragment newInstance(String param) {
        AddAndLeaveFragment fragment = new AddAndLeaveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Kept as the filter value, sent as the status request parameter and also given to the
            // adapter.
            status = getArguments().getString(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_repay_ment_two, container, false);
        // Views and the adapter are set up before the first request is sent, and the item click
        // listener is attached last.
        initViews();
        loadData();
        initListeners();
        return rootView;
    }

    /**
     * Formats money with at least one integer digit and exactly two decimals, e.g. 5 gives "5.00"
     * and 0.5 gives "0.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#0.00");


    private void initViews() {
        listView = rootView.findViewById(R.id.repay_ment_list_view);
        refreshLayout = rootView.findViewById(R.id.repay_ment_swip_layout);
        emptyImage = rootView.findViewById(R.id.repay_ment_nothing_img);
        emptyLayout = rootView.findViewById(R.id.repay_ment_nothing_ll);
        numberText = rootView.findViewById(R.id.repay_ment_number);
        moneyText = rootView.findViewById(R.id.repay_ment_money);
        tvText=rootView.findViewById(R.id.repay_ment_tv);
        getText=rootView.findViewById(R.id.repay_ment_get);

        adapter = new InvestRecordAdapter(getActivity(),tenders,status);
        listView.setAdapter(adapter);
        listView.setLoadMoreListen(this);
        refreshLayout.setOnRefreshListener(this);
        // Scroll events go to a separate ScrollRefreshToggleListener object that holds this
        // fragment.
        listView.setOnScrollListener(new ScrollRefreshToggleListener(this));

    }

    private void loadData() {
       currentPage = 1;
       tenders.clear();
       // Asks for page 1 with 10 rows as a refresh.
       requestData(url,1,10,true);
       // The loading dialog is created and started only the first time; later calls reuse the
       // existing instance without starting it again.
       if(loadingDialog==null) {
           loadingDialog = new LoadingDialog2(getActivity());
           loadingDialog.startLoading();
       }

    }

     private void initListeners() {
        listView.setOnItemClickListener(new TenderItemClickListener(this));
     }

    /**
     * Page and size become strings by concatenation; isRefresh is only passed through to the
     * callback.
     */
    public void requestData(String url, int page, int size, final boolean isRefresh) {
        HttpClient.post().url(url)
                .addParams("token", AppTokenPrefs.getAppString(getActivity(),"loginToken","")).addParams("pager.pageNumber",""+page)
                .addParams("pager.pageSize",""+size).addParams("status",status).build().execute(new AddAndLeaveDataCallback(this,isRefresh));
    }


    @Override
    public void onLoadMore() {
        // Example: with totalPages 3, being on page 1 or 2 advances to the next page, while on
        // page 3 the footer is finished instead of loading again.
        if (currentPage < totalPages) {
            currentPage += 1;
            listView.showFooter();
            // The Handler made here binds to the calling thread's Looper, so the load-more task
            // runs on that thread after 500 ms.
            new Handler().postDelayed(new AddAndLeaveLoadMoreTask(this), 500);
        }else {
            listView.onLoadComplete();
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        tenders.clear();
        if (adapter != null) {
            // Invalidating right after the clear makes the list drop the old rows while the reload
            // is pending.
            adapter.notifyDataSetInvalidated();
        }
        listView.showLoading();
        new Handler().postDelayed(new AddAndLeaveRefreshTask(this), 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
