/*
 * Shows one product zone as a pull-to-refresh list with a banner header and a "more" footer.
 * initViews reads the zone flag, builds the list with its header and footer, and sets the title;
 * initListeners then hands this activity to listener objects for the back button, refresh, item
 * taps and footer taps. requestData posts the flag to the server with PrefectureDataCallback.
 * setManageData turns a JSON response into section rows, refills the list shared with the adapter,
 * then updates the footer and banner.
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
import com.telrotia.jinwanlicai.adapter.ManageAdapter2;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.Content2Bean;
import com.telrotia.jinwanlicai.bean.ContentBean;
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

public class PrefectureActivity extends BaseActivity {

    private PullToRefreshLayout refreshLayout;
    private ManageListView listView;
    private ManageAdapter2 adapter;
    /**
     * Backing list for the adapter, holding mixed row types: DistrictBean section headers plus
     * ContentBean and Content2Bean rows. It is created once in initViews, passed to the
     * ManageAdapter2 constructor, and from then on only cleared and refilled by setManageData,
     * never reassigned.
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
     * Zone selector taken from the launching intent; it picks the title in initViews and is sent
     * as the flag parameter in requestData.
     */
    String flag;

    /**
     * Lives inside the inflated list header rather than the activity layout, so it is looked up
     * through headView.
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
        // A missing or empty extra falls back to "0", so the request always sends a non-empty flag
        // and the title switch always has a matching case.
        if (TextUtils.isEmpty(flag)) {
            flag = "0";
        }
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.prefecture_refresh);
        listView = (ManageListView) findViewById(R.id.prefecture_lv);
        View headView = LayoutInflater.from(this).inflate(R.layout.manage_lv_head, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.manage_prefecture_lv_food, null);
        bannerImage = (ImageView) headView.findViewById(R.id.manage_image_banner);
        titleView = (TextView) findViewById(R.id.prefecture_title);
        manageList = new ArrayList<>();
        backButton = (ImageView) findViewById(R.id.bar_img_back);
        adapter = new ManageAdapter2(this, manageList);

        footerView.setVisibility(View.GONE);//默认开始是不显示的，当数据加载完毕后要显示
        footerLayout = (LinearLayout) footerView.findViewById(R.id.manage_prefecture_foot_ll);
        // Passing false as the selectable argument keeps the header and footer from acting as
        // normal list items.
        listView.addHeaderView(headView, null, false);
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        // autoRefresh is called here, before initListeners registers the refresh listener in
        // onCreate.
        refreshLayout.autoRefresh();
        // Only "0" to "3" have titles; any other flag leaves whatever text the layout gives the
        // title view.
        switch (flag) {
            case "0":
                titleView.setText("精品专区");
                break;
            case "1":
                titleView.setText("活动专区");
                break;
            case "2":
                titleView.setText("新手专区");
                break;
            case "3":
                titleView.setText("尊享专区");
                break;
        }

    }

    /**
     * 初始化点击监听
     */
    protected void initListeners() {
        backButton.setOnClickListener(new PrefectureBackListener(this));
        refreshLayout.setOnRefreshListener(new PrefectureRefreshListener(this));
        listView.setOnItemClickListener(new PrefectureItemClickListener(this));
        footerLayout.setOnClickListener(new PrefectureMoreClickListener(this));
    }

    /**
     * 发送查询网络请求
     */
    final void requestData() {
        getSharedPreferences("AppToken", MODE_PRIVATE).getString("loginToken", "");
        // Both paging parameters go out as empty strings, so no page number or size is requested;
        // PrefectureDataCallback receives this activity.
        HttpClient.post().url("https://api.lending.example/rest/borrowSingleList")
                .tag(this)
                .addParams("flag", flag)
                .addParams("cur_page", "")
                .addParams("per_page", "")
                .build().execute(new PrefectureDataCallback(this));
    }


    /**
     * 网络加载完成，设置数据
     */
    final void setManageData(String jsonStr) {
        Log.d("hsl", "setManageData: =------->" + jsonStr);
        // Raw List because it mixes DistrictBean, ContentBean and Content2Bean rows.
        List list = new ArrayList<>();
        PrefectureOriginBeanBean prifectureOriginBean = JsonUtil.fromJson(jsonStr, PrefectureOriginBeanBean.class);
        // Rows are built only when the JSON parses and rcd equals R0001; otherwise list stays
        // empty and the code below clears the screen.
        if (prifectureOriginBean != null && prifectureOriginBean.getRcd().equals("R0001")) {
            // Row order is a 募集中 header, one ContentBean per borrowList entry, a 已售罄 header, then
            // one Content2Bean per borrowRepayment entry. Example: 2 borrowList and 1
            // borrowRepayment entries give 5 rows: header, ContentBean, ContentBean, header,
            // Content2Bean.
            DistrictBean districtBean1 = new DistrictBean();
            districtBean1.setKey("募集中");
            list.add(districtBean1);
            if (prifectureOriginBean.getBorrowList() != null) {
                for (int i = 0; i < prifectureOriginBean.getBorrowList().size(); i++) {

                    PrefectureOriginBeanBean.BorrowListBean listBean = prifectureOriginBean.getBorrowList().get(i);
                    // Fields are copied one by one, so a new field on BorrowListBean reaches the
                    // adapter only if it is copied here too.
                    ContentBean bean = new ContentBean();
                    bean.setId(listBean.getId());
                    bean.setSuperscript(listBean.getSuperscript());
                    bean.setRemainTime(listBean.getRemainTime());
                    bean.setName(listBean.getName());
                    bean.setStatus(listBean.getStatus());
                    bean.setHbShowString(listBean.getHbShowString());
                    bean.setType(listBean.getType());
                    bean.setTimeLimit(listBean.getTimeLimit());
                    bean.setApr(listBean.getApr());
                    bean.setSchedule(listBean.getSchedule());
                    bean.setVerifyTime(listBean.getVerifyTime());
                    bean.setBalance(listBean.getBalance());
                    bean.setIsNewbor(listBean.getIsNewbor());
                    bean.setActivityOne(listBean.getActivityOne());
                    bean.setActivityTwo(listBean.getActivityTwo());
                    bean.setCornerLable(listBean.getCornerLable());
                    bean.setBaseApr(listBean.getBaseApr());
                    bean.setAwardApr(listBean.getAwardApr());
                    bean.setCornerLableVal(listBean.getCornerLableVal());
                    list.add(bean);
                }
            }
            // Added even when either source list is null, so an R0001 response always yields at
            // least the two header rows.
            DistrictBean districtBean2 = new DistrictBean();
            districtBean2.setKey("已售罄");
            list.add(districtBean2);
            if (prifectureOriginBean.getBorrowRepayment() != null) {
                for (int i = 0; i < prifectureOriginBean.getBorrowRepayment().size(); i++) {

                    PrefectureOriginBeanBean.BorrowRepaymentBean repamentBean = prifectureOriginBean.getBorrowRepayment().get(i);
                    // Content2Bean gets no remainTime, superscript, hbShowString or verifyTime;
                    // those appear only on ContentBean rows.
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

        // Clearing and refilling, not assigning a new list, keeps the field pointing at the object
        // the adapter was built with.
        if (!manageList.isEmpty()) {
            manageList.clear();
        }
        manageList.addAll(list);
        refreshLayout.setStateDelayed(0, 600);
        // The adapter's firstLoad flag chooses restartCountdown or startCountdown; either runs
        // before notifyDataSetChanged.
        if (adapter.firstLoad) {
            adapter.restartCountdown();
        } else {
            adapter.startCountdown();
        }
        adapter.notifyDataSetChanged();
        // Shown after every response, including one that produced no rows.
        footerView.setVisibility(View.VISIBLE);
        // The banner is touched only on R0001; any other response leaves its earlier visibility,
        // image and click listener in place.
        if (prifectureOriginBean != null && prifectureOriginBean.getRcd().equals("R0001")) {
            // A null or empty img hides the banner.
            if (prifectureOriginBean.getBannerInfo() == null || TextUtils.isEmpty(prifectureOriginBean.getBannerInfo().getImg())) {
                bannerImage.setVisibility(View.GONE);
            } else {
                bannerImage.setVisibility(View.VISIBLE);
                // Glide loads into a PrefectureBannerTarget built with the whole response, not
                // straight into bannerImage; the click listener also gets the response.
                Glide.with(this)
                        .load(prifectureOriginBean.getBannerInfo().getImg())
                        .into(new PrefectureBannerTarget(this, prifectureOriginBean));
                bannerImage.setOnClickListener(new PrefectureBannerClickListener(this, prifectureOriginBean));
            }
        }
    }
}
