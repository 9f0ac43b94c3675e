/*
 * Runs the recharge-record screen: onCreate builds the views, starts the loading dialog and asks
 * for page 1, and after that onRefresh and onLoadMore drive the paging. Requests leave through
 * loadRecords, and each answer goes to a RechargeRecordCallback carrying the refresh flag.
 * records, adapter, currentPage and totalPages are package-visible, open to the callback, handler
 * and runnable classes of this package. onDestroy cancels what is still in flight.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.adapter.RechargeAdapter;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.UserRecharge;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.view.LoadMoreListView;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.telrotia.jinwanlicai.view.OnlineServicePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's recharge records, 10 a page: pull down reloads page 1, reaching the end loads the
 * next page while pages remain. Answers go through RechargeRecordCallback and RecordMessageHandler.
 */
public class RechargeRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListView.LoadMoreListener {
    private RelativeLayout backLayout;
    private TextView titleText;
    private TextView serviceText;
    SwipeRefreshLayout refreshLayout;
    LoadMoreListView recordList;
    View emptyView;
    LoadingDialog2 loadingDialog;
    OnlineServicePopup servicePopup;
    List<UserRecharge> records = new ArrayList<>();
    RechargeAdapter adapter;
    /**
     * Built as soon as the object exists, before onCreate sends the first request.
     */
    Handler handler = new RecordMessageHandler(this);
    String url = "https://api.lending.example/rest/userRechargeList";
    /**
     * Pages count from 1; totalPages comes from the server with every page.
     */
    int currentPage = 1;
    /**
     * Starts at 0, so a load-more before the first answer finds 1 < 0 false and sends nothing.
     */
    int totalPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_recharge_record);
        initViews();
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.startLoading();
        // Page 1 with 10 rows as a refresh; initViews has already found the list and refresh
        // views.
        loadRecords(url, 1, 10, true);
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.bar_rel_back);
        titleText = (TextView) findViewById(R.id.bar_txt_title);
        serviceText = (TextView) findViewById(R.id.bar_txt_other);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.record_refresh);
        recordList = (LoadMoreListView) findViewById(R.id.record_lv);
        emptyView = findViewById(R.id.record_rel_no);
        titleText.setText("充值记录");
        backLayout.setOnClickListener(new RecordCloseClickListener(this));
        serviceText.setOnClickListener(new RecordSheetClickListener(this));
        refreshLayout.setOnRefreshListener(this);
        recordList.setLoadMoreListen(this);
    }

    /**
     * refresh marks a page-1 reload; otherwise the page is appended.
     */
    final void loadRecords(String url, int page, int size, boolean refresh) {
        // The token is read on every call, "" when none is stored; page and size go as strings,
        // e.g. page 3 and size 10 become "3" and "10". The tag lets onDestroy cancel the call.
        HttpClient.post()
                .url(url)
                .tag(this)
                .addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                .addParams("pager.pageNumber", page + "")
                .addParams("pager.pageSize", size + "")
                .build()
                .execute(new RechargeRecordCallback(this, refresh));
    }

    @Override
    public void onRefresh() {
        // Old rows go before page 1 is asked for again, so the reload does not repeat them.
        currentPage = 1;
        records.clear();
        // adapter starts null, so it may not exist yet at the first pull-down.
        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
        }
        recordList.showLoading();
        // The reload runs 500 ms later through RefreshRecordRunnable, on a Handler of the main
        // thread.
        new Handler().postDelayed(new RefreshRecordRunnable(this), 500);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPages 3, currentPage 2 moves to 3 and that page is fetched; at 3
        // nothing is sent.
        if (currentPage < totalPages) {
            currentPage++;
            recordList.showFooter();
            new Handler().postDelayed(new LoadNextPageRunnable(this), 500);
        } else {
            // With no page left, the list hears at once that loading is done.
            recordList.onLoadComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity in loadRecords.
        HttpClient.getInstance().cancelTag(this);
        AppContext.removeActivity(this);
    }
}
