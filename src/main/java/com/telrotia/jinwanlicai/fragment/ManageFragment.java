/*
 * The product list page. It fetches grouped product data, turns the sections into one list of a
 * section header followed by its rows, and shows it with a banner header, a footer with counts and
 * a floating image. LazyFragment calls loadData once the page is visible, and that starts the
 * pull-to-refresh programmatically. The refresh and reload listeners and the ManageDataCallback
 * are all built with this fragment. parseManageData applies each response: it refills the list,
 * switches between the list and the error layout, starts the adapter countdown and loads the
 * images. An EventBus IntValue with value 110 also requests the list again. onDestroy unregisters
 * from EventBus and cancels the requests tagged with this fragment.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.activity.MainActivity;
import com.telrotia.jinwanlicai.adapter.ManageAdapter;
import com.telrotia.jinwanlicai.bean.Content2Bean;
import com.telrotia.jinwanlicai.bean.Content3Bean;
import com.telrotia.jinwanlicai.bean.ContentBean;
import com.telrotia.jinwanlicai.bean.DistrictBean;
import com.telrotia.jinwanlicai.bean.ManageBean;
import com.telrotia.jinwanlicai.bean.ManageOriginBean;
import com.telrotia.jinwanlicai.event.IntValue;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.view.ManageListView;
import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * 理财页面
 */

public class ManageFragment extends LazyFragment {

    private View rootView;
    /**
     * Set in onAttach by a cast, so the host must be a MainActivity; it is used for preferences,
     * inflation, the adapter and Glide.
     */
    MainActivity activity;
    PullToRefreshLayout refreshLayout;
    private ManageListView listView;
    private ManageAdapter adapter;
    List<ManageBean> manageList;
    private RelativeLayout netErrorLayout;
    private Button retryButton;
    private ImageView floatView;
    ImageView bannerView;
    private View footView;
    private TextView successCountView;
    private TextView payedCountView;
    /**
     * Package-visible flags; parseManageData sets dataReady back to true each time a response is
     * applied.
     */
    boolean dataReady = true;
    boolean refreshAllowed = true;

    public ManageFragment() {
    }

    /**
     * An empty bundle is still attached, so getArguments returns non-null.
     */
    public static ManageFragment newInstance() {
        ManageFragment fragment = new ManageFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = ((MainActivity) context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view and unregistered in onDestroy, so the
        // subscription outlives view recreation.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_manage, container, false);
        // An analytics event is recorded each time the view is created.
        com.umeng.analytics.MobclickAgent.onEvent(activity, "2");
        return rootView;
    }

    @Override
    public void loadData() {
        // Runs at most once, through lazyLoad; later loads come from the refresh listener, the
        // retry button or the IntValue event.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initViews() {
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.manage_refresh);
        listView = (ManageListView) rootView.findViewById(R.id.manage_lv);
        netErrorLayout = (RelativeLayout) rootView.findViewById(R.id.manage_rel_net_error);
        retryButton = (Button) rootView.findViewById(R.id.manage_btn_repeat_net);
        floatView = (ImageView) rootView.findViewById(R.id.manage_float_view);

        // The header and footer are inflated without a parent, since the ListView adopts them.
        View headView = LayoutInflater.from(activity).inflate(R.layout.manage_lv_head, null);
        footView = LayoutInflater.from(activity).inflate(R.layout.manage_lv_food, null);
        // The count views live in the footer, not in the fragment layout, so they are found
        // through footView.
        successCountView = (TextView) footView.findViewById(R.id.manager_foot_successCount);
        payedCountView = (TextView) footView.findViewById(R.id.manager_foot_payedCount);
        bannerView = (ImageView) headView.findViewById(R.id.manage_image_banner);


        manageList = new ArrayList<>();
        adapter = new ManageAdapter(activity, manageList);

        /** 处理listview */
        footView.setVisibility(View.GONE);
        // Both are added before setAdapter and passed isSelectable false. The ListView counts the
        // header in click positions, so item positions are shifted by one.
        listView.addHeaderView(headView, null, false);
        listView.addFooterView(footView, null, false);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // Every listener gets this fragment and works through its package-visible members and
        // methods.
        refreshLayout.setOnRefreshListener(new ManageRefreshListener(this));
        listView.setOnItemClickListener(new ManageItemClickListener(this));
        adapter.setOnAreaSelectedListener(new PrefectureSelectListener(this));
        retryButton.setOnClickListener(new ManageReloadClickListener(this));
        listView.setOnScrollListener(new ManageScrollListener(this));
        refreshLayout.setStateListener(new ManagePullListener(this));
    }

