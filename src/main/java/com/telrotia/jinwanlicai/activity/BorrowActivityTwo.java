/*
 * Shows the matching list for one borrow record: onCreate reads two ids from the launching intent,
 * builds an empty list backed by MatchListAdapter, wires the back button, and posts the login
 * token and both ids to the matching-list endpoint, with BorrowTwoCallback receiving the reply.
 * The adapter reads the shared matchList field on every call, so rows appear only once that list
 * is filled and the adapter is told its data changed. Each row view is inflated once, cached with
 * an ItemHolder in its tag, and rebound with amount, masked lender name, project name, status and
 * term.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.BorrowActivityBeanTwo;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;

import java.util.ArrayList;
import java.util.List;

public class BorrowActivityTwo extends BaseActivity {

    private ListView listView;
    private int borrowId;
    private int projectId;
    private TextView backButton;
    com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * Shared by the activity and the adapter; getCount, getItem and getView all index into it
     * directly, so it must stay non-null, which initViews ensures by assigning an empty list
     * before the adapter is attached.
     */
    List<BorrowActivityBeanTwo.BorrowMatchListBean> matchList;
    int position;
    MatchListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_two);
        // Order matters: initViews creates the views and adapter that bindListeners and the
        // request then rely on.
        initViews();
        bindListeners();
        loadMatchList();
    }

    private void loadMatchList() {
        requestMatchList("https://api.wealthapp.example/rest/getInvestmentMatchingList");
    }

    private void bindListeners() {
        backButton.setOnClickListener(new BorrowTwoBackListener(this));
    }

    private void initViews() {
        matchList = new ArrayList<>();
        // A missing extra gives 0; the "Id" value is later sent as borrowDetailId while
        // "projectId" is sent as borrowId.
        borrowId = getIntent().getIntExtra("Id", 0);
        projectId = getIntent().getIntExtra("projectId", 0);
        listView = (ListView) findViewById(R.id.borrow_list);
        backButton = (TextView) findViewById(R.id.borrow_back);
        adapter =  new MatchListAdapter();
        listView.setAdapter(adapter);
    }

    public void requestMatchList(String url) {
         // The token comes from saved preferences and falls back to an empty string when none is
         // stored.
         com.telrotia.jinwanlicai.okhttp.HttpClient.post()
                .url(url)
                .addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                .addParams("borrowId", projectId + "")
                .addParams("borrowDetailId", borrowId + "")
                .build()
                .execute(new BorrowTwoCallback(this));

    }

    final void reserved() {

    }

    // 匹配列表适配器
    class MatchListAdapter extends BaseAdapter {
        final BorrowActivityTwo activity = BorrowActivityTwo.this;

        @Override
        public int getCount() {
            return matchList.size();
        }

        @Override
        public Object getItem(int position) {
            return matchList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final BorrowActivityBeanTwo.BorrowMatchListBean object = matchList.get(position);
            ItemHolder holder;
            // A null convertView means a new row is inflated and its ItemHolder stored as the tag;
            // otherwise the saved holder is reused, so findViewById runs only once per row view.
            if (convertView == null) {
                convertView = View.inflate(BorrowActivityTwo.this, R.layout.borrow_item_two, null);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // 绑定数据
            holder.moneyText.setText(object.getMatchNumber() + "元");
            // Replaces the first character of the lender name with an asterisk, so a name "ABC"
            // shows as "*BC".
            String name = "*" + object.getLenderName().substring(1, object.getLenderName().length());
            holder.nameText.setText(name);
            holder.projectNameText.setText("" + object.getBorrowName());
            // Codes 1 to 6 each map to one status label.
            switch (object.getBorrowInvestStatus()) {
                case 1:
                    holder.stateText.setText("加入中");
                    break;
                case 2:
                    holder.stateText.setText("等待满额复审");
                    break;
                case 3:
                    holder.stateText.setText("匹配中");
                    break;
                case 4:
                    holder.stateText.setText("出借中");
                    break;
                case 5:
                    holder.stateText.setText("还款中");
                    break;
                case 6:
                    holder.stateText.setText("已退出");
                    break;
            }
            holder.limitText.setText(object.getStandDays() + "天");
            // A new listener is attached on every bind, so a recycled row always carries the bean
            // for its current position.
            holder.container.setOnClickListener(new BorrowTwoItemClickListener(this, object));
            return convertView;
        }

    }

    // convertView ViewHolder
    class ItemHolder {

        TextView moneyText;
        TextView nameText;
        RelativeLayout container;
        TextView projectNameText;
        TextView stateText;
        TextView limitText;
        /**
         * Looks up each row child once; getView then reaches these references through the view
         * tag.
         */
        public ItemHolder(View view) {
            limitText = (TextView) view.findViewById(R.id.borrow_item_limit);
            projectNameText = (TextView) view.findViewById(R.id.borrow_item_project_name);
            stateText = (TextView) view.findViewById(R.id.borrow_item_state);
            nameText = (TextView) view.findViewById(R.id.borrow_item_name);
            moneyText = (TextView) view.findViewById(R.id.borrow_item_money);
            container = (RelativeLayout) view.findViewById(R.id.borrow_rl);
        }
    }

}
