/*
 * Lists a user's red packets page by page, with pull-to-refresh and load-more. The three-argument
 * constructor does all the setup: it inflates the layout, styles it for the tab type, attaches the
 * click listeners and sends the first page request, and onCreateView only returns that prebuilt
 * view. requestList posts the token, status, page size, page number and tab type to the list
 * endpoint. onRefresh and onLoadMore change pageNumber and schedule a runnable that receives this
 * fragment after 500 ms. The hongbaos list is shared with the adapter, so changes to it show up
 * after the adapter is notified.
 */
package com.telrotia.jinwanlicai.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.adapter.HongbaoListAdapter;
import com.telrotia.jinwanlicai.base.BaseFragment;
import com.telrotia.jinwanlicai.bean.UserHongbaoBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.view.LoadMoreListView;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

public class HongBaoDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.LoadMoreListener {


    /**
     * 红包类型参数的键
     */
    private static final String TYPE_KEY = "hb_type";

    /**
     * Filled from the arguments in onCreate or through setType; requestList sends tabType, not
     * this field, as "hbType".
     */
    public int hbType;
    /**
     * Total number of pages; onLoadMore advances only while pageNumber is below this.
     */
    int pageCount;
    LoadingDialog2 loadingDialog;
    String title = "我的红包列表";
    String listUrl = "https://api.wealth-app.example/rest/hbTypeListLooked";
    List<UserHongbaoBean.UserHongbaoViewsBean> hongbaos = new ArrayList<UserHongbaoBean.UserHongbaoViewsBean>();

    private final int pageSize = 10;
    public int pageNumber = 1;
    public boolean refreshing = false;

    Handler handler = new HongbaoListHandler(this);
    int tabType;
    Activity activity;
    private View rootView;
    LoadMoreListView listView;
    SwipeRefreshLayout swipeLayout;
    LinearLayout emptyLayout;
    private RelativeLayout detailLayout;
    private ImageView detailImage;
    TextView countText;
    private TextView detailText;
    private Button detailButton;
    HongbaoListAdapter adapter;

    public HongBaoDetailFragment() {

    }

    /**
     * Takes the activity directly instead of through arguments, so the view is built and the first
     * request is sent before the fragment is attached.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public HongBaoDetailFragment(final Activity activity, int status, int tabType) {
        this.tabType = tabType;
        this.activity = activity;
        rootView = View.inflate(activity,R.layout.fragment_hong_bao_detail, null);
        // "source" defaults to 10 when the launching intent lacks that extra; both values go to
        // the item click listener.
        int source = activity.getIntent().getIntExtra("source", 10);
        String current = activity.getIntent().getStringExtra("current");
        listView = ((LoadMoreListView) rootView.findViewById(R.id.hb_detail_list_view));
        swipeLayout = ((SwipeRefreshLayout) rootView.findViewById(R.id.hb_detail_swipe_layout));
        emptyLayout = ((LinearLayout) rootView.findViewById(R.id.no_hongbao_ll));
        detailLayout = ((RelativeLayout) rootView.findViewById(R.id.hb_detail_rl));
        detailImage = ((ImageView) rootView.findViewById(R.id.hb_detail_rl_iv));
        countText = ((TextView) rootView.findViewById(R.id.hb_detail_count));
        detailText = (TextView) rootView.findViewById(R.id.hb_detail_tv);
        detailButton = ((Button) rootView.findViewById(R.id.hb_detail_btn));
        adapter = new HongbaoListAdapter(activity, hongbaos, activity.getLayoutInflater(), tabType);
        listView.setAdapter(adapter);
        listView.setLoadMoreListen(this);
        listView.setFalg(tabType);
        listView.getFooterText().setTextColor(Color.parseColor("#369cfe"));
        listView.getFooter().setOnClickListener(new HistoryHongbaoClickListener(this, activity, tabType));
        // Any non-zero tab type switches to the blue add-interest styling; tab 0 keeps the
        // layout's own style.
        if (tabType != 0) {
            detailLayout.setBackgroundColor(Color.parseColor("#e6f1fc"));
            countText.setTextColor(Color.parseColor("#3682FF"));
            detailImage.setBackgroundResource(R.mipmap.jiaxi_hb_iv);
            detailText.setText("可用加息红包（不可叠加使用）");
            detailButton.setBackgroundResource(R.drawable.hongbao_user_go_code_blue);
        }
        // Items respond to taps only for status 0; for other statuses the list has no item click
        // listener.
        if (status == 0) {
            listView.setOnItemClickListener(new HongbaoItemClickListener(this, current, activity, source));
        }
        detailButton.setOnClickListener(new HongbaoBroadcastClickListener(this, activity));
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Loads page 1 right away with isRefresh false.
        requestList(listUrl, pageNumber, pageSize, status, false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hbType = getArguments().getInt(TYPE_KEY);
        }
    }

    public View getContentView() {
        return rootView;
    }

    public void requestList(String url, int pageNumber, int pageSize, int status, boolean isRefresh) {

        // The dialog is created and started only on the first request; later calls find the field
        // set and neither create nor start it again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(activity);
            loadingDialog.startLoading();
        }
        String loginToken = AppTokenPrefs.getAppString(activity, "loginToken", "");
        // The pageNumber and pageSize parameters shadow the fields, so the caller decides which
        // page is sent.
        HttpClient.post().url(url).addParams("token", loginToken)
                .addParams("status", "" + status).addParams("pager.pageSize", "" + pageSize)
                .addParams("pager.pageNumber", "" + pageNumber).addParams("hbType", "" + tabType)
                .build().execute(new HongbaoListCallback(this, isRefresh));
    }







    @Override
    public void onLoadMore() {
        // Example: with pageCount 3 and pageNumber 2, the page becomes 3 and a load is scheduled;
        // at page 3 nothing more is requested, and the footer is marked complete if more than 3
        // items are shown or hidden otherwise.
        if (pageNumber < pageCount) {
            pageNumber++;
            new Handler().postDelayed(new HongbaoLoadMoreRunnable(this), 500);
        } else if (hongbaos != null && hongbaos.size() > 3) {
            listView.onLoadComplete();
        } else {
            listView.hideFooter();
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and empties the shared list before the delayed reload, so the adapter
        // shows no old rows in the meantime.
        pageNumber = 1;
        hongbaos.clear();
        adapter.notifyDataSetInvalidated();
        new Handler().postDelayed(new HongbaoRefreshRunnable(this), 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setType(int type) {
        hbType = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }
}
