/*
 * Shows a pull-to-refresh list of headline news items. The list fetches pages from the
 * headlineList endpoint. onCreate loads the first page in refresh mode, and the refresh,
 * item-click and back listeners each get the activity to work with. loadNews sends the current
 * pageNumber and pageSize and passes the mode to NewsHeadCallback, which takes the response. The
 * adapter and the activity share one newsList instance, so the list shows whatever that list
 * holds.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.telrotia.jinwanlicai.adapter.NewsHeadAdapter;
import com.telrotia.jinwanlicai.bean.NewsHeadBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.view.PullToRefreshLayout;
import com.telrotia.jinwanlicai.view.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class NewsHeadActivity extends AppCompatActivity {

    private RelativeLayout backLayout;
    private PullableListView listView;
    PullToRefreshLayout refreshLayout;
    /**
     * Holds one of MODE_REFRESH or MODE_LOAD_MORE.
     */
    int loadMode;
    List<NewsHeadBean.DataBean> newsList;
    NewsHeadAdapter newsAdapter;
    com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * Page numbers start at 1; loadNews sends this value as is and never changes it.
     */
    int pageNumber = 1;
    private int pageSize = 10;
    static public final int MODE_REFRESH = 0;
    static public final int MODE_LOAD_MORE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_head);
        initViews();
        initListeners();
        // The first load runs in refresh mode, after the adapter is attached, so results have a
        // list to land in.
        loadNews(MODE_REFRESH);
    }

    private void initListeners() {
        backLayout.setOnClickListener(new NewsHeadBackClickListener(this));
        refreshLayout.setOnRefreshListener(new NewsHeadRefreshListener(this));
        listView.setOnItemClickListener(new NewsHeadItemClickListener(this));

    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.news_head_back);
        listView = (PullableListView) findViewById(R.id.news_head_lv);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.news_head_refresh);
        newsList = new ArrayList<>();
        // The adapter gets this same list instance, not a copy, so changes to newsList are what
        // the list view shows.
        newsAdapter = new NewsHeadAdapter(this, newsList);
        listView.setAdapter(newsAdapter);
    }

    /**
     * Package-private so the listeners and callback in this package can trigger loads. The mode is
     * passed along so the callback can tell a refresh from an append; for example, page 1 with
     * size 10 posts pager.pageNumber=1 and pager.pageSize=10.
     */
    final void loadNews(int mode) {
        HttpClient.post()
                .url("https://api.lending.example/rest/headlineList")
                .tag(this)
                .addParams("pager.pageNumber", pageNumber + "")
                .addParams("pager.pageSize", pageSize + "")
                .build()
                .execute(new NewsHeadCallback(this, mode));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so no callback runs after it is gone.
        HttpClient.getInstance().cancelTag(this);
    }

}
