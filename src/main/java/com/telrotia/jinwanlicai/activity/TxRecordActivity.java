package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.adapter.CashListAdapter;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.UserCash;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.view.LoadMoreListView;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.telrotia.jinwanlicai.view.OnlineServicePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's withdrawal records, 10 a page: pull down reloads page 1, reaching the end loads the
 * next page while pages remain. Answers go through TxRecordCallback and TxRecordHandler (273 first
 * page, 546 next page). Opened from the withdraw screens with no extras.
 */
public class TxRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListView.LoadMoreListener {
    private RelativeLayout backLayout;
    private TextView titleText;
    private TextView serviceText;
    SwipeRefreshLayout refreshLayout;
    LoadMoreListView recyclerView;
    View emptyView;
    LoadingDialog2 loadingDialog;
    /**
     * The customer-service sheet behind the title bar's right text.
     */
    OnlineServicePopup filterPopup;
    List<UserCash> records = new ArrayList<>();
    CashListAdapter adapter;
    Handler handler = new TxRecordHandler(this);
    /**
     * The address of the withdrawal-record list, handed to loadRecords by the page tasks.
     */
    String recordType = "https://api.lending.example/rest/userCashList";
    /**
     * Pages count from 1; totalPages comes from the server with every page.
     */
    int pageIndex = 1;
    int totalPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_tx_record);
        initViews();
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.startLoading();
        loadRecords(recordType, 1, 10, true);
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.bar_rel_back);
        titleText = (TextView) findViewById(R.id.bar_txt_title);
        serviceText = (TextView) findViewById(R.id.bar_txt_other);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.record_refresh);
        recyclerView = (LoadMoreListView) findViewById(R.id.record_lv);
        emptyView = findViewById(R.id.record_rel_no);
        titleText.setText("提现记录");
        backLayout.setOnClickListener(new TxRecordBackClickListener(this));
        serviceText.setOnClickListener(new TxRecordFilterClickListener(this));
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLoadMoreListen(this);
    }

    /**
     * refresh marks a page-1 reload; otherwise the page is appended.
     */
    final void loadRecords(String url, int page, int size, boolean refresh) {
        HttpClient.post()
                .url(url)
                .tag(this)
                .addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                .addParams("pager.pageNumber", page + "")
                .addParams("pager.pageSize", size + "")
                .build()
                .execute(new TxRecordCallback(this, refresh));
    }

    @Override
    public void onRefresh() {
        // Old rows go before page 1 is asked for again, so the reload does not repeat them.
        pageIndex = 1;
        records.clear();
        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
        }
        recyclerView.showLoading();
        new Handler().postDelayed(new TxRecordFirstPageTask(this), 500);
    }

    @Override
    public void onLoadMore() {
        if (pageIndex < totalPages) {
            pageIndex++;
            recyclerView.showFooter();
            new Handler().postDelayed(new TxRecordRefreshTask(this), 500);
        } else {
            recyclerView.onLoadComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpClient.getInstance().cancelTag(this);
        AppContext.removeActivity(this);
    }
}
