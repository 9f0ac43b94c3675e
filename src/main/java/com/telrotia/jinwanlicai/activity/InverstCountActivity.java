/*
 * Lists the investment records for the "id" extra, requesting them from a fixed endpoint 10 per
 * page. The adapter is built once around the records list instance. pageNumber, records, adapter
 * and totalCount are package-visible, and the refresh listener and load callback each receive this
 * activity. initViews must run before loadData, because it sets investmentId, which the request
 * URL needs. refreshEmptyState switches between the empty placeholder and the list.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.adapter.InvestmentDetailAdapter;
import com.telrotia.jinwanlicai.bean.InvestmentRecordBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.view.InvestListView;
import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InverstCountActivity extends AppCompatActivity {


    private static final String ID_EXTRA = "id";
    private ImageView backImage;
    private TextView titleText;
    PullToRefreshLayout refreshLayout;
    private InvestListView listView;

    private String investmentId;

    InvestmentDetailAdapter adapter;
    List<InvestmentRecordBean.BorrowTenderItemListBean> records;
    /**
     * Starts at 1 and is sent as pager.pageNumber; pageSize stays 10.
     */
    int pageNumber = 1;
    private int pageSize = 10;
    private RelativeLayout emptyLayout;
    int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverst_count);

        initViews();
        loadData();
        bindRefresh();
    }

    private void bindRefresh() {
        refreshLayout.setOnRefreshListener(new InverstCountRefreshListener(this));
    }


    private void initViews() {
        titleText = (TextView) findViewById(R.id.bar_txt_title);
        investmentId = getIntent().getStringExtra(ID_EXTRA);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.invest_record_refresh);
        emptyLayout = (RelativeLayout) findViewById(R.id.record_rel_no);
        backImage = (ImageView) findViewById(R.id.bar_img_back);
        listView = (InvestListView) findViewById(R.id.manage_investment_detail_lv);
        records = new ArrayList<>();
        // The adapter keeps the records list it is given, so records should be changed in place
        // rather than replaced by a new list.
        adapter = new InvestmentDetailAdapter(records, this);

        listView.setAdapter(adapter);


        titleText.setText("投资记录");
        backImage.setOnClickListener(new InverstCountCloseListener(this));

    }

    private void loadData() {
        requestRecords();
    }


    /**
     * The request is tagged with this activity and sends an empty token. For example, with
     * pageNumber 2 it asks for pager.pageNumber=2 and pager.pageSize=10 of the records for
     * investmentId.
     */
    final void requestRecords() {
        HttpClient
                .get()
                .url("https://api.wealth-app.example/rest/borrowTenderList/" + investmentId)
                .tag(this)
                .addParams("token", "")
                .addParams("pager.pageNumber", pageNumber + "")
                .addParams("pager.pageSize", pageSize + "")
                .build()
                .execute(new InvestRecordLoadCallback(this));
    }

    /**
     * Hides the list with INVISIBLE, which keeps its layout space, but the placeholder with GONE.
     * It has to be called again after every change to records.
     */
    final void refreshEmptyState() {
        if (records.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

}
