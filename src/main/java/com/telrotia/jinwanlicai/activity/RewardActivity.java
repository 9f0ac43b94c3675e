package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.adapter.TenderRecordAdapter;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.BorrowTenderItem;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's rewards, 10 a page, each row a masked user name, a date and an amount. Pull down
 * reloads page 1; reaching the end loads the next page while pages remain. Answers go through
 * RewardCallback and RewardHandler (273 first page, 546 next page). No code starts this screen.
 */
public class RewardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListView.LoadMoreListener {
    private RelativeLayout backLayout;
    private TextView titleText;
    View loadingView;
    SwipeRefreshLayout refreshLayout;
    LoadMoreListView recyclerView;
    TenderRecordAdapter adapter;
    List<BorrowTenderItem> items = new ArrayList<>();
    Handler handler = new RewardHandler(this);
    String url = "https://api.lending.example/rest/userRewardList";
    /**
     * Pages count from 1; totalPages comes from the server with every page.
     */
    int pageNumber = 1;
    int totalPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_reward);
        initViews();
        loadRewards(1, 10, true);
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.bar_rel_back);
        titleText = (TextView) findViewById(R.id.bar_txt_title);
        loadingView = findViewById(R.id.reward_loading);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.record_refresh);
        recyclerView = (LoadMoreListView) findViewById(R.id.record_lv);
        titleText.setText("我的奖励");
        backLayout.setOnClickListener(new RewardBackClickListener(this));
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLoadMoreListen(this);
    }

    /**
     * refresh marks a page-1 reload; otherwise the page is appended.
     */
    final void loadRewards(int page, int size, boolean refresh) {
        HttpClient.post()
                .url(url)
                .tag(this)
                .addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                .addParams("pager.pageNumber", page + "")
                .addParams("pager.pageSize", size + "")
                .build()
                .execute(new RewardCallback(this, refresh));
    }

    @Override
    public void onRefresh() {
        // Old rows go before page 1 is asked for again, so the reload does not repeat them.
        pageNumber = 1;
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
        }
        recyclerView.showLoading();
        new Handler().postDelayed(new RewardPageTask(this, true), 500);
    }

    @Override
    public void onLoadMore() {
        if (pageNumber < totalPages) {
            pageNumber++;
            recyclerView.showFooter();
            new Handler().postDelayed(new RewardPageTask(this, false), 500);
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
