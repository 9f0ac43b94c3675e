/*
 * Shows a paged, pull-to-refresh list of projects for one area, using a title and area flag taken
 * from the launching intent. initViews creates the shared item list and adapter, and loadProjects
 * posts the area, page number and page size, passing the response, the load mode and a loading
 * dialog to ManageMoreLoadCallback. The refresh, back and item-click listeners each receive this
 * activity. The page counters and item list are package-private, so classes in this package can
 * reach them, and requests are tagged with the activity so that onDestroy can cancel them.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.adapter.ManageMoreAdapter;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.ManageMoreBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.telrotia.jinwanlicai.view.PullToRefreshLayout;
import com.telrotia.jinwanlicai.view.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class ManageMoreActivity extends BaseActivity {

    private RelativeLayout backLayout;
    private TextView titleView;
    PullToRefreshLayout refreshLayout;
    private PullableListView listView;

    private String pageTitle;//上个页面传入的标题
    private String borrowArea;//上个页面传入的flag，作为borrowArea参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppContext.addActivity(this);

        setContentView(R.layout.activity_manage_more);

        pageTitle = getIntent().getStringExtra("title");
        // Null when the intent has no "flag" extra, and sent as is with each request.
        borrowArea = getIntent().getStringExtra("flag");

        // Must run before loadFirstPage, because it creates the items list and adapter that the
        // load callback fills.
        initViews();

        loadFirstPage();

        bindListeners();
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new ManageMoreRefreshListener(this));

        backLayout.setOnClickListener(new ManageMoreBackClickListener(this));

        listView.setOnItemClickListener(new ManageMoreItemClickListener(this));
    }

    private void loadFirstPage() {
        loadProjects(LOAD_MODE_SILENT);
    }

    /**
     * SILENT loads without showing the dialog; WITH_DIALOG shows it while loading.
     */
    public static final int LOAD_MODE_SILENT = 0;
    public static final int LOAD_MODE_WITH_DIALOG = 1;

    final void loadProjects(int loadMode) {
        // A new dialog is built on every call but started only in WITH_DIALOG mode; the callback
        // receives it in either mode.
        LoadingDialog2 loadingDialog2 = new LoadingDialog2(this);
        if (loadMode == LOAD_MODE_WITH_DIALOG) loadingDialog2.startLoading();

        // pageNumber and pageSize are read when the request is built, so callers must set
        // pageNumber before calling.
        HttpClient.post().url("https://api.moneyapp.example/rest/historyProject").tag(this)
                .addParams("borrowArea", borrowArea).addParams("pager.pageNumber", "" + pageNumber).addParams("pager.pageSize", "" + pageSize).build()
                .execute(new ManageMoreLoadCallback(this, loadMode, loadingDialog2));
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.manage_more_rel_back);
        titleView = (TextView) findViewById(R.id.manage_more_txt_title);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.manage_more_refresh);
        listView = (PullableListView) findViewById(R.id.manage_more_lv);

        // The adapter is given this same list instance, so later changes to items reach the list
        // view once the adapter is notified.
        items = new ArrayList<>();
        listAdapter = new ManageMoreAdapter(items, this);
        listView.setAdapter(listAdapter);
    }

    /**
     * Not set in this class; it stays 0 unless other code assigns it.
     */
    int pageCount;
    /**
     * Page numbers start at 1, and with pageSize 10 the first request asks for the first ten
     * projects.
     */
    int pageNumber = 1;
    private int pageSize = 10;
    List<ManageMoreBean.DataBean> items;//分页请求获得的数据
    ManageMoreAdapter listAdapter;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消本页面发出的网络请求
        HttpClient.getInstance().cancelTag(this);

        // Balances the AppContext.addActivity call in onCreate.
        AppContext.removeActivity(this);
    }
}
