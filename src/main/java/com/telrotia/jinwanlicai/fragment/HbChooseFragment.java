/*
 * Shows a list of red packets that can be chosen for an investment, parsed from a JSON string
 * passed in as an argument, and reports the preselected ones to a callback. The arguments are read
 * in onCreate. onCreateView then registers with EventBus, parses the list, builds the item
 * listener and fills the RecyclerView. Entries flagged isright are totalled and sent to the
 * ItemsCallback, along with the entered amount and the list serialized back to JSON. Later
 * ValueBox events swap in a fresh list parsed from the event, and the subscription is dropped in
 * onDestroyView.
 */
package com.telrotia.jinwanlicai.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telrotia.jinwanlicai.adapter.HbChooseAdapter;
import com.telrotia.jinwanlicai.base.BaseFragment;
import com.telrotia.jinwanlicai.bean.InvestMarkBean;
import com.telrotia.jinwanlicai.callback.ItemsCallback;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.util.ValueBox;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HbChooseFragment extends BaseFragment {


    private RecyclerView recyclerView;
    private HbChooseAdapter adapter;
    private View rootView;
    private String hbJson;
    String remainUsable;
    private String input;
    private HbChooseAdapter.OnHbItemCheckedListener itemListener;
    ItemsCallback callback;
    String mostAccount;

    /**
     * All four values are stored as strings; input is the entered amount and is parsed as an int
     * in onCreate.
     */
    public static final HbChooseFragment newInstance(String result, String remainUsable, String input,String mAccoount) {
        HbChooseFragment hbChooseFragment = new HbChooseFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("hbJson", result);
        bundle.putString("remainUsable", remainUsable);
        bundle.putString("input", input);
        bundle.putString("most_account", mAccoount);
        hbChooseFragment.setArguments(bundle);
        return hbChooseFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        hbJson = arguments.getString("hbJson");
        remainUsable = arguments.getString("remainUsable");
        input = arguments.getString("input");
        mostAccount=arguments.getString("most_account");
        // A null or empty amount becomes 0; any other value must be a plain integer string, or
        // parseInt throws NumberFormatException.
        if (TextUtils.isEmpty(input)) {
            input = "0";
        }
        inputValue = Integer.parseInt(input);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.hb_choose, null);
        initData();
        initListener();
        setupRecyclerView();
        return rootView;
    }

    List<InvestMarkBean.DataBean> dataList;

    public void initData() {

        // Registration happens once per view creation and is paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.hb_choose_rv);
        dataList = JSON.parseArray(hbJson, InvestMarkBean.DataBean.class);
    }

    List<String> selectedIds = new ArrayList<>();
    int investFullTotal = 0;
    int moneyTotal = 0;
    /**
     * The totals are recomputed from zero, so a rebuilt view does not add to earlier sums.
     */
    private void setupRecyclerView() {
        selectedIds = new ArrayList<>();
        investFullTotal = 0;
        moneyTotal = 0;
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isright == true) {
                    // Each selected id carries a trailing comma, so joining the list gives strings
                    // like "12,15,".
                    selectedIds.add(dataList.get(i).getId() + ",");
                    // Money is truncated to int before summing: selected items of 5.0 and 10.7
                    // give a moneyTotal of 5 + 10 = 15.
                    int k = (int) dataList.get(i).getMoney();
                    investFullTotal = dataList.get(i).getInvestFullMomey() + investFullTotal;
                    moneyTotal = moneyTotal + k;
                    dataList.get(i).isright = true;
                }
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager); // 设置 recyclerview 的布局方式为竖向流式布局
            recyclerView.setHasFixedSize(true);  // 每个 item 内容固定的话可以设置它增加效率
            adapter = new HbChooseAdapter(this.dataList, getActivity());
            recyclerView.setAdapter(adapter);
            adapter.setItemListener(itemListener);

            String listStr = JsonUtil.toJson(dataList);
            // callback must be set through setCallback before the view is created, because it is
            // called here whenever the JSON parses to a list.
            callback.onItems(inputValue, selectedIds, moneyTotal, listStr,false);
        }
    }

    private void initListener() {
        // Must run before setupRecyclerView, which hands this listener to the adapter.
        itemListener = new HbCheckListener(this);
    }

    int inputValue = 0;


    void showExtraMoneyToast(int money) {
        SafeToast.makeText(getActivity(), "需增加投资金额¥" + money, Toast.LENGTH_SHORT).show2();
    }

    void showToast(String content) {
        SafeToast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show2();
    }

    public void setCallback(ItemsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueBox box) {
        // Events that arrive before the adapter exists, or after a null list left it unset, are
        // ignored and dataList is not replaced.
        if (adapter != null) {
            dataList = JSON.parseArray(box.getValue(), InvestMarkBean.DataBean.class);
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        }
    }
}
