/*
 * Shows the detail page of one investment project, picked by the "id" extra, by filling the header
 * views from a ManageDetailBean and loading the project's web page below them. On create it
 * requests the reminder state and the reward text. After that, the investment button's label
 * serves as the page's mode: onClick compares the label with fixed strings to decide whether to
 * join (login or pay-password check), cancel a reminder, set a reminder, or leave. Every request
 * is tagged with the activity so onDestroy can cancel them together. A Timer started in showDetail
 * drives the pre-launch countdown until a reminder is saved or the activity is destroyed.
 * Reminders are written through the calendar content provider. On API 23 and above the activity
 * first asks for calendar read and write permission, using request code 123 to set a reminder and
 * 1234 to cancel one.
 */
package com.telrotia.jinwanlicai.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.LastPrizeBean;
import com.telrotia.jinwanlicai.bean.ManageDetailBean;
import com.telrotia.jinwanlicai.bean.TestBean;
import com.telrotia.jinwanlicai.bean.YuyueBean;
import com.telrotia.jinwanlicai.event.IntStringPair;
import com.telrotia.jinwanlicai.event.StringBox;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.DateFormatter;
import com.telrotia.jinwanlicai.util.DecimalFormatter;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.TimeGuard;
import com.telrotia.jinwanlicai.view.CalculatorDialog;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.telrotia.jinwanlicai.view.MessageDialog3;
import com.telrotia.jinwanlicai.view.OnlineServicePopup;
import com.telrotia.jinwanlicai.view.ScrollViewContainer;
import com.telrotia.jinwanlicai.view.slidingtab.SlidingTabLayout;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click listener, so every view given "this" in bindViews reaches the
 * single onClick switch, keyed by view id.
 */
