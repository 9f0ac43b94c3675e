/*
 * Builds the home screen: a banner carousel, a rotating notice bar, a row of activity icons, a
 * headline list, a recommended-product card and a floating image. After the view exists, initView
 * looks up the widgets and sets up the banner and notice bar, initData asks the refresh layout to
 * auto-refresh, and addActions wires the click, refresh and banner listeners, most of them
 * separate listener classes that receive this fragment. Requests go through HttpClient with the
 * fragment as tag. setBannerData and setMarkData turn a parsed HomeBannerBean or HomeMarkBean into
 * view state kept in shared fields. The login token is read from the "AppToken" preferences, and
 * an empty token counts as logged out.
 */
package com.telrotia.jinwanlicai.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.activity.CommuniqueActivity;
import com.telrotia.jinwanlicai.activity.LoginActivity;
import com.telrotia.jinwanlicai.activity.ManageDetailActivity;
import com.telrotia.jinwanlicai.activity.NewsHeadActivity;
import com.telrotia.jinwanlicai.adapter.HeadlineAdapter;
import com.telrotia.jinwanlicai.bean.HomeBannerBean;
import com.telrotia.jinwanlicai.bean.HomeMarkBean;
import com.telrotia.jinwanlicai.event.IntValue;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.DecimalFormatter;
import com.telrotia.jinwanlicai.util.DisplayUtils;
import com.telrotia.jinwanlicai.util.TimeGuard;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;
import com.telrotia.jinwanlicai.view.HomeRefreshLayout;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.telrotia.jinwanlicai.view.SwitchText;
import com.telrotia.jinwanlicai.view.pullableview.PullableScrollView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * banner图
     */
    private Banner mBanner;
    /**
     * 公告栏
     */
    private SwitchText mSwitchText;
    /**
     * 查看更多
     */
    private RelativeLayout mRel_more;
    /**
     * 标的内容
     */
    private RelativeLayout mLi_home_content;
    /**
     * 标题
     */
    private TextView mTxt_mark_title;
    /**
     * 年化收益率
     */
    private TextView mTxt_year_roate;
    /**
     * 限制期限
     */
    private TextView mTxt_limit;
    private TextView mTxt_inverst_limit;
    private TextView mTxt_number;
    private ImageView mImg_mark_corner;

    /**
     * 立即投资标签
     */
    private LinearLayout mTxt_buy;
    /**
     * Id of the recommended product, set in setMarkData and sent as the "id" extra when the
     * product card is tapped; it stays 0 until mark data has arrived.
     */
    int id;
    HomeRefreshLayout homeRefreshLayout;
    Activity activity;
    private View view;
    private LoadingDialog2 loadingDialog;
    /**
     * 轮播图数据源
     */
    private List<String> imgUrls;
    List<HomeBannerBean.IndexImageItemListBean> data_banner;
    /**
     * 公告栏数据源
     */
    private List<String> bannerTitle;
    List<HomeBannerBean.ArticleListBean> data_switch;
    private List<HomeBannerBean.IndexImageItemList1Bean> data_center;
    private HomeBannerBean.IndexNoviceBootBean indexNoviceBootItem;

    private LinearLayout mLi_activity;
    private ImageView mH_msg1;
    private ImageView mH_msg2;
    private ImageView mTxt_inverst_iv;
    private RelativeLayout mActivity_more_Rl;
    private ListView mListView;
    private TextView headmsg;
    private PullableScrollView mScrollView;
    private ImageView mFloatView;
    boolean flag = true;

    /**
     * Attaches an empty argument Bundle; onCreate checks for arguments but reads no values from
     * them.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that preference reads, dialogs, image loads and analytics calls have a context;
        // the cast requires the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets materialEvent receive IntValue events; the matching unregister is in
        // onDestroy, so events keep arriving until the fragment is destroyed.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_home, container, false);

        // Reports an analytics event with id "1" each time the view is created.
        com.umeng.analytics.MobclickAgent.onEvent(activity, "1");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first because initData and addActions use the widgets it looks up, and
        // initBanner inside it creates the imgUrls list that setBannerData fills.
        initView();
        initData();
        addActions();
    }

    private void initView() {
        homeRefreshLayout = (HomeRefreshLayout) view.findViewById(R.id.home_refresh);//下拉刷新
        mBanner = (Banner) view.findViewById(R.id.home_banner);//轮播图
        mSwitchText = (SwitchText) view.findViewById(R.id.home_switch_text);//公告栏
        mRel_more = (RelativeLayout) view.findViewById(R.id.home_rel_more);//查看更多按钮
        mLi_home_content = (RelativeLayout) view.findViewById(R.id.home_li_mark_content);//标的内容
        mTxt_mark_title = (TextView) view.findViewById(R.id.home_txt_mark_number);//标的名
        mTxt_year_roate = (TextView) view.findViewById(R.id.home_txt_year_rote_number);//年利率
        mTxt_limit = (TextView) view.findViewById(R.id.home_txt_limit);//期限范围
        mTxt_inverst_limit = (TextView) view.findViewById(R.id.home_txt_inverst_limit);
        mTxt_number = (TextView) view.findViewById(R.id.home_txt_number);//投资人数
        mImg_mark_corner = (ImageView) view.findViewById(R.id.home_img_mark_corner);
        mTxt_buy = (LinearLayout) view.findViewById(R.id.home_txt_buy);//购买按钮
        headmsg = (TextView) view.findViewById(R.id.home_head_msg);//公告栏头
        mFloatView = (ImageView) view.findViewById(R.id.home_float_view);
        mH_msg1 = (ImageView) view.findViewById(R.id.home_msg1);
        mH_msg2 = (ImageView) view.findViewById(R.id.home_msg2);
        mTxt_inverst_iv = (ImageView) view.findViewById(R.id.home_txt_inverst_iv);
        mLi_activity = (LinearLayout) view.findViewById(R.id.home_li_activity);//中部活动
        mActivity_more_Rl = (RelativeLayout) view.findViewById(R.id.home_more_news_rl);//新查看更多
        mListView = (ListView) view.findViewById(R.id.home_news_lv);
        mListView.setFocusable(false);
        mScrollView = (PullableScrollView) view.findViewById(R.id.home_scroll);
        initSwitchText();
        initBanner();
    }

    /**
     * 初始化banner图
     */
    private void initBanner() {
        imgUrls = new ArrayList<>();
        mBanner.setBannerStyle(1);//设置指示器样式
        mBanner.setImageLoader(new BannerImageLoader(this));
        mBanner.setBannerAnimation(Transformer.Stack);//设置图片切换动画样式：例如旋转、缩放、翻转、堆叠等等
        mBanner.isAutoPlay(true);//是否开启自动轮播
        mBanner.setDelayTime(5000);//轮播延时
        mBanner.setIndicatorGravity(6);//设置指示器位置
    }

    /**
     * 初始化公告栏
     */
    private void initSwitchText() {
        bannerTitle = new ArrayList<>();

        // Notice titles switch every six seconds, one second slower than the banner's five-second
        // delay.
        mSwitchText.setDelayMillis(6000L);

    }

    /**
     * 设置监听
     */
    private void addActions() {
        mRel_more.setOnClickListener(this);
        mLi_home_content.setOnClickListener(this);
        mTxt_buy.setOnClickListener(this);
        mActivity_more_Rl.setOnClickListener(this);

        // ===== pull to refresh view actions.
        homeRefreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        homeRefreshLayout.setStateListener(new HomeRefreshStateListener(this));

        mSwitchText.setOnClickListener2(new ArticleClickListener(this));
        mBanner.setOnBannerListener(new BannerClickListener2(this));
    }


    private void initData() {
        // request home data.
        homeRefreshLayout.autoRefresh();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.home_txt_buy:
                // Taps that TimeGuard reports as rapid are ignored, so a fast double tap does not
                // start two pay-password checks or open two login screens.
                if (!TimeGuard.isRapidCall()) {


                    // A user with a stored token goes on to the server-side pay-password check;
                    // anyone with no token is sent to the login screen instead.
                    if (isLogin()) {
                        checkPayPassword();

                    } else {

                        startActivity(new Intent(getActivity(), LoginActivity.class));// 登录注册页面
                    }
                }

                break;
            case R.id.home_li_mark_content:
                Intent intent6 = new Intent(activity, ManageDetailActivity.class);
                // Uses the id from the last setMarkData; if no product data has loaded yet, the
                // extra is 0.
                intent6.putExtra("id", id);
                startActivity(intent6);
                break;
            case R.id.home_rel_more:
                startActivity(new Intent(activity, CommuniqueActivity.class));

                break;
            case R.id.home_more_news_rl:
                getActivity().startActivity(new Intent(getActivity(), NewsHeadActivity.class));

                break;


        }

    }

    /**
     * 上报设备标识
     */
    final void sendNoticeToAd() {
        String SDCardID = Settings.System.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (SDCardID == null) {
            SDCardID = "0000000000000000";
        }
        // Posts the identifier under the "imei" parameter with "os" set to "0"; the fragment tag
        // lets onDestroy cancel the request.
        HttpClient.post().url("https://api.wealth-app.example/rest/sendNoticeToAd").addParams("imei", SDCardID)
                .addParams("os", "0").tag(this).build().execute(new HomeStringCallback(this));
    }

    final void requestBannerData() {
        // Reads the token straight from the "AppToken" preferences; when the user is not logged
        // in, an empty string is sent as the token.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("AppToken", Context.MODE_PRIVATE);
        String loginToken = sharedPreferences.getString("loginToken", "");
        HttpClient.post().url("https://api.wealth-app.example/rest/indexH").addParams("token", loginToken).tag(this)
                .build().execute(new HomeBannerDataCallback(this));
    }

    /**
     * 显示轮播图、公告栏、中部活动及头条数据
     *
     * @param homeBannerBean 返回结果
     */
    void setBannerData(HomeBannerBean homeBannerBean) {

        // The response must carry an image list, because it is iterated with no null check, unlike
        // the article list below.
        data_banner = homeBannerBean.getIndexImageItemList();
        indexNoviceBootItem = homeBannerBean.getIndexNoviceBoot();
        // Clearing first makes each refresh replace the carousel images instead of appending to
        // the earlier ones.
        if (!imgUrls.isEmpty()) {
            imgUrls.clear();
        }
        for (int i = 0; i < data_banner.size(); i++) {
            HomeBannerBean.IndexImageItemListBean banner = data_banner.get(i);
            imgUrls.add(banner.getImageUrl());
        }
        /*轮播图数据源赋值*/
        mBanner.setImages(imgUrls);//设置图片集合
        mBanner.start();


        data_switch = homeBannerBean.getArticleList();
        if (!bannerTitle.isEmpty()) {
            bannerTitle.clear();
        }
        // A missing or empty article list leaves bannerTitle empty, and that empty list is still
        // handed to the notice bar.
        if (data_switch != null && data_switch.size() > 0) {
            for (int i = 0; i < data_switch.size(); i++) {
                HomeBannerBean.ArticleListBean articleBean = data_switch.get(i);
                bannerTitle.add(articleBean.getTitle());


            }
        }
        mSwitchText.setData(bannerTitle);
        mSwitchText.start();
        data_center = homeBannerBean.getIndexImageItemList1();

        // Each icon gets its own inflated item with weight 1, so every icon takes an equal share
        // of mLi_activity; removeAllViews keeps a refresh from adding the icons a second time.
        if (homeBannerBean.getIndexIcon().size() > 0) {
            mLi_activity.setVisibility(View.VISIBLE);
            mLi_activity.removeAllViews();
            for (int i = 0; i < homeBannerBean.getIndexIcon().size(); i++) {
                View view = View.inflate(getContext(), R.layout.home_activity_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.home_item_iv);
                TextView textView = (TextView) view.findViewById(R.id.home_item_tv);
                textView.setText(homeBannerBean.getIndexIcon().get(i).getTitle());
                Glide.with(this).load(homeBannerBean.getIndexIcon().get(i).getImageUrl()).into(imageView);
                mLi_activity.addView(view);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.weight = 1;
                view.setLayoutParams(layoutParams);
                // The listener gets the whole response and the loop index, which is how a tap is
                // matched to its icon.
                imageView.setOnClickListener(new IndexIconClickListener(this, homeBannerBean, i));
            }
        } else {
            mLi_activity.setVisibility(View.GONE);
        }
        // getView(0, …) below needs at least one row, and this size check guarantees that.
        if (homeBannerBean.getHeadlineDTO() != null && homeBannerBean.getHeadlineDTO().getData().size() > 0) {
            HeadlineAdapter headlineAdapter = new HeadlineAdapter(getActivity(), homeBannerBean.getHeadlineDTO().getData());
            mListView.setAdapter(headlineAdapter);
            mActivity_more_Rl.setVisibility(View.VISIBLE);
            // Measures the first row with unspecified size (0, 0) and treats that height as the
            // height of every row.
            View listItem = headlineAdapter.getView(0, null, mListView);
            listItem.measure(0, 0);
            int itemHeight = listItem.getMeasuredHeight();

            // Height = rowHeight × n + dpToPx(n − 1); e.g. three rows of 60 px give 180 px plus
            // dpToPx(2). The fixed height lets the list show every row at once instead of
            // scrolling on its own.
            int totalHeight = itemHeight * (homeBannerBean.getHeadlineDTO().getData().size()) + DisplayUtils.dpToPx(getActivity(),
                    homeBannerBean.getHeadlineDTO().getData().size() - 1);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.height = totalHeight;
            mListView.setLayoutParams(layoutParams2);
            headmsg.setText(homeBannerBean.getHeadlineDTO().getCenterTitle());
            mListView.setOnItemClickListener(new HeadlineItemClickListener(this, homeBannerBean));
        } else {
            mActivity_more_Rl.setVisibility(View.GONE);
        }
        // These two listeners are set on every call, whatever the response holds.
        mH_msg1.setOnClickListener(new PlatformClickListener(this));
        mH_msg2.setOnClickListener(new InfoClickListener(this));
    }

    final void requestMarkData() {

        // Same token lookup as requestBannerData; an empty token is sent when logged out.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("AppToken", Context.MODE_PRIVATE);
        String loginToken = sharedPreferences.getString("loginToken", "");

        HttpClient.post().url("https://api.wealth-app.example/rest/indexBorrow").tag(this).addParams("token", loginToken)
                .build().execute(new HomeMarkCallback(this));


    }

    HomeMarkBean.DataBean markresult;

    /**
     * 显示推荐标的数据
     *
     * @param homeMarkBean 返回结果
     */
    void setMarkData(HomeMarkBean homeMarkBean) {

        // getData() is used without a null check, so the response must contain a product.
        markresult = homeMarkBean.getData();
        DecimalFormatter decimalFormatter = DecimalFormatter.getInstance();
        id = markresult.getId();
        // The response title goes to the refresh layout's message text, not to the card.
        homeRefreshLayout.getTxtLoadMessage().setText(homeMarkBean.getTitle());
        mTxt_mark_title.setText(markresult.getName());
        // The shown rate is the base rate plus the award rate, e.g. 8.5 + 1.2 gives 9.7, which is
        // then passed to format2Decimals.
        mTxt_year_roate.setText(decimalFormatter.format2Decimals(markresult.getBaseApr() + markresult.getAwardApr()));
        mTxt_limit.setText("期限" + markresult.getTimeLimit() + "天");
        mTxt_inverst_limit.setText(markresult.getLowestAccount() + "元起投");
        // Type "16" replaces the investor count with a one-time-only label and icon; any other
        // type shows how many users have joined.
        if (markresult.getType().equals("16")) {
            mTxt_inverst_iv.setBackgroundResource(R.mipmap.xianzhi);
            mTxt_number.setText("仅限一次");
        } else {
            mTxt_number.setText("已有" + markresult.getInvestmentUserCount() + "人加入");
            mTxt_inverst_iv.setBackgroundResource(R.mipmap.renshu);
        }

        // The corner badge appears only for a non-null, non-empty value, which is loaded as an
        // image through the application context with full disk caching.
        if (markresult.getCornerLableVal() != null && !markresult.getCornerLableVal().equals("")) {
            mImg_mark_corner.setVisibility(View.VISIBLE);
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            options.skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

            Glide.with(AppContext.getInstance()).load(markresult.getCornerLableVal()).apply(options).into(mImg_mark_corner);
        } else {
            mImg_mark_corner.setVisibility(View.GONE);
        }


        HomeMarkBean.LctcImgBean lctcImg = homeMarkBean.getLctcImg();
        // The floating image is shown only when both the object and its image are present;
        // otherwise it is hidden, so an image from an earlier refresh disappears.
        if (lctcImg != null && lctcImg.getImg() != null) {
            mFloatView.setVisibility(View.VISIBLE);
            Glide.with(activity).load(lctcImg.getImg()).into(mFloatView);
            mFloatView.setOnClickListener(new BannerClickListener(this, lctcImg));

        } else {
            mFloatView.setVisibility(View.GONE);
        }
    }

    /**
     * 校验是否是数字
     *
     * @param string 要校验的内容
     * @return 是数字返回true，否则返回false
     */
    public boolean isNumber(String string) {
        // Matches the whole string against one or more ASCII digits, so "" and "12a" give false
        // and "007" gives true.
        Pattern pattern = Pattern.compile("[0-9]{1,}");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }


    /**
     * 收到值为110的事件时重新拉取标的数据
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void materialEvent(IntValue mIntValue) {
        if (mIntValue.getValue() == 110) {
            requestMarkData();
        }
    }


    /**
     * 判断是否用户已经登陆
     */
    private boolean isLogin() {
        // Login state depends only on a non-empty "loginToken" in the "AppToken" preferences; the
        // token is not checked with the server here.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("AppToken", Context.MODE_PRIVATE);
        String loginToken = sharedPreferences.getString("loginToken", "");
        if (!TextUtils.isEmpty(loginToken)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断用户是否设置了交易密码
     */
    private void checkPayPassword() {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("AppToken", Context.MODE_PRIVATE);
        String loginToken = sharedPreferences.getString("loginToken", "");

        HttpClient.post().url("https://api.wealth-app.example/rest/ajaxIndex").tag(this).addParams("token", loginToken)
                .build().execute(new PayPasswordCallback(this));

    }

    final void showSetPayPasswordDialog() {
        // The confirm button, greyed out, is the decline choice, while the message button carries
        // the set-password action through PasswordPromptClickListener.
        final CancelMessageDialog betDialog = new CancelMessageDialog(getActivity(), R.style.ActionSheetDialogStyle);
        betDialog.setTitle("请设置交易密码");
        betDialog.setConfirmColor("#cccccc");
        betDialog.setConfirmText("暂不考虑");
        betDialog.setMessage("立即设置");
        betDialog.show();

        betDialog.getMessageButton().setOnClickListener(new PasswordPromptClickListener(this, betDialog));
    }

    final void toRecharge() {
        requestRecharge();
    }

    /**
     * 跳转到充值页面
     */
    private void requestRecharge() {

        // A new loading dialog is created on each call and handed to the callback together with
        // the fragment, so each recharge request has its own dialog.
        final LoadingDialog2 loadingDialog = new LoadingDialog2(activity);
        loadingDialog.startLoading();

        // Unlike the other requests in this class, this one reads the token through AppTokenPrefs.
        String loginToken = AppTokenPrefs.getAppString(activity, "loginToken", "");
        HttpClient.post().url("https://api.wealth-app.example/rest/rechargeTo").tag(this).addParams("token", loginToken)
                .build().execute(new ManageDetailCallback(this, loadingDialog));


    }

    /**
     * 提示重新登陆
     */
    final void showReloginDialog() {
        final CancelMessageDialog cancelDialog = new CancelMessageDialog(activity, R.style.ActionSheetDialogStyle);
        cancelDialog.setTitle("您的账户已被其他设备登录。若非本人操作，则密码可能已泄露，建议重新登录时修改登录密码");
        cancelDialog.setMessage("重新登录");
        cancelDialog.setConfirmText("忽略");
        cancelDialog.show();
        cancelDialog.getMessageButton().setOnClickListener(new LoginPromptClickListener(this, cancelDialog));
    }

    public int getFloatViewRightMargin() {
        // Returns 0 when the float view's layout params carry no margins.
        ViewGroup.LayoutParams layoutParams = mFloatView.getLayoutParams();
        int rightMargin = 0;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            rightMargin = ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
        }
        return rightMargin;
    }

    public void showFloatView() {
        mFloatView.animate().setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(400).translationX(0).alpha(1f).start();
    }

    public void hideFloatView() {
        // Shifts the image right by its right margin plus half its width and fades it to 20%; e.g.
        // a 20 px margin and a 100 px width give 70 px, so about half of the image passes the
        // parent's right edge. showFloatView animates back to 0 and full opacity.
        int rightMargin = getFloatViewRightMargin() + mFloatView.getWidth() / 2;
        mFloatView.animate().setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(400).translationX(rightMargin).alpha(0.2f).start();
    }

    /**
     * 开始轮播
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    /**
     * 结束轮播
     */
    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }


    @Override
    public void onPause() {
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
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate; cancelTag cancels every
        // in-flight request, since each request in this class is tagged with the fragment.
        EventBus.getDefault().unregister(this);
        HttpClient.getInstance().cancelTag(this);
    }


    boolean hasPermissions(String[] perms) {
        // Returns true only if every permission is granted and stops at the first missing one; an
        // empty array gives true.
        boolean granded = true;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(getActivity(), perm) != PackageManager.PERMISSION_GRANTED) {
                granded = false;
                break;
            }
        }
        return granded;
    }
}