    /**
     * 请求列表数据
     */
    final void requestManageList() {
        // The saved login token is read from private preferences, and the default is sent when
        // none is stored.
        String token = activity.getSharedPreferences("AppToken", activity.MODE_PRIVATE).getString("loginToken", "");
        // The tag lets onDestroy cancel this request through cancelTag.
        HttpClient.get().url("https://api.finance.example/rest/borrow").tag(this)
                .addParams("token", token)
                .build().execute(new ManageDataCallback(this));
    }

    /**
     * 解析请求结果
     *
     * @param manageData 理财页面数据
     */
    final void parseManageData(String manageData) {
        // Logs the whole raw response at debug level.
        Log.d("hsl", "setManageData: =------->" + manageData);
        List<ManageBean> result = new ArrayList<>();
        /** 解析部分 */
        ManageOriginBean manageOriginBean = JsonUtil.fromJson(manageData, ManageOriginBean.class);
        if (manageOriginBean != null) {
            if (manageOriginBean.getRcd().equals("R0001")) {
                List<ManageOriginBean.DateBean> originDateBeen = manageOriginBean.getDate();
                // Each section adds one DistrictBean header and then one bean per row. Example:
                // two sections with 3 and 2 rows give 2 + 3 + 2 = 7 entries.
                int originSize = originDateBeen.size();
                for (int i = 0; i < originSize; i++) {
                    ManageOriginBean.DateBean dateBeanOn = originDateBeen.get(i);
                    DistrictBean districtBean = new DistrictBean();
                    districtBean.setDistrict(dateBeanOn.getKey());                /** 区域名称*/
                    districtBean.setPrivilege(dateBeanOn.isPrivilege());
                    districtBean.setGuideImage(dateBeanOn.getGuideImage());
                    districtBean.setBorrowArea(dateBeanOn.getBorrowArea());
                    // Only the sold-out header gets a flag; other headers leave it unset.
                    if (dateBeanOn.getKey().equals("已售罄")) {
                        districtBean.setFlag(1);
                    }
                    districtBean.setMore(dateBeanOn.getMore());                  /** 查看更多*/
                    districtBean.setKey(dateBeanOn.getKey());
                    result.add(districtBean);

                    List<ManageOriginBean.DateBean.DataBean> originDatas = dateBeanOn.getData();
                    int OriginDatasSize = originDatas.size();
                    for (int j = 0; j < OriginDatasSize; j++) {
                        ManageOriginBean.DateBean.DataBean dataBeanOn = originDatas.get(j);
                        // The row class depends on the section key. Sold-out and repaid sections
                        // use Content2Bean, with flag 0 for sold-out and 1 for repaid. The
                        // privilege and limited exclusive zones use Content3Bean, and every other
                        // section uses ContentBean.
                        if (dateBeanOn.getKey().equals("已售罄") || dateBeanOn.getKey().equals("已还款")) {
                            Content2Bean content2Bean = new Content2Bean();
                            // This branch copies neither remainTime, hbShowString, superscript nor
                            // verifyTime.
                            content2Bean.setId(dataBeanOn.getId());
                            content2Bean.setName(dataBeanOn.getName());
                            content2Bean.setStatus(dataBeanOn.getStatus());
                            content2Bean.setType(dataBeanOn.getType());
                            content2Bean.setTimeLimit(dataBeanOn.getTimeLimit());
                            content2Bean.setApr(dataBeanOn.getApr());
                            content2Bean.setSchedule(dataBeanOn.getSchedule());
                            content2Bean.setBalance(dataBeanOn.getBalance());
                            content2Bean.setIsNewbor(dataBeanOn.getIsNewbor());
                            content2Bean.setActivityOne(dataBeanOn.getActivityOne());
                            content2Bean.setActivityTwo(dataBeanOn.getActivityTwo());
                            content2Bean.setCornerLable(dataBeanOn.getCornerLable());
                            content2Bean.setBaseApr(dataBeanOn.getBaseApr());
                            content2Bean.setAwardApr(dataBeanOn.getAwardApr());
                            content2Bean.setCornerLableVal(dataBeanOn.getCornerLableVal());
                            if (dateBeanOn.getKey().equals("已售罄")) {
                                content2Bean.setFlag(0);
                            } else {
                                content2Bean.setFlag(1);
                            }
                            result.add(content2Bean);
                        } else if (dateBeanOn.getKey().equals("特权尊享专区") || dateBeanOn.getKey().equals("限量尊享区")) {
                            // Unlike the default branch, verifyTime is not copied here.
                            Content3Bean content3Bean = new Content3Bean();
                            content3Bean.setId(dataBeanOn.getId());
                            content3Bean.setRemainTime(dataBeanOn.getRemainTime());
                            content3Bean.setName(dataBeanOn.getName());
                            content3Bean.setStatus(dataBeanOn.getStatus());
                            content3Bean.setType(dataBeanOn.getType());
                            content3Bean.setTimeLimit(dataBeanOn.getTimeLimit());
                            content3Bean.setApr(dataBeanOn.getApr());
                            content3Bean.setSchedule(dataBeanOn.getSchedule());
                            content3Bean.setBalance(dataBeanOn.getBalance());
                            content3Bean.setIsNewbor(dataBeanOn.getIsNewbor());
                            content3Bean.setActivityOne(dataBeanOn.getActivityOne());
                            content3Bean.setActivityTwo(dataBeanOn.getActivityTwo());
                            content3Bean.setCornerLable(dataBeanOn.getCornerLable());
                            content3Bean.setBaseApr(dataBeanOn.getBaseApr());
                            content3Bean.setAwardApr(dataBeanOn.getAwardApr());
                            content3Bean.setCornerLableVal(dataBeanOn.getCornerLableVal());
                            content3Bean.setHbShowString(dataBeanOn.getHbShowString());
                            content3Bean.setSuperscript(dataBeanOn.getSuperscript());
                            if (dateBeanOn.getKey().equals("限量尊享区")) {
                                content3Bean.setFlag(0);  //flag=0表示限量尊享区
                            } else {
                                content3Bean.setFlag(1);//flag=1表示特权区
                            }
                            result.add(content3Bean);
                        } else {
                            // The only branch that copies verifyTime; it sets no flag.
                            ContentBean contentBeanUn = new ContentBean();
                            contentBeanUn.setId(dataBeanOn.getId());
                            contentBeanUn.setSuperscript(dataBeanOn.getSuperscript());
                            contentBeanUn.setRemainTime(dataBeanOn.getRemainTime());
                            contentBeanUn.setName(dataBeanOn.getName());
                            contentBeanUn.setStatus(dataBeanOn.getStatus());
                            contentBeanUn.setHbShowString(dataBeanOn.getHbShowString());
                            contentBeanUn.setType(dataBeanOn.getType());
                            contentBeanUn.setTimeLimit(dataBeanOn.getTimeLimit());
                            contentBeanUn.setApr(dataBeanOn.getApr());
                            contentBeanUn.setSchedule(dataBeanOn.getSchedule());
                            contentBeanUn.setVerifyTime(dataBeanOn.getVerifyTime());
                            contentBeanUn.setBalance(dataBeanOn.getBalance());
                            contentBeanUn.setIsNewbor(dataBeanOn.getIsNewbor());
                            contentBeanUn.setActivityOne(dataBeanOn.getActivityOne());
                            contentBeanUn.setActivityTwo(dataBeanOn.getActivityTwo());
                            contentBeanUn.setCornerLable(dataBeanOn.getCornerLable());
                            contentBeanUn.setBaseApr(dataBeanOn.getBaseApr());
                            contentBeanUn.setAwardApr(dataBeanOn.getAwardApr());
                            contentBeanUn.setCornerLableVal(dataBeanOn.getCornerLableVal());
                            result.add(contentBeanUn);
                        }
                    }
                }
            }
        }

        dataReady = true;

        // The list object given to the adapter in initViews is refilled in place rather than
        // replaced.
        if (!manageList.isEmpty()) {
            manageList.clear();
        }
        manageList.addAll(result);
        // Runs before the adapter is notified, so an empty result shows the error layout at once.
        updateEmptyView();

        // Ends the refresh state started by autoRefresh or a pull.
        refreshLayout.onRefreshFinished(0);

        // The adapter's initialLoad flag decides which countdown starts for this response.
        if (adapter.initialLoad) {
            adapter.startInitialCountdown();
        } else {
            adapter.startCountdown();
        }
        adapter.notifyDataSetChanged();
        // The footer shows after any response, even an empty one.
        footView.setVisibility(View.VISIBLE);
        if (manageOriginBean != null) {
            // Counts become text by concatenation, e.g. 1520 gives "1520".
            successCountView.setText("" + manageOriginBean.getSuccessCount());
            payedCountView.setText("" + manageOriginBean.getPayedCount());
        }

        if (manageOriginBean != null) {
            if (manageOriginBean.getRcd().equals("R0001")) {
                // The floating image shows only when lctcImg has a non-empty image URL, and its
                // click listener gets the whole response bean.
                if (manageOriginBean.getLctcImg() != null && !TextUtils.isEmpty(manageOriginBean.getLctcImg().getImg())) {
                    floatView.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(manageOriginBean.getLctcImg().getImg()).into(floatView);
                    floatView.setOnClickListener(new ManageLctcImageClickListener(this, manageOriginBean));
                } else {
                    floatView.setVisibility(View.GONE);
                }
                if (manageOriginBean.getBanner() != null && !TextUtils.isEmpty(manageOriginBean.getBanner().getImg())) {
                    bannerView.setVisibility(View.VISIBLE);
                    // This Glide request is bound to the fragment, not the activity, and the image
                    // goes into a BannerImageTarget, not straight into bannerView.
                    Glide.with(this).load(manageOriginBean.getBanner().getImg()).into(new BannerImageTarget(this, manageOriginBean));
                    bannerView.setOnClickListener(new ManageBannerClickListener(this, manageOriginBean));

                } else {
                    bannerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void materialEvent(IntValue intValue) {
        // Other IntValue values are ignored.
        if (intValue.getValue() == 110) {
            requestManageList();
        }
    }

    //----------------------------------------------UI/LOGIC----------------------------------//


    /**
     * 更新空视图
     */
    final void updateEmptyView() {
        // Both an empty result and a failed parse end up showing the network error layout.
        if (manageList.isEmpty()) {
            netErrorLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        } else {
            netErrorLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Falls back to 0 when the parameters carry no margins.
     */
    public int getFloatMarginRight() {
        ViewGroup.LayoutParams lp = floatView.getLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).rightMargin : 0;
    }

    /**
     * Reverses hideFloatView over 400 ms, returning to offset 0 and full opacity.
     */
    public void showFloatView() {
        floatView.animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(400)
                .translationX(0)
                .alpha(1f)
                .start();
    }

    public void hideFloatView() {
        // The view moves right by its right margin plus half its width, e.g. margin 16 and width
        // 120 give 16 + 60 = 76 px, while fading to 0.2 alpha.
        int translationX = getFloatMarginRight() + floatView.getWidth() / 2;

        floatView.animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(400)
                .translationX(translationX)
                .alpha(0.2f)
                .start();
    }

    @Override
    public void onPause() {
        // Paired with onResume so the analytics session follows this page's visibility.
        com.umeng.analytics.MobclickAgent.onPause(activity);
        super.onPause();
    }

    @Override
    public void onResume() {
        com.umeng.analytics.MobclickAgent.onResume(activity);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from onCreate and cancels requests tagged in requestManageList.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        HttpClient.getInstance().cancelTag(this);
    }


}
