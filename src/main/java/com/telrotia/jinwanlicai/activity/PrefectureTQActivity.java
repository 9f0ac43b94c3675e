/*
 * Shows a product zone as a pull-to-refresh list with a banner header and a "more" footer, titled
 * from the launching intent. initViews builds the list with its header and footer and a
 * ManageListAdapter over manageList; initListeners gives this activity to listener objects for
 * back, refresh, item taps and footer taps. requestData posts the flag with
 * PrefectureTQDataCallback. setManageData converts a JSON response into section rows, refills the
 * shared list, then updates the adapter countdown, footer and banner.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.adapter.ManageListAdapter;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.Content2Bean;
import com.telrotia.jinwanlicai.bean.Content3Bean;
import com.telrotia.jinwanlicai.bean.DistrictBean;
import com.telrotia.jinwanlicai.bean.ManageBean;
import com.telrotia.jinwanlicai.bean.PrefectureOriginBeanBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.view.ManageListView;
import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PrefectureTQActivity extends BaseActivity {

    private PullToRefreshLayout refreshLayout;
    private ManageListView listView;
    private ManageListAdapter adapter;
    /**
     * Backing list handed to the ManageListAdapter constructor; it mixes DistrictBean headers with
     * Content3Bean and Content2Bean rows and is only ever cleared and refilled.
     */
    ArrayList<ManageBean> manageList;
    /**
     * 头部的标题
     */
    private TextView titleView;
    /**
     * 底部显示更多的item的布局
     */
    private LinearLayout footerLayout;
    /**
     * 底部显示更多的整个view
     */
    private View footerView;

    /**
     * 返回按钮
     */
    private ImageView backButton;
    /**
     * Read from the "flag" extra with no default, so it is null when the extra is absent.
     */
    String flag;
    /**
     * Found through the inflated header view, not the activity layout.
     */
    ImageView bannerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prefecture);
        initViews();
        initListeners();
    }

    private void initViews() {
        flag = getIntent().getStringExtra("flag");
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.prefecture_refresh);
        listView = (ManageListView) findViewById(R.id.prefecture_lv);
        View headView = LayoutInflater.from(this).inflate(R.layout.manage_lv_head, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.manage_prefecture_lv_food, null);
        bannerImage = (ImageView) headView.findViewById(R.id.manage_image_banner);
        titleView = (TextView) findViewById(R.id.prefecture_title);
        backButton = (ImageView) findViewById(R.id.bar_img_back);
        manageList = new ArrayList<>();
        adapter = new ManageListAdapter(this, manageList);

        footerView.setVisibility(View.GONE);//默认开始是不显示的，当数据加载完毕后要显示
        footerLayout = (LinearLayout) footerView.findViewById(R.id.manage_prefecture_foot_ll);
        // false as the selectable argument stops the header and footer from acting as ordinary
        // items.
        listView.addHeaderView(headView, null, false);
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        // Called before initListeners sets the refresh listener in onCreate.
        refreshLayout.autoRefresh();
        // The title comes straight from the "title" extra; an absent extra gives an empty title,
        // since TextView shows null as empty text.
        titleView.setText(getIntent().getStringExtra("title"));

    }

    /**
     * 初始化点击监听
     */
    protected void initListeners() {
        backButton.setOnClickListener(new PrefectureTQBackListener(this));
        refreshLayout.setOnRefreshListener(new PrefectureTQRefreshListener(this));
        listView.setOnItemClickListener(new PrefectureTQItemClickListener(this));
        footerLayout.setOnClickListener(new PrefectureTQMoreClickListener(this));
    }

    /**
     * 发送查询网络请求
     */
    final void requestData() {
        getSharedPreferences("AppToken", MODE_PRIVATE).getString("loginToken", "");
        // cur_page and per_page are sent empty, so no page number or size is requested; the
        // callback is given this activity.
        HttpClient.post().url("https://api.lending.example/rest/borrowSingleList")
                .tag(this)
                .addParams("flag", flag)
                .addParams("cur_page", "")
                .addParams("per_page", "")
                .build().execute(new PrefectureTQDataCallback(this));
    }

    /**
     * 网络加载完成后，设置数据
     */
    final void setManageData(String jsonStr) {
        Log.d("hsl", "setManageData: =------->" + jsonStr);
        // Raw List because header, Content3Bean and Content2Bean rows share it.
        List list = new ArrayList<>();
        PrefectureOriginBeanBean prifectureOriginBean = JsonUtil.fromJson(jsonStr, PrefectureOriginBeanBean.class);
        // Nothing is added unless the JSON parses and rcd equals R0001; in every other case the
        // empty list wipes the screen below.
        if (prifectureOriginBean != null && prifectureOriginBean.getRcd().equals("R0001")) {
            // Rows run 募集中 header, a Content3Bean per borrowList entry, 已售罄 header, a Content2Bean
            // per borrowRepayment entry. Example: 3 borrowList and 0 borrowRepayment entries give
            // header, three Content3Bean rows, header: 5 rows.
            DistrictBean districtBean1 = new DistrictBean();
            districtBean1.setKey("募集中");
            list.add(districtBean1);
            if (prifectureOriginBean.getBorrowList() != null) {
                for (int i = 0; i < prifectureOriginBean.getBorrowList().size(); i++) {

                    PrefectureOriginBeanBean.BorrowListBean listBean = prifectureOriginBean.getBorrowList().get(i);
                    // Content3Bean takes every copied BorrowListBean field except verifyTime; a
                    // field added to BorrowListBean shows up only once it is copied here.
                    Content3Bean bean = new Content3Bean();
                    bean.setId(listBean.getId());
                    bean.setRemainTime(listBean.getRemainTime());
                    bean.setName(listBean.getName());
                    bean.setStatus(listBean.getStatus());
                    bean.setHbShowString(listBean.getHbShowString());
                    bean.setType(listBean.getType());
                    bean.setTimeLimit(listBean.getTimeLimit());
                    bean.setApr(listBean.getApr());
                    bean.setSchedule(listBean.getSchedule());
                    bean.setBalance(listBean.getBalance());
                    bean.setIsNewbor(listBean.getIsNewbor());
                    bean.setActivityOne(listBean.getActivityOne());
                    bean.setActivityTwo(listBean.getActivityTwo());
                    bean.setCornerLable(listBean.getCornerLable());
                    bean.setBaseApr(listBean.getBaseApr());
                    bean.setAwardApr(listBean.getAwardApr());
                    bean.setCornerLableVal(listBean.getCornerLableVal());
                    bean.setSuperscript(listBean.getSuperscript());
                    list.add(bean);
                }
            }
            // Added whether or not either source list is null, so an R0001 response always has
            // both headers.
            DistrictBean districtBean2 = new DistrictBean();
            districtBean2.setKey("已售罄");
            list.add(districtBean2);
            if (prifectureOriginBean.getBorrowRepayment() != null) {
                for (int i = 0; i < prifectureOriginBean.getBorrowRepayment().size(); i++) {

                    PrefectureOriginBeanBean.BorrowRepaymentBean repamentBean = prifectureOriginBean.getBorrowRepayment().get(i);
                    // Sold-out rows carry no remainTime, superscript or hbShowString.
                    Content2Bean bean2 = new Content2Bean();
                    bean2.setId(repamentBean.getId());
                    bean2.setName(repamentBean.getName());
                    bean2.setStatus(repamentBean.getStatus());
                    bean2.setType(repamentBean.getType());
                    bean2.setTimeLimit(repamentBean.getTimeLimit());
                    bean2.setApr(repamentBean.getApr());
                    bean2.setSchedule(repamentBean.getSchedule());
                    bean2.setBalance(repamentBean.getBalance());
                    bean2.setIsNewbor(repamentBean.getIsNewbor());
                    bean2.setActivityOne(repamentBean.getActivityOne());
                    bean2.setActivityTwo(repamentBean.getActivityTwo());
                    bean2.setCornerLable(repamentBean.getCornerLable());
                    bean2.setBaseApr(repamentBean.getBaseApr());
                    bean2.setAwardApr(repamentBean.getAwardApr());
                    bean2.setCornerLableVal(repamentBean.getCornerLableVal());
                    list.add(bean2);
                }
            }
        }
        // Refilled in place so the field keeps the same object the adapter was constructed with.
        if (!manageList.isEmpty()) {
            manageList.clear();
        }
        manageList.addAll(list);
        refreshLayout.setStateDelayed(0, 600);
        // The adapter's pendingStart flag decides whether startCountdownOnce or startCountdown
        // runs, before notifyDataSetChanged.
        if (adapter.pendingStart) {
            adapter.startCountdownOnce();
        } else {
            adapter.startCountdown();
        }
        adapter.notifyDataSetChanged();
        // Revealed after any response, even one with no rows.
        footerView.setVisibility(View.VISIBLE);
        // Only an R0001 response changes the banner; otherwise its earlier state and click
        // listener stay.
        if (prifectureOriginBean != null && prifectureOriginBean.getRcd().equals("R0001")) {

            // A null or empty img hides the banner.
            if (prifectureOriginBean.getBannerInfo() == null || TextUtils.isEmpty(prifectureOriginBean.getBannerInfo().getImg())) {
                bannerImage.setVisibility(View.GONE);
            } else {
                bannerImage.setVisibility(View.VISIBLE);
                // The image goes into a PrefectureTQBannerTarget built with the full response
                // rather than directly into bannerImage; the click listener gets the same
                // response.
                Glide.with(this)
                        .load(prifectureOriginBean.getBannerInfo().getImg())
                        .into(new PrefectureTQBannerTarget(this, prifectureOriginBean));
                bannerImage.setOnClickListener(new PrefectureTQBannerClickListener(this, prifectureOriginBean));
            }
        }
    }
}