public class ManageDetailActivityTwo extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in bindViews and exposed through getScrollContainer; the scroll and touch listeners
     * created in initScroll and initWebView receive this activity rather than the container
     * itself.
     */
    private ScrollViewContainer mScrollViewContainer;
    private WebView webView;//项目详情
    /**
     * Package-private. Its text is read back in onClick to choose the action, so every setText on
     * it also changes what the next tap does.
     */
    Button investButton;
    private RelativeLayout welfareLayout;//福利投资
    private RelativeLayout backLayout;
    private TextView titleText;
    private ImageView barImage;
    private TextView yearRateText;
    private TextView activityOneText;//活动1
    private TextView dayLimitText;//剩余天数
    private TextView remainNumText;//剩余金额
    private TextView tuhaoContentText;//土豪内容
    private TextView lostMoneyText;//投资金额
    private TextView inverstCountText;//投资人数
    private TextView styleNameText;//项目类别
    private TextView startTimeText;//理财起点
    private RelativeLayout markActivityLayout;
    private TextView markActivityText;//活动标记
    private ImageView activityMoreImage;
    private TextView releaseDateText;//发布日期
    private TextView roteDateText;//计息日期
    private TextView remitDateText;//到期日期
    private TextView buyLimitText;//购买上限
    TextView upDownText;
    private RelativeLayout calculatorLayout;

    private CalculatorDialog calculatorDialog;//计算器对话框
    /**
     * Project id from the launching intent, 0 when the extra is missing; it goes into the reward,
     * prompt, borrow and tender requests and into the web page query.
     */
    int manageId;
    private TextView earningText;
    private TextView percentText;
    private LinearLayout tgBackground;

    private ImageView calculatorImage;
    private TextView tgMoneyText;

    /**
     * Two-decimal yearly rate written by fillDetail; it stays null until then, and onClick passes
     * it to the calculator only when it is non-null.
     */
    private String yearApr;
    /**
     * Stays 0 until fillDetail runs, and the calculator receives it unconditionally.
     */
    private int expireDate;


    private RelativeLayout inverstCountLayout;
    private RelativeLayout textLayout;//文字区域
    private TextView riskText;
    private TextView hongbaoTypeText;
    private TextView tqTextView;
    private TextView tqTextView1;
    private TextView tqTextView2;
    private String type;
    /**
     * Only overwritten when the bean carries a non-null value, so an earlier value survives a
     * later bean without one.
     */
    private String dayApr;
    private SlidingTabLayout slidingTabLayout;
    private OnlineServicePopup optionDialog;

    String hslTag="hsl";
    /**
     * A null value means no countdown is running. showDetail creates the timer only when it is
     * null, and addCalendarEvent and onDestroy cancel it and reset it to null.
     */
    Timer countdownTimer;//倒计时Timer
    /**
     * Created lazily and shared by loadPrompt, loadBorrow and updatePrompt, each of which calls
     * startLoading on the same instance.
     */
    LoadingDialog2 loadingDialog;
    TestBean testBean;
    /**
     * Set by showDetail. updatePrompt dereferences it for the id, so a reminder change must not be
     * sent before showDetail has run.
     */
    ManageDetailBean detailBean;
    /**
     * Read by showDetail whenever the countdown is zero or more: getButton 0 is the no-reminder
     * case and 1 the reminder-set case, so it must be assigned before such a detail is shown.
     */
    YuyueBean yuyueBean;
    /**
     * Last bean handed to fillDetail.
     */
    ManageDetailBean currentBean;
    /**
     * Built on first successful reminder and reused for later ones.
     */
    MessageDialog3 resultDialog;
    /**
     * Groups thousands with no decimal places, for example 1234567 becomes "1,234,567".
     */
    DecimalFormat moneyFormat = new DecimalFormat(",##0");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with AppContext.removeActivity in onDestroy.
        AppContext.addActivity(this);
        com.umeng.analytics.MobclickAgent.onEvent(this, "5");
        setContentView(R.layout.activity_manage_detils_two);
        // Registration lets materialEvent receive posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Defaults to 0 when the launching intent has no "id" extra.
        manageId=getIntent().getIntExtra("id", 0);
        // bindViews has to run before initScroll, which dereferences mScrollViewContainer, and
        // before any handler touches the views.
        bindViews();
        loadData();
        initScroll();
    }


    /**
     * Field initializer, so the handler exists before onCreate runs and is bound to the creating
     * thread's looper.
     */
    Handler handler = new CountdownHandler2(this);

    /**
     * 加载数据
     */
    private void loadData(){
        // Both requests start at once. Only loadPrompt shows the loading dialog, and the reward
        // text fills in independently.
        loadPrompt();
        loadReward();


    }

    private void initScroll() {
        //初始化上部抽屉
        mScrollViewContainer.setUpOrDown(new ScrollTextSizeListener(this));

    }

    /**
     * 检查开通情况
     */
    private void checkTender(){
        // Reads the login token straight from the "AppToken" preferences; when logged out an empty
        // string is sent. This method is reached through reloadTender.
        SharedPreferences sharedPreferences=getSharedPreferences("AppToken", MODE_PRIVATE);
        String token=sharedPreferences.getString("loginToken", "");
        HttpClient.post().url("https://api.moneybox.example/rest/userCheckTenderH").tag(this).addParams("token",token).addParams("bId",manageId+"").build().execute(new TenderStatusCallback2(this));
    }

    /**
     * 加载土豪奖励
     */
    private void loadReward(){
        // Sends an empty token, so the reward text is requested the same way for logged-in and
        // logged-out users.
        HttpClient.post().url("https://api.moneybox.example/rest/reward/"+manageId).tag(this).addParams("token","").build().execute(new ManageDetailTwoStringCallback(this));
    }

    /**
     * 查询募集提醒状态
     */
    private void loadPrompt(){
        // Lazy creation keeps a single dialog instance for all loading states of the page.
        if (loadingDialog==null){
            loadingDialog=new LoadingDialog2(this);
        }
        loadingDialog.startLoading();
        HttpClient.post().url("https://api.moneybox.example/rest/getPrompt").tag(this).addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                .addParams("id",manageId+"").build().execute(new ManageDetailTwoYuyueCallback(this));
    }

    /**
     * 借款状态
     */
    final void loadBorrow(){
        if (loadingDialog==null){
            loadingDialog=new LoadingDialog2(this);
        }
        loadingDialog.startLoading();
        // Also triggered from onActivityResult for request code 1234, which reloads the borrow
        // data after a returning screen.
        HttpClient.post().url("https://api.moneybox.example/rest/borrow/" + manageId).tag(this).addParams("token", AppTokenPrefs.getAppString(this, "loginToken", "")).build().execute(new ManageDetailTwoLoadCallback(this));

    }

    /**
     * 预约
     */
    private void updatePrompt(String promptButton){
        if (loadingDialog==null){
            loadingDialog=new LoadingDialog2(this);
        }
        loadingDialog.startLoading();
        // A promptButton of "1" asks the server to set the reminder and "0" to cancel it; the
        // value is also handed to the callback. The id comes from detailBean rather than manageId.
        HttpClient.post().url("https://api.moneybox.example/rest/updatePrompt").tag(this).addParams("token",AppTokenPrefs.getAppString(this,"loginToken",""))
                .addParams("id",detailBean.getId()+"").addParams("promptButton",promptButton).build().execute(new AppointmentReminderTwoCallback(this,promptButton));
    }

    /**
     * Keeps the bean, reloads the web page, then chooses the button label. Example: schedule 50,
     * status 1, countdown 120000 and no reminder gives the countdown label and starts a one-second
     * timer. Schedule 100, or status 3, 5 or 7, gives the grey "投资其他项目" label, which onClick
     * treats as the leave path.
     */
    void showDetail(ManageDetailBean detailBean) {
      this.detailBean = detailBean;
      initWebView();
      // The project is still open only if it is under 100 percent scheduled and its status is none
      // of 3, 7 or 5.
      if (detailBean.getShowSchedule() != 100 && detailBean.getStatus() != 3 && detailBean.getStatus() != 7 && detailBean.getStatus() != 5) {
          investButton.setText("立即加入");
          // isEnjoy 8 marks the privileged style, the same value fillDetail checks.
          if (detailBean.getIsEnjoy() == 8) {//判断是否是特权
              investButton.setBackgroundResource(R.drawable.tq_bg);
          } else {
          investButton.setBackgroundResource(R.drawable.background_yellow);
          }
          // yuyueBean is only consulted when the countdown is zero or more, because the &&
          // short-circuits; a negative countdown keeps the "立即加入" label.
          if (detailBean.getCountdown() >= 0 && yuyueBean.getButton() == 0) {// 没有预约
              detailBean.setIsTime(true);
              investButton.setText("离正式募集还剩" + DateFormatter.getInstance().formatCountdown(detailBean.getCountdown()) + "，点击设置提醒");
              // getIsTime was just set to true, so in practice only the null check decides, which
              // stops a second timer from being stacked on a repeated call.
              if (detailBean.getIsTime() && countdownTimer == null) {//倒计时
                  countdownTimer = new Timer();
                  CountdownTwoTimerTask task = new CountdownTwoTimerTask(this);
                  // First run is immediate, then the task repeats every 1000 ms on the timer's own
                  // thread.
                  countdownTimer.schedule(task, 0, 1000);
              }
          } else if (detailBean.getCountdown() >= 0 && yuyueBean.getButton() == 1) {//已经提醒
              // Only the label changes here; the background chosen above is kept.
              investButton.setText("您已设置募集开始提醒，点击取消设置");
          }
      } else {
          investButton.setText("投资其他项目");
          investButton.setBackgroundResource(R.drawable.button_background_grey);
      }
    }

    /**
     * Runs on every showDetail, reapplying the settings and reloading the page. For example, a
     * detail URL of ".../info" with manageId 42 loads ".../info?id=42".
     */
    private void initWebView(){
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);

        // When there is no bean the settings and listeners are still applied, but nothing is
        // loaded.
        if (detailBean != null) {
            webView.loadUrl(detailBean.getDetailUrl()+"?id="+manageId);
        }
        webView.setWebViewClient(new ManageDetailTwoWebViewClient(this));
        webView.setOnTouchListener(new ScrollTouchListener(this));
    }

    public ScrollViewContainer getScrollContainer() {
        return mScrollViewContainer;
    }

    /**
     * Each cast assumes the layout uses exactly these view types; a mismatch throws
     * ClassCastException at startup. Six views are wired to onClick here, while the notice row
     * gets its listener later in fillDetail.
     */
    private void bindViews() {
        barImage = (ImageView) findViewById(R.id.bar_iv);
        backLayout = (RelativeLayout) findViewById(R.id.bar_rel_back);
        titleText = (TextView) findViewById(R.id.bar_txt_title);
        yearRateText = (TextView) findViewById(R.id.manage_detail_txt_rote_num);
        activityOneText = (TextView) findViewById(R.id.manage_detail_txt_activity_one);
        dayLimitText = (TextView) findViewById(R.id.manage_detail_txt_day_limit);
        remainNumText = (TextView) findViewById(R.id.manage_detail_txt_remain_num);
        tuhaoContentText = (TextView) findViewById(R.id.manage_detail_txt_tuhao_content);
        styleNameText=(TextView)findViewById(R.id.manage_detail_styleName);
        markActivityLayout = (RelativeLayout) findViewById(R.id.manage_detail_rel_mark_activity);
        markActivityText = (TextView) findViewById(R.id.manage_detail_txt_mark_activity);
        startTimeText = (TextView) findViewById(R.id.manage_detail_starttime);
        activityMoreImage = (ImageView) findViewById(R.id.manage_detail_image_activity_more);
        releaseDateText = (TextView) findViewById(R.id.manage_detail_txt_release_date);
        roteDateText = (TextView) findViewById(R.id.manage_detail_txt_rote_date);
        remitDateText = (TextView) findViewById(R.id.manage_detail_txt_remit_date);
        buyLimitText = (TextView) findViewById(R.id.manage_detail_txt_buy_limit);
        welfareLayout = (RelativeLayout) findViewById(R.id.manage_detail_rel_welfare);
        investButton = (Button) findViewById(R.id.manage_detail_btn_investment_others);
        upDownText = (TextView) findViewById(R.id.manage_detail_txt_up_down);
        calculatorLayout = (RelativeLayout) findViewById(R.id.manage_detail_rel_calculator);
        textLayout= (RelativeLayout) findViewById(R.id.manage_detail_txt_rl);
        lostMoneyText = (TextView) findViewById(R.id.manage_detail_txt_lost_money);
        tqTextView = (TextView) findViewById(R.id.manage_detail_tq_tv);
        tqTextView1 = (TextView) findViewById(R.id.manage_detail_tq_tv1);
        tqTextView2 = (TextView) findViewById(R.id.manage_detail_tq_tv2);
        earningText = (TextView) findViewById(R.id.manage_detail_txt_earning);
        percentText = (TextView) findViewById(R.id.manage_detail_txt_percent);
        calculatorImage= (ImageView) findViewById(R.id.manage_image_calculator);
        tgBackground= (LinearLayout) findViewById(R.id.manage_detail_tg_bg);
        tgMoneyText= (TextView) findViewById(R.id.manage_detail_tg_money);
        slidingTabLayout= (SlidingTabLayout) findViewById(R.id.manage_detail_tl);
        riskText= (TextView) findViewById(R.id.manage_detail_risk);
        hongbaoTypeText= (TextView) findViewById(R.id.manage_detail_hongbao_type);
        inverstCountLayout= (RelativeLayout) findViewById(R.id.manage_detail_inverst_count_rl);
        inverstCountText= (TextView) findViewById(R.id.manage_detail_inverst_count);
        mScrollViewContainer= (ScrollViewContainer) findViewById(R.id.manage_detail_svc);
        webView= (WebView) findViewById(R.id.manage_detail_web);

        backLayout.setOnClickListener(this);
        welfareLayout.setOnClickListener(this);
        investButton.setOnClickListener(this);
        barImage.setOnClickListener(this);
        calculatorLayout.setOnClickListener(this);
        inverstCountLayout.setOnClickListener(this);
        // The service icon is made visible here because its click opens the online service popup.
        barImage.setVisibility(View.VISIBLE);



    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void materialEvent(IntStringPair pair) {
        switch (pair.getText()) {
            case "finish":
                if (!isFinishing()){
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 填充数据
     */
    void fillDetail(ManageDetailBean moreBean) {

        // Restyles and fills the header from the bean, and keeps the rate, expiry and day rate for
        // the calculator. The bean must have been parsed with a numeric balance, or the balance
        // line throws.
        currentBean = moreBean;
        // Privileged projects recolor the header texts and icons; otherwise only the two icons and
        // the investor-count color are set.
        if (moreBean.getIsEnjoy() == 8) {//判断是否是特权
            tgBackground.setBackgroundResource(R.drawable.tq_bg);
            tqTextView.setTextColor(Color.parseColor("#936235"));
            tqTextView1.setTextColor(Color.parseColor("#936235"));
            tqTextView2.setTextColor(Color.parseColor("#936235"));
            earningText.setTextColor(Color.parseColor("#936235"));
            yearRateText.setTextColor(Color.parseColor("#84450d"));
            activityOneText.setTextColor(Color.parseColor("#84450d"));
            activityOneText.setBackgroundColor(Color.parseColor("#fce8c2"));
            markActivityText.setTextColor(Color.parseColor("#84450d"));
            dayLimitText.setTextColor(Color.parseColor("#603e1f"));
            remainNumText.setTextColor(Color.parseColor("#603e1f"));
            percentText.setTextColor(Color.parseColor("#84450d"));
            calculatorImage.setBackgroundResource(R.mipmap.manage_image_calculator_gray);
            activityMoreImage.setBackgroundResource(R.mipmap.next_tq);
            inverstCountText.setTextColor(Color.parseColor("#84450d"));
        } else {
            calculatorImage.setBackgroundResource(R.mipmap.mange_calculator);
            activityMoreImage.setBackgroundResource(R.mipmap.manage_next);
            inverstCountText.setTextColor(Color.parseColor("#FD5802"));
        }

        // The quota line appears only when the bean both asks for it and has a quota; otherwise it
        // is removed from layout.
        if(moreBean.isIsShow()&&moreBean.getUserQuota()!=null){//判断是否当前项目是否显示土豪专享标识
            tgMoneyText.setVisibility(View.VISIBLE);
            tgMoneyText.setText("您当前的特权额度为：" + moreBean.getUserQuota() + "元");
        }else{
            tgMoneyText.setVisibility(View.GONE);
        }
        inverstCountText.setText(moreBean.getTotalPerson() + "");
        DateFormatter dateFormatter = DateFormatter.getInstance();
        DecimalFormatter decimalFormatter = DecimalFormatter.getInstance();
        // Rank 0 shows "not assessed" and 1 or 2 show their levels. Any other value, including
        // negatives, falls to the last branch.
        if (moreBean.getRank() == 0) {
            riskText.setText("未测评");
        }else if (moreBean.getRank() == 1) {
                riskText.setText("风险承受能力为\"保守型\"及以上");
            }else if (moreBean.getRank() == 2) {
                riskText.setText("风险承受能力为\"稳健型\"及以上");
            }else {
                riskText.setText("风险承受能力为\"积极型\"及以上");
            }
        lostMoneyText.setText(moreBean.getLowestAccount()+"元起");
        hongbaoTypeText.setText(""+moreBean.getHongbaoRule());
        titleText.setText(moreBean.getName());
        yearRateText.setText(decimalFormatter.format2Decimals(moreBean.getYearApr()));
        // A null or empty activity text hides both the label and the surrounding textLayout.
        if (moreBean.getActivityOne() == null || moreBean.getActivityOne().equals("")) {
            activityOneText.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
        } else {
            activityOneText.setVisibility(View.VISIBLE);
            activityOneText.setText(moreBean.getActivityOne());
        }
        dayLimitText.setText(moreBean.getTimeLimit() + "天");
        startTimeText.setText(moreBean.getInterestTime() + "");
        styleNameText.setText(moreBean.getStyleName());

        // The balance string must parse as a double and formatInteger's result as an int, or a
        // NumberFormatException is thrown. For example, if the integer text is "12345", the field
        // shows "12,345元".
        remainNumText.setText(moneyFormat.format(Integer.parseInt(decimalFormatter.formatInteger(Double.parseDouble(moreBean.getBalance())))) + "元");
        // The release and rate dates both show the device's current date.
        releaseDateText.setText(dateFormatter.formatDate(System.currentTimeMillis()));
        roteDateText.setText(dateFormatter.formatDate(System.currentTimeMillis()));
        remitDateText.setText(dateFormatter.formatDate(moreBean.getOverDate()));
        // A null or empty limit shows "无上限". Only the non-empty case sets the view visible.
        if (moreBean.getMostAccount() != null) {
            if (!TextUtils.isEmpty(moreBean.getMostAccount())) {
                buyLimitText.setVisibility(View.VISIBLE);
                buyLimitText.setText("上限" + moreBean.getMostAccount() + "元");
            } else {
                buyLimitText.setText("无上限");
            }
        } else {
            buyLimitText.setText("无上限");
        }
        // Publishes the image value on the bus for other subscribers; nothing in this activity
        // subscribes to StringBox.
        EventBus.getDefault().post(new StringBox(moreBean.getBorImage()));
        // These fields are read by the calculator branch of onClick.
        type = moreBean.getType();
        yearApr = decimalFormatter.format2Decimals(moreBean.getYearApr());
        expireDate = moreBean.getExpireDate();
        if (moreBean.getDayApr()!=null){
            dayApr=moreBean.getDayApr();
        }
        // Without a notice the whole row is hidden. A notice without a URL shows the row but hides
        // the arrow and attaches no click listener.
        if (moreBean.getNotice() == null || moreBean.getNotice().equals("")) {
            markActivityLayout.setVisibility(View.GONE);
        } else {
            markActivityLayout.setVisibility(View.VISIBLE);
            markActivityText.setText(moreBean.getNotice());
            if (moreBean.getNoticeUrl() == null || moreBean.getNoticeUrl().equals("")) {
                activityMoreImage.setVisibility(View.GONE);
            } else {
                activityMoreImage.setVisibility(View.VISIBLE);
                markActivityLayout.setOnClickListener(new NoticeClickListener2(this,moreBean));
            }
        }
    }


    /**
     * Parses the reward JSON. Only rcd "R0001" updates the text, and a null bean leaves the
     * previous text. Html.fromHtml renders the font tags so both amounts appear in color.
     */
    void showLastPrize(String content) {
        LastPrizeBean lastPrizeBean = JsonUtil.fromJson(content, LastPrizeBean.class);
        if (lastPrizeBean != null) {
            if (lastPrizeBean.getRcd().equals("R0001")) {
                String tmp = "加入金额最高的投资人有机会获得<font color='#fd5802'>" + lastPrizeBean.getThMoneyCurrentMostInvest() + "</font><font color='#fd5802'>元土豪红包</font>，最后一位投资人更将会获得<font color='#fd5802'>" + lastPrizeBean.getJbMoneyMost() + "</font><font color='#fd5802'>元收官红包</font>!";
                tuhaoContentText.setText(Html.fromHtml(tmp));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The popup is built once and shown again on later taps.
            case R.id.bar_iv ://客服
                if (optionDialog==null){
                    optionDialog=new OnlineServicePopup(ManageDetailActivityTwo.this);
                }
                optionDialog.showAtBottom();
                break;
            case R.id.bar_rel_back:
                // Back in the title bar walks the web page history first and closes the page only
                // when there is none.
                if (webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }

                break;
            case R.id.manage_detail_rel_calculator:
                // Values are pushed on every open, so the dialog sees the latest fillDetail data.
                // A null rate or day rate leaves whatever the dialog already held.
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
            case R.id.manage_detail_btn_investment_others:
                // The action is chosen by the button's visible text, which showDetail and
                // addCalendarEvent set.
                String isInverstmessage = investButton.getText().toString();

                // When TimeGuard.isRapidCall returns true the whole tap is dropped.
                if (!TimeGuard.isRapidCall()) {
                    if (isInverstmessage.equals("立即加入")){
                        joinOrLogin();
                    }else if (isInverstmessage.equals("您已设置募集开始提醒，点击取消设置")){
                        // From API 23, calendar access must be granted at runtime. If it is
                        // missing, a request with code 1234 is made and onRequestPermissionsResult
                        // later sends the cancel.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (!hasPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR})) {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 1234);
                                return;
                            }
                            updatePrompt("0");
                        }else {
                            updatePrompt("0");
                        }

                    }else {
                        // 1000*60*5 = 300,000 ms, five minutes. A reminder is only offered when
                        // the countdown is longer than that; shorter countdowns do nothing on tap,
                        // and a negative one (a closed project) leaves the page.
                        if (detailBean!=null&&detailBean.getCountdown()>=0&&detailBean.getCountdown()<(1000*60*5)){//只用大于五分钟的情况

                        }else if (detailBean!=null&&detailBean.getCountdown()>(1000*60*5)){
                            // The same permission check for setting a reminder uses code 123, and
                            // the grant path resumes in onRequestPermissionsResult.
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (!hasPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR})) {
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 123);
                                    return;
                                }
                                // Makes sure a calendar row exists before the server is told to
                                // set the reminder; the id returned by getOrCreateCalendarId is
                                // not kept here.
                                if (findCalendarId(ManageDetailActivityTwo.this)==-1) {
                                    createCalendar(ManageDetailActivityTwo.this);
                                }
                                getOrCreateCalendarId(this);
                                updatePrompt("1");
                            }else {
                                if (findCalendarId(ManageDetailActivityTwo.this)==-1) {
                                    createCalendar(ManageDetailActivityTwo.this);
                                }
                                getOrCreateCalendarId(this);
                                updatePrompt("1");
                            }



                        }else {
                            // When the page was opened from the web layer ("current" equals "h5"),
                            // a refresh broadcast carrying h5_js 333 is sent before closing.
                            if (getIntent().getStringExtra("current")!=null&&getIntent().getStringExtra("current").equals("h5")) {
                                Intent backIntent = new Intent("intent.action.h5js.refresh.token");
                                backIntent.putExtra("h5_js",333);
                                sendBroadcast(backIntent);
                            }
                            finish();
                        }

                    }
                }
                break;
            case R.id.manage_detail_rel_welfare:
                    //福利投资
                    Intent intent = new Intent(this, H5JSActivity.class);
                    intent.putExtra("web_url", "https://m.moneybox.example/html/app/welfare_investment/index.html");
                    startActivity(intent);
                break;
            case R.id.manage_detail_inverst_count_rl:
                Intent inverstCountIntent = new Intent(this, InverstCountActivity.class);
                // The id is passed on as a string, although this activity received it as an int.
                inverstCountIntent.putExtra("id", manageId + "");
                startActivity(inverstCountIntent);
                break;
        }
    }



    /**
     * 登录或加入
     */
    private void joinOrLogin(){
        // A missing or empty token sends the user to login; otherwise the pay-password status is
        // requested.
        if (!isLoggedIn()) {
            startActivity(new Intent(ManageDetailActivityTwo.this, LoginActivity.class));
        }else {
            loadAjaxIndex();
        }
    }

    /**
     * 检查开通
     */
    final void reloadTender() {
        // Package-private entry point for re-running the tender check.
        checkTender();
    }

    /**
     * 用户等级
     */
    final void reloadRank() {
        // Package-private entry point for reloading the user's risk rank.
        loadRankAfterReload();
    }

    private void loadRankAfterReload(){
        loadUserRank();
    }

    //判断是否登录
    private boolean isLoggedIn() {
        // The user counts as logged in whenever a non-empty token is stored, without checking it
        // with the server.
        return !TextUtils.isEmpty(getSharedPreferences("AppToken", MODE_PRIVATE).getString("loginToken", ""));
    }

    private void loadAjaxIndex(){
        String token=getSharedPreferences("AppToken", MODE_PRIVATE).getString("loginToken","");
        // The callback receives this activity, and the dialogs below are package-private so it can
        // show them.
        HttpClient.post().url("https://api.moneybox.example/rest/ajaxIndex").tag(this).addParams("token",token).build().execute(new PayPasswordStatusCallback(this));
    }

    public void loadUserRank() {
        HttpClient.post().url("https://api.moneybox.example/rest/getUserRankResult").tag(this).addParams("token", AppTokenPrefs.getAppString(this, "loginToken", "")).build().execute(new RiskRankCallback(this));
    }

    /**
     * 设置密码提醒
     */
    final void showPasswordDialog(){
        // The confirm button is labelled "暂不考虑" in grey, and only the message button "立即设置" gets a
        // listener here; the confirm button's behavior stays inside the dialog class.
        final CancelMessageDialog cancelMessageDialog=new CancelMessageDialog(ManageDetailActivityTwo.this, R.style.ActionSheetDialogStyle);
        cancelMessageDialog.setTitle("请设置交易密码");
        cancelMessageDialog.setConfirmColor("#cccccc");
        cancelMessageDialog.setConfirmText("暂不考虑");
        cancelMessageDialog.setMessage("立即设置");
        cancelMessageDialog.show();
        cancelMessageDialog.getMessageButton().setOnClickListener(new SafePasswordClickListener2(this,cancelMessageDialog));
    }

    /**
     *显示登录提示框
     */
    final void showOtherDeviceLoginDialog(){
        // Offers re-login through the message button; "忽略" is the dialog's confirm text.
        CancelMessageDialog cancelMessageDialog=new CancelMessageDialog(ManageDetailActivityTwo.this, R.style.ActionSheetDialogStyle);
        cancelMessageDialog.setTitle("您的账户已被其他设备登录。若非本人操作，则密码可能已泄露，建议重新登录时修改登录密码");
        cancelMessageDialog.setMessage("重新登录");
        cancelMessageDialog.setConfirmText("忽略");
        cancelMessageDialog.show();
        cancelMessageDialog.getMessageButton().setOnClickListener(new LoginClickListener2(this,cancelMessageDialog));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity in the methods above, then detaches from
        // the bus and stops the countdown timer.
        HttpClient.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        if (countdownTimer!=null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Removes the entry added in onCreate.
        AppContext.removeActivity(this);
    }

    @Override
    public void onPause() {
        // The analytics pause and resume calls pair with each other on every visibility change.
        com.umeng.analytics.MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        com.umeng.analytics.MobclickAgent.onResume(this);
        super.onResume();
    }


    /**
     * Raw calendar provider paths, used directly instead of the CalendarContract URI constants.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    // 插入一个账户
    private static String calendarName = "test";
    /**
     * Used as both account name and owner when creating the calendar, and passed again as a query
     * parameter on insert.
     */
    private static String calendarAccount = "test@gmail.com";
    private static String accountType = "com.android.exchange";
    private static String calendarDisplayName = "moneybox";

    /*
     * 查询日历帐号
     */
    private int findCalendarId(Context context) {

        // Returns the _ID of the first calendar row of any account, not necessarily the one
        // createCalendar adds. It returns -1 when the query yields no cursor or no rows.
        Cursor cursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null);
        if (cursor == null) {
            if (null != cursor) {
                cursor.close();
            }
            return -1;
        }

        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // getColumnIndex returns -1 if the column is absent, and getInt would then fail.
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return -1;
    }

    /*
    * 创建日历帐户
    */
    private long createCalendar(Context context) {
        // The insert is made as a sync adapter with the account name and type in the URI, as the
        // provider requires for creating calendars. It returns the new row id, or -1 when the
        // insert returns null.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, calendarName);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, calendarAccount);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE); //自定义颜色
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, calendarAccount);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(calendarsUri);
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, calendarAccount)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // ContentUris.parseId reads the trailing numeric path segment of the returned URI.
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }

    /*
    * 获取日历id
    */
    private int getOrCreateCalendarId(Context context) {
        // Example: with no calendars, findCalendarId gives -1, createCalendar returns the new id,
        // and a second lookup returns the first row's id. A failed create yields -1.
        int id = findCalendarId(context);
        if (id < 0) { // not exist
            long result = createCalendar(context);
            if (result >= 0) {
                id = findCalendarId(context);
            } else {
                id = -1;
            }
        }
        return id;
    }

    /**
     * Adds a five-minute event starting at time, with an alert one minute before it, to the
     * calendar from getOrCreateCalendarId. It returns silently when no calendar id is available.
     * On success it also stops the countdown and switches the button to the reminder-set label, so
     * the next tap cancels.
     */
    public void addCalendarEvent(Context context, String title, String content, long time) {

        int id = getOrCreateCalendarId(context);

        if (id < 0) {
            return;
        }

        ContentValues event = new ContentValues();
        event.put("title", title);
        event.put("description", content);
        event.put("calendar_id", id);
        Calendar mCalendar = Calendar.getInstance();
        //起始时间
        mCalendar.setTimeInMillis(time);
        // Example: a time of 1,000,000 ms gives start 1,000,000 and end 1,300,000, since five
        // minutes is 300,000 ms.
        long start = mCalendar.getTime().getTime();
        //结束时间,设置五分钟
        mCalendar.setTimeInMillis(start + 5 * 60 * 1000);
        long end = mCalendar.getTime().getTime();
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");//这个是时区，必须有，

        Uri newEvent = context.getContentResolver().insert(Uri.parse(eventsUri), event); //添加事件
        if (newEvent == null) {
            Toast.makeText(this, "日历添加失败", Toast.LENGTH_SHORT).show();
        } else {
            // The reminder is linked to the event through the id parsed from the returned event
            // URI.
            long id1 = ContentUris.parseId(newEvent);
            ContentValues values = new ContentValues();
            values.put("event_id", id1);
            //提前1分钟提醒
            values.put(CalendarContract.Reminders.MINUTES, 1);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri uri = context.getContentResolver().insert(Uri.parse(remindersUri), values);
            if (uri == null) {
                Toast.makeText(this, "日历闹钟添加失败", Toast.LENGTH_SHORT).show();
            } else {
                // Stopping the timer keeps it from overwriting the new label with countdown text.
                if (countdownTimer!=null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                if (resultDialog==null) {
                    resultDialog = new MessageDialog3(this, R.style.ActionSheetDialogStyle);
                }
                resultDialog.setHead("提醒设置成功");
                resultDialog.setHeadColor("#000000");
                resultDialog.setTitleColor("#666666");
                resultDialog.setTitle("钱盒将在开售前5分钟提醒您 提前把资金充值到可用余额，更容易抢到哦");
                resultDialog.setMessage("知道了");
                // The dialog's button is wired on every show because the instance is reused.
                resultDialog.getMessageButton().setOnClickListener(new CloseClickListener(this));
                resultDialog.show();
                investButton.setText("您已设置募集开始提醒，点击取消设置");
            }
        }
    }

    //删除应用相关事件
    public void deleteCalendarEvent(Context context, String timeTitle) {
        // Scans every event in every calendar and deletes each one whose title equals timeTitle.
        // An empty timeTitle deletes nothing. After a full scan the reminder state is reloaded; a
        // failed delete returns early without reloading.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null, null);
        if (null == eventCursor) {
            if (null != eventCursor) {
                eventCursor.close();
            }
            return;
        }

        try { //遍历所有事件，删除标题匹配的事件
            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                while (!eventCursor.isAfterLast()) {
                    String title = eventCursor.getString(eventCursor.getColumnIndex("title"));
                    if (!TextUtils.isEmpty(timeTitle)) {
                        if (timeTitle.equals(title)) {
                            int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID));
                            Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), id);
                            // Deletes through the activity's own resolver rather than the context
                            // argument; the event id is appended to the events URI.
                            int rows = getContentResolver().delete(deleteUri, null, null);
                            if (rows == -1) {
                                //事件删除失败
                                Toast.makeText(this,"提醒删除失败",Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    eventCursor.moveToNext();
                }
                // Only reached when at least one event exists, so an empty calendar does not
                // reload the prompt state.
                loadPrompt();
            }

        } finally {
            if (null != eventCursor) {
                eventCursor.close();


            }
        }
    }

    /**
     * Returns false on the first permission not granted. An empty array returns true.
     */
    private boolean hasPermissions(String[] permissions) {


        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fewer than two results, as when the request is interrupted and the arrays come back
        // empty, is treated the same as a denial.
        if (requestCode==123||requestCode==1234){
            if (grantResults.length < 2 || grantResults[0] ==PackageManager.PERMISSION_DENIED||grantResults[1] ==PackageManager.PERMISSION_DENIED){
                Toast.makeText(this,"请手动打开app日历读写权限",Toast.LENGTH_SHORT).show();
            }else if (requestCode==1234){
                // Code 1234 came from the cancel branch, so the cancel is sent now that access is
                // granted.
                updatePrompt("0");
            }else {
                // Code 123 repeats the set-reminder steps from onClick once access is granted.
                if (findCalendarId(ManageDetailActivityTwo.this)==-1) {
                    createCalendar(ManageDetailActivityTwo.this);
                }
                getOrCreateCalendarId(this);
                updatePrompt("1");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1234 reloads the borrow data whatever the resultCode; other codes are
        // ignored.
        switch (requestCode){
            case 1234:
                loadBorrow();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For Back, WebView history is used before the key event is handled normally.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        // When the page has history the key is consumed here and the activity stays open.
        if (webView.canGoBack()){
            webView.goBack();
            return true;
        }else {
            onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }




}
