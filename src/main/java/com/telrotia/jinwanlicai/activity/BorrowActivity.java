/*
 * Shows a paged list of loan agreements for one repayment item. onCreate binds the views, attaches
 * BorrowAdapter to the list and posts the first request. loadBorrowList sends the token, the item
 * id and the current pageIndex, and BorrowCallback receives the answer. The adapter reads
 * resultList on every call, so rows only change after notifyDataSetChanged is called on adapter.
 * Requests carry the activity as tag, which lets onDestroy cancel any still in flight.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.BorrowActivityBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Loan agreements of one repayment item (extra "id"), ten a page; pulling up loads the next page.
 * A row opens its agreement in MoneyNegotiateActivity.
 */
public class BorrowActivity extends BaseActivity {

    Gson gson = new Gson();
    /**
     * Pages are numbered from 1. loadBorrowList reads this value when it sends, so it must already
     * hold the wanted page before the call.
     */
    int pageIndex = 1;
    /**
     * List size after the previous page; an answer that adds nothing means there is no more.
     */
    int lastSize = 0;
    /**
     * 0 when the intent has no "id" extra; it goes out as the id parameter of every page request.
     */
    int itemId;
    PullToRefreshLayout pullLayout;
    View contentLayout;
    TextView emptyText;
    /**
     * BorrowAdapter reads this list by position, so any change to it needs notifyDataSetChanged
     * before the rows show it.
     */
    List<BorrowActivityBean.DataBean.ResultBean> resultList = new ArrayList<>();
    BorrowAdapter adapter;

    /**
     * Sent as pager.pageSize, so each answer holds at most ten agreements.
     */
    private final int pageSize = 10;
    private TextView backButton;
    private ListView listView;
    /**
     * Spinner inside contentLayout, so an empty first page hides it together with the list.
     */
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_borrow);
        itemId = getIntent().getIntExtra("id", 0);

        backButton = (TextView) findViewById(R.id.borrow_back);
        contentLayout = findViewById(R.id.borrow_content);
        pullLayout = (PullToRefreshLayout) findViewById(R.id.borrow_refresh);
        loadingView = findViewById(R.id.borrow_loading);
        listView = (ListView) findViewById(R.id.borrow_list);
        emptyText = (TextView) findViewById(R.id.borrow_empty);
        // The adapter is attached before the first request, so an answer that arrives early
        // already has a list to fill.
        adapter = new BorrowAdapter();
        listView.setAdapter(adapter);

        backButton.setOnClickListener(new BorrowBackListener(this));
        pullLayout.setOnRefreshListener(new BorrowPullListener(this));

        // The first request goes out with pageIndex still at 1.
        loadBorrowList("https://api.finance-app.example/rest/loanagreementList");
    }

    /**
     * Posts the token, the item id and the page pageIndex; BorrowCallback appends the answer.
     */
    void loadBorrowList(String url) {
        // The token falls back to "" when nothing is stored under loginToken.
        HttpClient.post()
                .url(url)
                .tag(this)
                .addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                .addParams("id", itemId + "")
                .addParams("pager.pageNumber", pageIndex + "")
                .addParams("pager.pageSize", pageSize + "")
                .build()
                .execute(new BorrowCallback(this));
    }

    /**
     * Hides only the spinner; the list and contentLayout keep their visibility.
     */
    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity, so pages still loading do not reach a
        // closed screen.
        HttpClient.getInstance().cancelTag(this);
        AppContext.removeActivity(this);
    }

    // 借款协议列表适配器
    class BorrowAdapter extends BaseAdapter {
        /**
         * Holds the enclosing activity in a field, so code that is given the adapter can reach it.
         */
        final BorrowActivity activity = BorrowActivity.this;

        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public Object getItem(int position) {
            return resultList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the id. Pages are only appended, so an item keeps its id while the
            // list grows.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final BorrowActivityBean.DataBean.ResultBean object = resultList.get(position);
            ItemHolder holder;
            // Rows are inflated only when none is recycled. The holder keeps the view lookups, so
            // they are not repeated on every bind.
            if (convertView == null) {
                convertView = View.inflate(BorrowActivity.this, R.layout.borrow_item_two, null);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // The amount gets the yuan sign as a suffix; an account of 5000 shows as "5000元".
            holder.moneyText.setText(object.getAccount() + "元");
            // The first character of the lender name is hidden, e.g. 张三丰 shows as *三丰.
            String lender = object.getLenderName();
            // A one-character name such as 张 becomes "*", because substring(1) of it is empty. A
            // null or empty name shows nothing.
            holder.nameText.setText(lender == null || lender.length() == 0 ? "" : "*" + lender.substring(1));
            holder.projectNameText.setText("" + object.getBorrowName());
            // Each row has the same fixed label, "view agreement".
            holder.stateText.setText("查看协议");
            // Set on every bind so that a recycled row opens the agreement it now shows.
            holder.container.setOnClickListener(new BorrowItemClickListener(this, object));
            return convertView;
        }
    }

    /**
     * Holds the five views of one row, looked up once when the row is inflated.
     */
    class ItemHolder {

        TextView moneyText;
        TextView nameText;
        RelativeLayout container;
        TextView projectNameText;
        TextView stateText;

        ItemHolder(View view) {
            projectNameText = (TextView) view.findViewById(R.id.borrow_item_project_name);
            stateText = (TextView) view.findViewById(R.id.borrow_item_state);
            nameText = (TextView) view.findViewById(R.id.borrow_item_name);
            moneyText = (TextView) view.findViewById(R.id.borrow_item_money);
            // Tapping this container opens the agreement; getView sets its listener on every bind.
            container = (RelativeLayout) view.findViewById(R.id.borrow_rl);
        }
    }
}
