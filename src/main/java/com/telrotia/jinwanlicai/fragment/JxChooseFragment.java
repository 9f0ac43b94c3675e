/*
 * Lets the user pick interest-raising coupons from a list passed in as JSON and reports the
 * current choice to a PriceItemsCallback. newInstance packs four strings, and onCreate reads them
 * back and turns the entered amount into an int. onCreateView then registers with EventBus, parses
 * the coupon list, builds the item listener and calls refreshList. refreshList sums the items
 * already marked, builds the adapter and calls the callback at once. Because of that, setCallback
 * must be called before the view is created. Later LabelBox events replace the list shown by the
 * adapter, and onDestroyView undoes the EventBus registration.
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
import com.telrotia.jinwanlicai.adapter.JxChooseAdapter;
import com.telrotia.jinwanlicai.base.BaseFragment;
import com.telrotia.jinwanlicai.bean.InvestMarkBean;
import com.telrotia.jinwanlicai.callback.PriceItemsCallback;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.LabelBox;
import com.telrotia.jinwanlicai.util.SafeToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择加息券
 */
public class JxChooseFragment extends BaseFragment {
    /**
     * Raw amount from the "input" argument; onCreate replaces an empty value with "0" before
     * parsing it into inputAmount.
     */
    private String inputMoney;
    /**
     * Rebuilt by refreshList; every entry is an id with a trailing comma.
     */
    List<String> selectedIds = new ArrayList<>();

    int selectedCount = 0;

    /**
     * Passed to the callback as the selected total.
     */
    double totalMoney = 0;
    private String jsonData;
    private RecyclerView recyclerView;
    private View rootView;
    /**
     * Parsed in initData and replaced wholesale by onEvent; it stays null if parsing yields
     * nothing, and refreshList then does nothing.
     */
    List<InvestMarkBean.DataIncreaseInterestHbBean> chooseList;
    int inputAmount = 0;
    JxChooseAdapter adapter;
    int fullMoney = 0;
    private JxChooseAdapter.OnJxItemCheckedListener itemClickListener;

    /**
     * Receives the amount, the ids, the total, the whole list as JSON, and false.
     */
    PriceItemsCallback callback;
    String remainUsable;
    String mostAccount;

    public JxChooseFragment() {
    }

    /**
     * The four strings are read back by onCreate under the same keys.
     */
    public static final JxChooseFragment newInstance(String jxJson, String remainUsable, String input, String most_account) {
        JxChooseFragment jxChooseFragment = new JxChooseFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("jxJson", jxJson);
        bundle.putString("remainUsable", remainUsable);
        bundle.putString("input", input);
        bundle.putString("most_account",most_account);
        jxChooseFragment.setArguments(bundle);

        return jxChooseFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment depends on being created
        // through newInstance.
        jsonData = getArguments().getString("jxJson");
        remainUsable = getArguments().getString("remainUsable");
        inputMoney = getArguments().getString("input");
        mostAccount = getArguments().getString("most_account");
        // Covers both null and "" so parseInt below sees "0" and inputAmount becomes 0; "500"
        // gives 500, while text such as "500.5" makes parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(inputMoney)) {
            inputMoney = "0";
        }
        inputAmount = Integer.parseInt(inputMoney);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent. initData must come before refreshList, which needs
        // recyclerView and chooseList, and initItemListener must too, because refreshList hands
        // itemClickListener to the adapter.
        rootView = View.inflate(getActivity(), R.layout.hb_choose, null);
        initData();
        initItemListener();
        refreshList();
        return rootView;
    }

    public void initData() {
        // Registration happens here and is undone in onDestroyView, so events are received only
        // while the view exists.
        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.hb_choose_rv);
        chooseList = (List<InvestMarkBean.DataIncreaseInterestHbBean>) JSON.parseArray(jsonData, InvestMarkBean.DataIncreaseInterestHbBean.class);

    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // With no parsed list, no adapter is created and the callback is not called.
        if (chooseList != null) {
            // Items already marked isright are collected here. Each id gets a trailing comma, and
            // money is summed as it is, as deselecting subtracts it. For example, money values 5.8
            // and 3.0 give totalMoney 8.8. fullMoney and selectedCount end up holding the value
            // from the last marked item.
            selectedIds.clear();
            totalMoney = 0;
            for (int i = 0; i < chooseList.size(); i++) {
                if (chooseList.get(i).isright) {
                    selectedIds.add(chooseList.get(i).getId() + ",");
                    double v = chooseList.get(i).getMoney();
                    fullMoney = chooseList.get(i).getInvestFullMomey();
                    selectedCount = fullMoney;
                    totalMoney += v;
                    chooseList.get(i).isright = true;
                }
            }
            // A new layout manager and adapter are created on each call.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            adapter = new JxChooseAdapter(chooseList, getActivity());
            recyclerView.setAdapter(adapter);
            // Uses the listener built by initItemListener; if that had not run, the adapter would
            // get null.
            adapter.setItemListener(itemClickListener);
            // The list is serialized again here, so the caller receives the current isright flags
            // along with the totals.
            callback.onItems(inputAmount, selectedIds, totalMoney, JsonUtil.toJson(chooseList), false);
        }


    }

    /**
     * 点击监听
     */
    private void initItemListener() {
        // The listener is given this fragment, through which it can reach the package-visible
        // selection fields and the toast helpers.
        itemClickListener = new JxChooseCheckListener(this);
    }

    /**
     * 显示满足条件
     *
     * @param i 金额
     */
    void showIncreaseToast(int i) {
        // For i = 200 the toast reads "需增加投资金额¥200".
        SafeToast.makeText(getActivity(), "需增加投资金额¥" + i, Toast.LENGTH_SHORT).show2();
    }

    void showToast(String content) {
        SafeToast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show2();
    }

    public void setCallback(PriceItemsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * 接受界面传递过得信号
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LabelBox labelBox) {
        // Events that arrive before refreshList has built the adapter are dropped. The replacement
        // list is only shown: selectedIds and totalMoney keep the values from the last
        // refreshList.
        if (adapter != null) {
            chooseList = (List<InvestMarkBean.DataIncreaseInterestHbBean>) JSON.parseArray(labelBox.getLabel(), InvestMarkBean.DataIncreaseInterestHbBean.class);
            adapter.setData(chooseList);
            adapter.notifyDataSetChanged();
        }
    }

}
