/*
 * Shows one investment project, chosen by the "id" intent extra, and lets the user invest, set or
 * cancel a pre-sale reminder, open a return calculator, or open related screens. onCreate finds
 * the views, builds the two tabs and posts HTTP requests; each response goes to a callback object
 * that is built with this activity. fillDetail, fillLastPrize and updateButton take parsed data
 * and are not called from inside this class. The invest button's text doubles as its state:
 * updateButton and addCalendarEvent set it, and onClick picks an action by matching that text
 * exactly. Reminders write to the system calendar and need read and write calendar permission.
 */
package com.telrotia.jinwanlicai.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.adapter.ManageDetailFragmentPageAdapter;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.LastPrizeBean;
import com.telrotia.jinwanlicai.bean.ManageDetailBean;
import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.bean.TestBean;
import com.telrotia.jinwanlicai.bean.YuyueBean;
import com.telrotia.jinwanlicai.event.IntStringPair;
import com.telrotia.jinwanlicai.event.StringBox;
import com.telrotia.jinwanlicai.fragment.ProjectDetailFragment;
import com.telrotia.jinwanlicai.fragment.SafetyFragment;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.DateFormatter;
import com.telrotia.jinwanlicai.util.DecimalFormatter;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.util.TimeGuard;
import com.telrotia.jinwanlicai.view.CalculatorDialog;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.telrotia.jinwanlicai.view.MessageDialog3;
import com.telrotia.jinwanlicai.view.ScrollViewContainer;
import com.telrotia.jinwanlicai.view.slidingtab.SlidingTabLayout;
import com.telrotia.jinwanlicai.view.tipprogress.TipsProgressBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Calendar provider URIs for the calendars, events and reminders tables; the query and insert
     * helpers near the end of the class resolve against these strings.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    // 日历账户名
    private static String calendarName = "test";
    // 日历账户的登录名
    private static String accountName = "test@gmail.com";
    // 日历账户类型
    private static String accountType = "com.android.exchange";
    // 日历显示名称
    private static String calendarDisplayName = "financeapp";

    private RelativeLayout backLayout;
    private TextView titleText;
    private TextView rateNumText;
    private TextView activityOneText;
    private TipsProgressBar progressBar;
    private TextView dayLimitText;
    private TextView allMoneyText;
    private TextView remainNumText;
    private RelativeLayout markActivityLayout;
    private TextView markActivityText;
    private ImageView activityMoreImage;
    private TextView releaseDateText;
    private TextView rateDateText;
    private TextView remitDateText;
    private TextView minText;
    private TextView buyLimitText;
    private RelativeLayout welfareLayout;
    private TextView tuhaoContentText;
    private TextView lastContentText;
    /**
     * Its label is read back in onClick to decide what a tap does, so any change to a label set
     * here must also change the matching comparison.
     */
    Button investmentButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    ScrollViewContainer scrollContainer;

    /**
     * Read from the "id" extra and 0 when the extra is absent; it goes into the request paths or
     * parameters and is passed on to the detail page and the invest-count screen.
     */
    int projectId;
    private String type;

    /**
     * Created lazily and shared by loadPrompt, loadBorrow and updatePrompt, so back-to-back
     * requests reuse one dialog; requestRecharge builds a separate local one.
     */
    LoadingDialog2 loadingDialog;

    TextView upDownText;
    private RelativeLayout calculatorLayout;
    private CalculatorDialog calculatorDialog;
    /**
     * yearApr, expireDate and dayApr are cached by fillDetail and copied into the calculator
     * dialog each time it opens; the two strings stay null until a detail response supplies them.
     */
    private String yearApr;
    private int expireDate;
    private String dayApr;

    private TextView styleNameText;
    private TextView startTimeText;
    private TextView tqLabel;
    private TextView tqLabel1;
    private TextView tqLabel2;
    private TextView earningText;
    private ImageView giftImage;
    private LinearLayout tgBackgroundLayout;
    private TextView percentText;
    private ImageView calculatorImage;
    private TextView tgMoneyText;

    private RelativeLayout inverstCountLayout;
    private TextView inverstCountText;
    private TextView tuhaoText;
    private TextView shouguanText;
    private ImageView shouguanImage;
    private ImageView tuhaoImage;
    /**
     * At most one timer runs: updateButton starts one only while this is null, and
     * addCalendarEvent and onDestroy cancel it and reset it to null.
     */
    Timer countdownTimer;
    /**
     * Set by updateButton; onClick checks it for null before its countdown branches, but
     * updatePrompt reads its id directly, so updateButton must have run before any reminder
     * change.
     */
    ManageDetailBean projectBean;
    MessageDialog3 successDialog;

    /**
     * updateButton reads this whenever the project is open and the countdown is non-negative, so
     * it must be non-null before that call.
     */
    YuyueBean appointmentBean;
    TestBean testBean;
    ManageDetailBean detailBean;

    String tag = "detail";

    /**
     * The pattern groups by three digits and shows no decimals, e.g. 1234567 becomes "1,234,567";
     * fillDetail uses it for the total and remaining amounts.
     */
    DecimalFormat moneyFormat = new DecimalFormat(",##0");
    Handler handler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        com.umeng.analytics.MobclickAgent.onEvent(this, "5");
        setContentView(R.layout.activity_manage_detils);
        // Registration happens before any request is sent, so materialEvent can receive events
        // from the start; onDestroy unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        projectId = getIntent().getIntExtra("id", 0);
        // Views must be bound before loadData, because setupTabs attaches the adapter to viewPager
        // and tabLayout.
        findViews();
        loadData();
        bindListeners();
    }

    // 加载数据
    private void loadData() {
        // Tabs come first so the detail page exists, then the reminder state and reward text are
        // requested; the project data itself comes from loadBorrow, which this method does not
        // call.
        setupTabs();
        loadPrompt();
        loadReward();
    }

    // 绑定事件
    private void bindListeners() {
        // Both listeners hold this activity; they are attached after loadData because the pager
        // adapter is already set by then.
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        scrollContainer.setUpOrDown(new ScrollListener(this));
    }


    // 验证是否可以跳到投资页面
    private void checkTender() {
        // The token is empty when logged out and is sent with the project id as "bId";
        // recheckTender simply reruns this request.
        String token = getSharedPreferences("AppToken", MODE_PRIVATE).getString("loginToken", "");
        HttpClient.post()
                .url("https://api.finance-app.example/rest/userCheckTenderH")
                .tag(this)
                .addParams("token", token)
                .addParams("bId", projectId + "")
                .build()
                .execute(new TenderStatusCallback(this));
    }

    // 奖励说明请求
    private void loadReward() {
        // An empty token is sent, so this request is the same whether or not the user is logged
        // in.
        HttpClient.post()
                .url("https://api.finance-app.example/rest/reward/" + projectId)
                .tag(this)
                .addParams("token", "")
                .build()
                .execute(new ManageDetailCallback(this));
    }

    // 加载预约、抢先提醒信息
    private void loadPrompt() {
        // Shows the shared loading dialog before posting; removeCalendarEvent also calls this
        // after deleting events, so the reminder state is fetched again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        loadingDialog.startLoading();
        HttpClient.post()
                .url("https://api.finance-app.example/rest/getPrompt")
                .tag(this)
                .addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                .addParams("id", projectId + "")
                .build()
                .execute(new ManageDetailYuyueCallback(this));
    }


    // 获取标的信息
    final void loadBorrow() {
        // Same dialog pattern as loadPrompt; onActivityResult calls this for request code 1234 to
        // reload the project.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        loadingDialog.startLoading();
        HttpClient.post()
                .url("https://api.finance-app.example/rest/borrow/" + projectId)
                .tag(this)
                .addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                .build()
                .execute(new ManageDetailLoadCallback(this));
    }

    // 添加预约，或取消预约
    private void updatePrompt(String type) {
        // The call sites pass "1" to add a reminder and "0" to cancel one; the type also goes to
        // AppointmentReminderCallback so the response can be matched to the action.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        loadingDialog.startLoading();
        HttpClient.post()
                .url("https://api.finance-app.example/rest/updatePrompt")
                .tag(this)
                .addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                .addParams("id", projectBean.getId() + "")
                .addParams("promptButton", type)
                .build()
                .execute(new AppointmentReminderCallback(this,type));
    }

    // 根据项目状态和倒计时设置投资按钮
    void updateButton(ManageDetailBean bean) {
        // Stored first so onClick can read the countdown later, even when the grey branch below is
        // taken.
        projectBean = bean;
        // Any one of these conditions greys the button, a schedule of 100 or status 3, 5 or 7, and
        // the countdown handling is then skipped entirely.
        if (bean.getShowSchedule() == 100 || bean.getStatus() == 3 || bean.getStatus() == 7 || bean.getStatus() == 5) {
            investmentButton.setText("投资其他项目");
            investmentButton.setBackgroundResource(R.drawable.button_background_grey);
        } else {
            investmentButton.setText("立即投资");
            // The same isEnjoy value 8 that selects this drawable also switches fillDetail to its
            // alternative palette.
            if (bean.getIsEnjoy() == 8){
                investmentButton.setBackgroundResource(R.drawable.tq_bg);
            } else {
                investmentButton.setBackgroundResource(R.drawable.background_yellow);
            }

            // With button state 0 the label becomes a countdown that matches neither exact label
            // in onClick, so taps fall through to the countdown branches. The timer fires at once
            // and then every 1000 ms, and is created only once. For example, countdown 600000
            // shows the countdown, and a tap takes the add-reminder branch because 600000 is above
            // 300000.
            if (bean.getCountdown() >= 0 && appointmentBean.getButton() == 0) {
                bean.setIsTime(true);
                investmentButton.setText("离正式募集还剩" + DateFormatter.getInstance().formatCountdown(bean.getCountdown()) + "，点击设置提醒");
                if (bean.getIsTime() && countdownTimer == null) {
                    countdownTimer = new Timer();
                    countdownTimer.schedule(new CountdownTimerTask(this), 0, 1000);
                }
            } else if (bean.getCountdown() >= 0 && appointmentBean.getButton() == 1) {
                investmentButton.setText("您已设置募集开始提醒，点击取消设置");
            }
        }
    }

    // 设置Tab
    private void setupTabs() {
        // Title order must match page order: index 0 is the detail page built with the project id,
        // and index 1 is the safety page.
        String[] titles = new String[]{"项目详情", "安全保障"};
        ArrayList<Fragment> pages = new ArrayList<>();

        pages.add(ProjectDetailFragment.newInstance(projectId + ""));
        pages.add(SafetyFragment.newInstance("", ""));

        ManageDetailFragmentPageAdapter pagerAdapter = new ManageDetailFragmentPageAdapter(getSupportFragmentManager(), titles, pages);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, titles, this, pages);
        // The message view of tab index 1 is shown and then recoloured; both calls depend on the
        // tabs just attached by setViewPager.
        tabLayout.showMsg(1, 0);
        tabLayout.getMsgView(1).setBackgroundColor(Color.parseColor("#ff9000"));
    }

    public ScrollViewContainer getScrollContainer() {
        return scrollContainer;
    }

    // 获取组件
    private void findViews() {
        backLayout = (RelativeLayout) findViewById(R.id.bar_rel_back);
        titleText = (TextView) findViewById(R.id.bar_txt_title);
        rateNumText = (TextView) findViewById(R.id.manage_detail_txt_rote_num);
        activityOneText = (TextView) findViewById(R.id.manage_detail_txt_activity_one);
        progressBar = (TipsProgressBar) findViewById(R.id.manage_detail_tip_progress_bar);
        dayLimitText = (TextView) findViewById(R.id.manage_detail_txt_day_limit);
        allMoneyText = (TextView) findViewById(R.id.manage_detail_txt_all_money);
        remainNumText = (TextView) findViewById(R.id.manage_detail_txt_remain_num);
        styleNameText = (TextView) findViewById(R.id.manage_detail_styleName);
        markActivityLayout = (RelativeLayout) findViewById(R.id.manage_detail_rel_mark_activity);
        markActivityText = (TextView) findViewById(R.id.manage_detail_txt_mark_activity);
        startTimeText = (TextView) findViewById(R.id.manage_detail_starttime);
        activityMoreImage = (ImageView) findViewById(R.id.manage_detail_image_activity_more);
        releaseDateText = (TextView) findViewById(R.id.manage_detail_txt_release_date);
        rateDateText = (TextView) findViewById(R.id.manage_detail_txt_rote_date);
        remitDateText = (TextView) findViewById(R.id.manage_detail_txt_remit_date);
        minText = (TextView) findViewById(R.id.manage_detail_txt_min);
        buyLimitText = (TextView) findViewById(R.id.manage_detail_txt_buy_limit);
        welfareLayout = (RelativeLayout) findViewById(R.id.manage_detail_rel_welfare);
        tuhaoContentText = (TextView) findViewById(R.id.manage_detail_txt_tuhao_content);
        lastContentText = (TextView) findViewById(R.id.manage_detail_txt_last_content);
        investmentButton = (Button) findViewById(R.id.manage_detail_btn_investment_others);
        upDownText = (TextView) findViewById(R.id.manage_detail_txt_up_down);
        calculatorLayout = (RelativeLayout) findViewById(R.id.manage_detail_rel_calculator);
        tqLabel = (TextView) findViewById(R.id.manage_detail_tq_tv);
        tqLabel1 = (TextView) findViewById(R.id.manage_detail_tq_tv1);
        tqLabel2 = (TextView) findViewById(R.id.manage_detail_tq_tv2);
        earningText = (TextView) findViewById(R.id.manage_detail_txt_earning);
        percentText = (TextView) findViewById(R.id.manage_detail_txt_percent);
        giftImage = (ImageView) findViewById(R.id.manage_detail_image_gift);
        calculatorImage = (ImageView) findViewById(R.id.manage_image_calculator);
        tgBackgroundLayout = (LinearLayout) findViewById(R.id.manage_detail_tg_bg);
        tgMoneyText = (TextView) findViewById(R.id.manage_detail_tg_money);
        tabLayout = (SlidingTabLayout) findViewById(R.id.manage_detail_tl);
        viewPager = (ViewPager) findViewById(R.id.manage_detail_vp);
        inverstCountLayout = (RelativeLayout) findViewById(R.id.manage_detail_inverst_count_rl);
        inverstCountText = (TextView) findViewById(R.id.manage_detail_inverst_count);
        tuhaoText = (TextView) findViewById(R.id.manage_detail_tuhao_tv);
        shouguanText = (TextView) findViewById(R.id.manage_detail_shouguan_tv);
        shouguanImage = (ImageView) findViewById(R.id.manage_detail_shouguan_iv);
        tuhaoImage = (ImageView) findViewById(R.id.manage_detail_tuhao_iv);
        scrollContainer = (ScrollViewContainer) findViewById(R.id.manage_detail_svc);

        // Only these five views use this activity's onClick; the notice layout gets its own
        // listener in fillDetail.
        backLayout.setOnClickListener(this);
        welfareLayout.setOnClickListener(this);
        investmentButton.setOnClickListener(this);
        calculatorLayout.setOnClickListener(this);
        inverstCountLayout.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void materialEvent(IntStringPair pair) {
        // Only an event whose text is "finish" acts. The isFinishing check avoids calling finish
        // again on an activity that is already closing, and MAIN thread mode runs it on the UI
        // thread.
        switch (pair.getText()) {
            case "finish":
                if (!isFinishing()) {
                    finish();
                }
                break;
        }
    }


    // 填充项目详情数据
    void fillDetail(ManageDetailBean bean) {
        // Kept in detailBean for later reads. The isEnjoy 8 branch restyles nearly every header
        // view, while the other branch sets only the icons, two labels, the count colour and the
        // notice background.
        detailBean = bean;
        if (bean.getIsEnjoy() == 8) {
            tgBackgroundLayout.setBackgroundResource(R.drawable.tq_bg);
            progressBar.setPrimaryColor(Color.parseColor("#cea664"));
            progressBar.setTextColor("#84450d");
            tqLabel.setTextColor(Color.parseColor("#936235"));
            tqLabel1.setTextColor(Color.parseColor("#936235"));
            tqLabel2.setTextColor(Color.parseColor("#936235"));
            earningText.setTextColor(Color.parseColor("#936235"));
            rateNumText.setTextColor(Color.parseColor("#84450d"));
            activityOneText.setTextColor(Color.parseColor("#84450d"));
            activityOneText.setBackgroundColor(Color.parseColor("#fce8c2"));
            markActivityText.setTextColor(Color.parseColor("#84450d"));
            dayLimitText.setTextColor(Color.parseColor("#603e1f"));
            allMoneyText.setTextColor(Color.parseColor("#603e1f"));
            remainNumText.setTextColor(Color.parseColor("#603e1f"));
            giftImage.setBackgroundResource(R.mipmap.liwu_tq);
            percentText.setTextColor(Color.parseColor("#84450d"));
            calculatorImage.setBackgroundResource(R.mipmap.manage_image_calculator_gray);
            activityMoreImage.setBackgroundResource(R.mipmap.next_tq);
            inverstCountText.setTextColor(Color.parseColor("#84450d"));
            tuhaoImage.setBackgroundResource(R.mipmap.tuhao_tq);
            shouguanImage.setBackgroundResource(R.mipmap.shouguan_tq);
            tuhaoText.setTextColor(Color.parseColor("#84450d"));
            shouguanText.setTextColor(Color.parseColor("#84450d"));
        } else {
            tuhaoText.setTextColor(Color.parseColor("#FD5802"));
            shouguanText.setTextColor(Color.parseColor("#FD5802"));
            tuhaoImage.setBackgroundResource(R.mipmap.tuhao);
            shouguanImage.setBackgroundResource(R.mipmap.shouguan);
            giftImage.setBackgroundResource(R.mipmap.liwu);
            calculatorImage.setBackgroundResource(R.mipmap.mange_calculator);
            activityMoreImage.setBackgroundResource(R.mipmap.manage_next);
            inverstCountText.setTextColor(Color.parseColor("#FD5802"));
            markActivityLayout.setBackgroundColor(Color.parseColor("#fff9e3"));
        }

        // The quota line appears only when isShow is true and a quota is present; otherwise it is
        // removed from layout with GONE.
        if (bean.isIsShow() && bean.getUserQuota() != null) {
            tgMoneyText.setVisibility(View.VISIBLE);
            tgMoneyText.setText("您当前的特权额度为：" + bean.getUserQuota() + "元");
        } else {
            tgMoneyText.setVisibility(View.GONE);
        }

        inverstCountText.setText(bean.getTotalPerson() + "人");

        DateFormatter dateformatter = DateFormatter.getInstance();
        DecimalFormatter decimalFormatter = DecimalFormatter.getInstance();

        titleText.setText(bean.getName());
        rateNumText.setText(decimalFormatter.format2Decimals(bean.getYearApr()));

        if (bean.getActivityOne() == null || bean.getActivityOne().equals("")) {
            activityOneText.setVisibility(View.GONE);
        } else {
            activityOneText.setVisibility(View.VISIBLE);
            activityOneText.setText(bean.getActivityOne());
        }

        // The schedule is scaled by ten, e.g. showSchedule 45 gives setProgress(450).
        progressBar.setProgress(bean.getShowSchedule() * 10);
        dayLimitText.setText(bean.getTimeLimit() + "天");

        // A null or empty account shows "0元". Otherwise the text is parsed as a double, turned
        // into integer text by formatInteger, parsed as an int and grouped, e.g. integer text
        // "250000" shows "250,000元". Non-numeric text throws NumberFormatException.
        if (bean.getAccount() == null || bean.getAccount().equals("")) {
            allMoneyText.setText("0" + "元");
        } else {
            allMoneyText.setText(moneyFormat.format(Integer.parseInt(decimalFormatter.formatInteger(Double.parseDouble(bean.getAccount())))) + "元");
        }

        startTimeText.setText(bean.getInterestTime() + "");
        styleNameText.setText(bean.getStyleName());
        // The balance goes through the same parse-and-group chain as the account.
        remainNumText.setText(moneyFormat.format(Integer.parseInt(decimalFormatter.formatInteger(Double.parseDouble(bean.getBalance())))) + "元");
        // The release and rate dates both show today's date from the device clock, not a response
        // field; only the remit date comes from the bean.
        releaseDateText.setText(dateformatter.formatDate(System.currentTimeMillis()));
        rateDateText.setText(dateformatter.formatDate(System.currentTimeMillis()));

        remitDateText.setText(dateformatter.formatDate(bean.getOverDate()));
        minText.setText(bean.getLowestAccount() + "元起投");
        // An empty limit hides the text and a non-empty one shows it; a null limit leaves the
        // visibility as it was.
        if (bean.getMostAccount() != null) {
            if (bean.getMostAccount().equals("")) {
                buyLimitText.setVisibility(View.GONE);
            } else {
                buyLimitText.setVisibility(View.VISIBLE);
                buyLimitText.setText("，限投" + bean.getMostAccount() + "元");
            }
        }

        // 发送标的图片事件
        org.greenrobot.eventbus.EventBus.getDefault().post(new StringBox(bean.getBorImage()));
        // These values feed the calculator; yearApr uses the same two-decimal format shown in the
        // rate text.
        type = bean.getType();
        yearApr = decimalFormatter.format2Decimals(bean.getYearApr());
        expireDate = bean.getExpireDate();
        if (bean.getDayApr() != null) {
            dayApr = bean.getDayApr();
        }
        // 设置活动标记
        if (bean.getNotice() == null || bean.getNotice().equals("")) {
            markActivityLayout.setVisibility(View.GONE);
        } else {
            markActivityLayout.setVisibility(View.VISIBLE);
            markActivityText.setText(bean.getNotice());

            // 有活动链接时显示更多图标并可点击
            if (bean.getNoticeUrl() == null || bean.getNoticeUrl().equals("")) {
                activityMoreImage.setVisibility(View.GONE);
            } else {
                activityMoreImage.setVisibility(View.VISIBLE);
                // The listener holds the bean, so it acts on the notice data of this fill.
                markActivityLayout.setOnClickListener(new NoticeClickListener(this,bean));
            }
        }

    }



    // 填充土豪榜和收官榜信息
    void fillLastPrize(String data) {
        // A parse failure returning null, or any rcd other than "R0001", leaves both texts
        // unchanged.
        LastPrizeBean lastPrizeBean = JsonUtil.fromJson(data, LastPrizeBean.class);
        if (lastPrizeBean == null){
            return;
        }

        if(!lastPrizeBean.getRcd().equals("R0001")){
            return;
        }

        String separator= lastPrizeBean.getSeparator();
        String tuhaoStr = lastPrizeBean.getTuhaoStr();
        List<String> tuhaoVars = lastPrizeBean.getTuhaoVals();

        // String.split treats the separator as a regular expression. Example: template "A#B#C#D"
        // with separator "#" and values x, y and z gives A, then x, B, y, C, z and D, with each
        // value in a blue font tag. The code reads pieces 0 to 3 and values 0 to 2.
        String[] tHtml = tuhaoStr.split(separator);
        String tuhaoStrText = null;
        if (tuhaoVars != null && tuhaoVars.size() > 0) {
            tuhaoStrText = tHtml[0] + "<font color='#5fa3ff'>" + tuhaoVars.get(0) + "</font>" + tHtml[1] + "<font color='#5fa3ff'>" + tuhaoVars.get(1) + "</font>" + tHtml[2] + "<font color='#5fa3ff'>" + tuhaoVars.get(2) + "</font>" + tHtml[3];
        }

        String shouguanStr = lastPrizeBean.getShouguanStr();
        List<String> shouguanVars = lastPrizeBean.getShouguanVals();
        String[] sHtml = shouguanStr.split(separator);
        String shouguanStrText = null;
        if (shouguanVars != null && shouguanVars.size() > 0) {
            // The shouguan template reads pieces 0 to 2 and values 0 and 1.
            shouguanStrText = sHtml[0] + "<font color='#5fa3ff'>" + shouguanVars.get(0) + "</font>" + sHtml[1] + "<font color='#5fa3ff'>" + shouguanVars.get(1) + "</font>" + sHtml[2];
        }

        // Only users marked as having invested get the highlighted HTML; others see the raw
        // template strings, separators included.
        if (lastPrizeBean.isHadInvested()) {
            tuhaoContentText.setText(Html.fromHtml(tuhaoStrText));
            lastContentText.setText(Html.fromHtml(shouguanStrText));
        } else {
            tuhaoContentText.setText(tuhaoStr);
            lastContentText.setText(shouguanStr);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_rel_back:
                finish();
                break;
            case R.id.manage_detail_btn_investment_others:
                String str = investmentButton.getText().toString();
                // The label is read before the rapid-tap guard; a tap the guard rejects does
                // nothing at all.
                if (TimeGuard.isRapidCall()) {
                    return;
                }

                // The order matters: exact label matches come first, and only then does the
                // countdown decide.
                if (str.equals("立即投资")) {
                    goToInvest();
                } else if (str.equals("您已设置募集开始提醒，点击取消设置")) {
                    // This branch sends "0" to cancel the reminder. It asks for permission under
                    // request code 1234, which onRequestPermissionsResult handles by sending the
                    // cancellation once both permissions are granted.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!hasPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR})) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 1234);
                        } else {
                            updatePrompt("0");
                        }
                    } else {
                        updatePrompt("0");
                    }
                } else if (projectBean != null && projectBean.getCountdown() >= 0 && projectBean.getCountdown() < 300000) {
                    // 距开售不足5分钟，不再设置提醒
                } else if (projectBean != null && projectBean.getCountdown() > 300000) {
                    // 添加预约，更新项目状态
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!hasPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR})) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 123);
                        } else {
                            if (queryCalendarId(ManageDetailActivity.this) == -1) {
                                addCalendarAccount(ManageDetailActivity.this);
                            }
                            getOrCreateCalendarId(ManageDetailActivity.this);
                            updatePrompt("1");
                        }
                    } else {
                        if (queryCalendarId(ManageDetailActivity.this) == -1) {
                            addCalendarAccount(ManageDetailActivity.this);
                        }
                        getOrCreateCalendarId(ManageDetailActivity.this);
                        updatePrompt("1");
                    }
                } else {
                    if (getIntent().getStringExtra("current") != null && getIntent().getStringExtra("current").equals("h5")){
                        Intent intent = new Intent("intent.action.h5js.refresh.token");
                        intent.putExtra("h5_js",333);
                        sendBroadcast(intent);
                    }
                    finish();
                }

                break;
            case R.id.manage_detail_inverst_count_rl:
                // The count screen receives the id as a string extra.
                Intent intent = new Intent(ManageDetailActivity.this, InverstCountActivity.class);
                intent.putExtra("id", projectId + "");
                startActivity(intent);
                break;
            case R.id.manage_detail_rel_calculator:
                // The dialog is created once and reused; the rates are pushed into it on every
                // open, so it reflects the latest fillDetail.
                if (calculatorDialog == null) {
                    calculatorDialog = new CalculatorDialog(this);
                }
                if (yearApr != null) {
                    calculatorDialog.setYearApr(yearApr);
                }
                calculatorDialog.setExpireDate(expireDate);
                if (dayApr != null) {
                    calculatorDialog.setDayApr(dayApr);
                }

                calculatorDialog.showCalculator();
                break;
            case R.id.manage_detail_rel_welfare:
                // Opens the welfare page in H5JSActivity with a fixed URL.
                Intent intent2 = new Intent(this, H5JSActivity.class);
                intent2.putExtra("web_url", "https://m.finance-app.example/html/app/welfare_investment/index.html");
                startActivity(intent2);
                break;
        }
    }

    private void goToInvest() {
        // Logged in means a non-empty stored token; a logged-in user goes through loadAjaxIndex to
        // check the trade password before investing.
        if (isLoggedIn()) {
            loadAjaxIndex();
        } else {
            Intent intent = new Intent(ManageDetailActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }


    // 再次验证是否可以跳到投资页面
    final void recheckTender() {
        checkTender();
    }

    // 充值
    final void recharge() {
        requestRecharge();
    }

    // 请求跳转到充值提现页面
    private void requestRecharge() {
        // A fresh dialog is passed to PersonBankCallback2 with this activity, leaving the shared
        // loadingDialog field untouched.
        LoadingDialog2 loadingDialog = new LoadingDialog2(this);
        loadingDialog.startLoading();

        String token = AppTokenPrefs.getAppString(this, "loginToken", "");
        HttpClient.post()
                .url("https://api.finance-app.example/rest/rechargeTo")
                .tag(this)
                .addParams("token", token)
                .build()
                .execute(new PersonBankCallback2(this,loadingDialog));
    }

    public void loadUserRank(PersonBankBean bean) {
        // The PersonBankBean is not sent; it is only passed with this activity to
        // TestBeanCallback.
        HttpClient.post()
                .url("https://api.finance-app.example/rest/getUserRankResult")
                .tag(this)
                .addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                .build()
                .execute(new TestBeanCallback(this,bean));
    }

    private boolean isLoggedIn() {
        // Only a null or empty token counts as logged out.
        return (!TextUtils.isEmpty(this.getSharedPreferences("AppToken", Context.MODE_PRIVATE).getString("loginToken", "")));
    }

    //判断是否设置交易密码
    private void loadAjaxIndex() {
        String token = this.getSharedPreferences("AppToken", Context.MODE_PRIVATE).getString("loginToken", "");
        HttpClient.post()
                .url("https://api.finance-app.example/rest/ajaxIndex")
                .tag(this)
                .addParams("token", token)
                .build()
                .execute(new PayPasswordCallback(this));

    }

    // 设置支付密码
    final void showTradePasswordDialog() {
        CancelMessageDialog addBankDialog = new CancelMessageDialog(this, R.style.ActionSheetDialogStyle);
        addBankDialog.setTitle("请设置交易密码");
        addBankDialog.setConfirmColor("#cccccc");
        addBankDialog.setConfirmText("暂不考虑");
        addBankDialog.setMessage("立即设置");
        addBankDialog.show();
        // The message button gets SafePasswordClickListener, which holds the dialog; the other
        // button keeps the dialog's own behaviour.
        addBankDialog.getMessageButton().setOnClickListener(new SafePasswordClickListener(this,addBankDialog));
    }

    // 显示重新登录提示
    final void showReloginDialog() {
        CancelMessageDialog addBankDialog = new CancelMessageDialog(this, R.style.ActionSheetDialogStyle);
        addBankDialog.setTitle("您的账户已被其他设备登录。若非本人操作，则密码可能已泄露，建议重新登录时修改登录密码");
        addBankDialog.setMessage("重新登录");
        addBankDialog.setConfirmText("忽略");
        addBankDialog.show();
        // LoginClickListener holds the dialog, so it can act on it after the tap.
        addBankDialog.getMessageButton().setOnClickListener(new LoginClickListener(this,addBankDialog));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request here is tagged with this activity, so one cancelTag covers them all; the
        // timer and EventBus registration are then released as well.
        HttpClient.getInstance().cancelTag(this);
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        AppContext.removeActivity(this);
    }

    @Override
    public void onPause() {
        // Analytics pause and resume are paired with the lifecycle calls.
        com.umeng.analytics.MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        com.umeng.analytics.MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * 查询手机内的日历ID
     * 如果有多个账户， 默认返回第一个
     */
    private int queryCalendarId(Context context) {

        Cursor userCursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null);

        // The default of -1 is returned for a null or empty cursor; the finally block closes the
        // cursor even if reading the id throws.
        int calId = -1;

        try {
            if (userCursor != null && userCursor.getCount() > 0) {
                //首先获取第一个账户
                userCursor.moveToFirst();
                calId = userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } finally {
            if (userCursor != null) {
                userCursor.close();
            }
        }
        return calId;
    }

    /**
     * 添加一个日历账户
     */
    private long addCalendarAccount(Context context) {

        // Inserts a visible, owner-level calendar in the device time zone. The URI marks the
        // caller as a sync adapter and carries the account name and type, which the provider
        // requires for calendar inserts. It returns the new row id, or -1 when the insert returns
        // null.
        TimeZone timeZone = TimeZone.getDefault();

        ContentValues value = new ContentValues();

        value.put(CalendarContract.Calendars.NAME, calendarName);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);

        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);

        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName);

        value.put(CalendarContract.Calendars.VISIBLE, 1);

        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);

        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);

        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);

        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());

        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);

        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(calendarsUri);

        calendarUri = calendarUri.buildUpon()

                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")

                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)

                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)

                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);

        long id = result == null ? -1 : ContentUris.parseId(result);

        return id;

    }

    /**
     * 获取日历账户的ID ， 如果账户不存在就创建一个
     */

    private int getOrCreateCalendarId(Context context) {

        int calId = queryCalendarId(context);

        // After a successful insert the table is queried again rather than using addId, so the
        // result is whatever the first row is; a failed insert gives -1.
        if (calId < 0) { // 没有日历帐户

            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                calId = queryCalendarId(context);
            } else {
                calId = -1;
            }

        }
        return calId;
    }

    /**
     * 添加日历事件
     */
    public void addCalendarEvent(Context context, String title, String description, long time) {

        // With no calendar it returns silently, adding no event and showing no message.
        int calId = getOrCreateCalendarId(context);

        if (calId < 0) {

            return;
        }

        ContentValues event = new ContentValues();

        event.put("title",title);

        event.put("description", description);

        event.put("calendar_id", calId); // 插入账户的id
        Calendar mCalendar = Calendar.getInstance();

        // The event lasts five minutes: for start time T, the end is T + 300000 ms.
        mCalendar.setTimeInMillis(time);//设置开始时间
        long start = mCalendar.getTime().getTime();

        mCalendar.setTimeInMillis(time+300000);//设置终止时间

        long end = mCalendar.getTime().getTime();

        event.put(CalendarContract.Events.DTSTART, start);

        event.put(CalendarContract.Events.DTEND, end);


        event.put(CalendarContract.Events.HAS_ALARM, 1);// 设置有闹钟提醒

        // The event time zone is always this fixed zone, whatever the device setting is.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");  // 时区

        //添加事件

        Uri newEvent = context.getContentResolver().insert(Uri.parse(eventsUri), event);

        if (newEvent == null) { //添加日历事件失败

            SafeToast.makeText(this, "日历添加失败", Toast.LENGTH_SHORT).show2();

            return;

        }

        //事件提醒的设定


        ContentValues values = new ContentValues();

        // The reminder is linked to the new event's id; MINUTES 1 fires an alert one minute before
        // the start.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));

        // 提前1分钟提醒

        values.put(CalendarContract.Reminders.MINUTES, 1);

        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

        Uri uri = context.getContentResolver().insert(Uri.parse(remindersUri), values);

        if (uri == null) { // 添加闹钟提醒失败

            SafeToast.makeText(this, "日历闹钟添加失败", Toast.LENGTH_SHORT).show2();

            return;

        }

        // On success the countdown timer stops, the success dialog is reused, and the button gets
        // the exact label onClick maps to cancellation.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }


        if (successDialog == null) {
            successDialog = new MessageDialog3(ManageDetailActivity.this, R.style.ActionSheetDialogStyle);
        }
        successDialog.setHead("提醒设置成功");
        successDialog.setHeadColor("#000000");
        successDialog.setTitleColor("#666666");
        successDialog.setTitle("星河钱包将在开售前5分钟提醒您 提前把资金充值到可用余额，更容易抢到哦");
        successDialog.setMessage("知道了");
        successDialog.getMessageButton().setOnClickListener(new DialogDismissClickListener(this));
        successDialog.show();

        investmentButton.setText("您已设置募集开始提醒，点击取消设置");

    }

    /**
     * 删除日历事件
     */
    public void removeCalendarEvent(Context context, String title) {

        // Reads every event without a selection and compares titles in Java, deleting each row
        // whose title equals the argument; an empty title matches nothing.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null, null);
        if (eventCursor == null) {

            if (eventCursor != null) {

                eventCursor.close();

            }

        } else {

            try {

                if (eventCursor.getCount() > 0) {

                    eventCursor.moveToFirst();

                    while (!eventCursor.isAfterLast()) {

                        String eventTitle = eventCursor.getString(eventCursor.getColumnIndex("title"));

                        if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {

                            int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID));

                            Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), id);

                            // The delete targets the events URI with the row's _id appended, so
                            // only that event is removed.
                            int rows = getContentResolver().delete(deleteUri, null, null);

                            if (rows == -1) { //事件删除失败

                                SafeToast.makeText(this, "提醒删除失败", Toast.LENGTH_SHORT).show2();

                                return;

                            }

                        }

                        eventCursor.moveToNext();

                    }

                    // Runs after the whole scan and only when the cursor had rows; a delete
                    // returning -1 shows the toast and returns before this point.
                    loadPrompt();

                }

            } finally {

                if (eventCursor != null) {

                    eventCursor.close();

                }

            }

        }

    }

    /**
     * Returns false at the first permission that is not granted; an empty array returns true.
     */
    private boolean hasPermissions(String[] permissions) {
        boolean has = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return has;
            }
        }
        has = true;
        return has;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both codes need the two calendar results; an interrupted request delivers an empty array
        // and is ignored here.
        if (requestCode == 123 || requestCode == 1234) {
            if (grantResults.length < 2) {
                return;
            }
            // Indices 0 and 1 follow the order of the request: read, then write. A denial of
            // either permission stops the reminder.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED) {
                SafeToast.makeText(ManageDetailActivity.this, "请手动打开app日历读写权限", Toast.LENGTH_SHORT).show2();
            } else if (requestCode == 1234) {
                updatePrompt("0");
            } else {
                // 添加预约，更新项目状态
                if (queryCalendarId(ManageDetailActivity.this) == -1) {
                    addCalendarAccount(ManageDetailActivity.this);
                }
                getOrCreateCalendarId(ManageDetailActivity.this);
                updatePrompt("1");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 1234 is handled, and it reloads the project whatever the resultCode is.
        if (requestCode == 1234) {
            loadBorrow();
        }
    }
}
