package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.adapter.ArticleListAdapter;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.ArticleItem;
import com.telrotia.jinwanlicai.constant.ApiUrls;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged article list of one type (extra "type", e.g. "app_help_center"), titled by extra "title".
 * Pull down reloads page 1, reaching the end loads the next page of 20, and a tap opens or closes
 * an item's text.
 */
public class ArticleListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListView.LoadMoreListener, AdapterView.OnItemClickListener {

    Gson gson = new Gson();
    SwipeRefreshLayout refreshLayout;
    LoadMoreListView listView;
    View emptyView;
    ArticleListAdapter adapter;
    List<ArticleItem> articleList = new ArrayList<>();
    String articleType;
    int pageCount;
    int pageIndex = 1;
    Handler handler = new ArticleListHandler(this);
    /**
     * The type is appended to this base, e.g. .../rest/articleList/app_help_center.
     */
    String url = ApiUrls.API_BASE_URL + "/rest/articleList/";

    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_article_list);
        articleType = getIntent().getStringExtra("type");

        titleText = (TextView) findViewById(R.id.article_list_toolbar_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.article_list_swipe);
        listView = (LoadMoreListView) findViewById(R.id.article_list_view);
        emptyView = findViewById(R.id.article_list_empty);
        findViewById(R.id.article_list_back).setOnClickListener(new ArticleListBackListener(this));
        titleText.setText(getIntent().getStringExtra("title"));

        refreshLayout.setOnRefreshListener(this);
        listView.setLoadMoreListen(this);
        listView.setOnItemClickListener(this);

        // The first page goes the refresh way, so ArticleListHandler builds the adapter.
        loadArticles(url, articleType, 1, 20, true);
    }

    /**
     * Posts page and size; refreshing tells the callback which indicator to stop and whether the
     * answer is a first page.
     */
    public void loadArticles(String url, String type, int page, int size, boolean refreshing) {
        HttpClient.post()
                .url(url + type)
                .tag(this)
                .addParams("pager.pageNumber", page + "")
                .addParams("pager.pageSize", size + "")
                .build()
                .execute(new ArticleListCallback(this, refreshing));
    }

    /**
     * Help-centre items are questions and answers without a date; other lists show the date.
     */
    public boolean isShowDate() {
        return !"app_help_center".equals(articleType);
    }

    @Override
    public void onRefresh() {
        // The result task appends, so the list starts empty again before page 1 is asked for.
        pageIndex = 1;
        articleList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        new Handler().postDelayed(new ArticleListRefreshTask(this), 500);
    }

    @Override
    public void onLoadMore() {
        // pageCount stays 0 until an answer sets it, so nothing more is fetched before then.
        if (pageIndex < pageCount) {
            pageIndex++;
            new Handler().postDelayed(new ArticleListLoadNextTask(this), 500);
        } else {
            listView.onLoadComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer row has no article behind it.
        if (position < articleList.size()) {
            ArticleItem item = articleList.get(position);
            item.isOpen = !item.isOpen;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpClient.getInstance().cancelTag(this);
        AppContext.removeActivity(this);
    }
}
