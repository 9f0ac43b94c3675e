/*
 * Shows one borrow repayment record. initViews reads the record id, projectId and name from the
 * launching intent and binds every view. requestData then posts the stored login token and that
 * id, and passes this activity to RepayMentDataCallback. The back icon, detail row, negotiate row
 * and invite button each get a listener object that holds this activity. The activity joins
 * AppContext's list in onCreate and leaves it in onDestroy, and it reports a Umeng event plus
 * pause and resume.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.RepaBeen;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.view.IconFontTextView;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import java.text.DecimalFormat;

public class RepayMentActivity extends BaseActivity{
    private IconFontTextView backIcon;
    private RelativeLayout detailLayout;
    private RelativeLayout negotiateLayout;
    private Button negotiateFriendButton;
    /**
     * These view fields and the data fields below are package-private, so the same-package
     * handler, listeners and callback holding this activity can reach them.
     */
    TextView nameView;
    TextView hbPlayView;
    ImageView iconView;
    TextView moneyView;
    TextView profitView;
    TextView stateView;
    TextView timeView;
    TextView timeLimitView;
    TextView yearView;
    TextView dayView;
    RelativeLayout timeLayout;
    com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * Built during field initialisation, before onCreate runs, with a reference to this activity.
     */
    private Handler handler = new RepayMentHandler(this);
    /**
     * "#0.00" keeps at least one integer digit and exactly two decimals: 5 gives "5.00", 0.5 gives
     * "0.50", 1234.567 gives "1234.57".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    LoadingDialog2 loadingDialog;
    String loginToken;
    RepaBeen repaBeen;
    int projectId;
    private RepaBeen.UserRepDetailListBean detailBean;
    String name;
    private Intent intent;
    int repayId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_repay_ment);
        com.umeng.analytics.MobclickAgent.onEvent(this, "14");
        // initViews must come first: it sets repayId, which requestData sends, and the views the
        // listeners are attached to.
        initViews();
        requestRepayData();
        bindListeners();
    }

    private void bindListeners() {
        negotiateFriendButton.setOnClickListener(new RepayMentInviteListener(this));
        detailLayout.setOnClickListener(new RepayMentDetailListener(this));
        negotiateLayout.setOnClickListener(new RepayMentNegotiateListener(this));
    }

    private void initViews() {
        intent = getIntent();
        // A missing "id" or "projectId" extra defaults to 0, and the request then sends "0" as the
        // id.
        repayId = intent.getIntExtra("id",0);
        projectId = intent.getIntExtra("projectId", 0);
        name = intent.getStringExtra("name");
        backIcon = (IconFontTextView) findViewById(R.id.repayment_toolbar_back);
        nameView = (TextView)findViewById(R.id.repay_ment_name);
        hbPlayView = (TextView)findViewById(R.id.repay_ment_hb_play);
        iconView = (ImageView)findViewById(R.id.repay_ment_icon);
        moneyView = (TextView)findViewById(R.id.repay_ment_money);
        profitView = (TextView)findViewById(R.id.repay_ment_profit);
        stateView = (TextView)findViewById(R.id.repay_ment_state);
        timeView = (TextView)findViewById(R.id.repay_ment_time);
        timeLimitView = (TextView)findViewById(R.id.repay_ment_time_limit);
        yearView = (TextView)findViewById(R.id.repay_ment_year);
        dayView= (TextView)findViewById(R.id.repay_ment_day);
        detailLayout = (RelativeLayout)findViewById(R.id.repay_ment_detail);
        negotiateLayout = (RelativeLayout)findViewById(R.id.repay_ment_negotiate);
        timeLayout = (RelativeLayout)findViewById(R.id.repay_ment_time_rl);
        negotiateFriendButton = (Button)findViewById(R.id.repay_ment_negotiate_friend);
        // Can only run after backIcon has been found above, or the listener would be set on null.
        setBackListener();
    }

    public void setBackListener() {
        backIcon.setOnClickListener(new RepayMentCloseListener(this));
    }



    private void requestRepayData(){
        requestData("https://api.lender.example/rest/userCenterBorrowRepList");
    }

    /**
     * Public and parameterised by URL, so the same token-and-id request can be posted to any
     * endpoint with the same callback.
     */
    public void requestData(String url){
        HttpClient
                .post().url(url)
                .addParams("token",AppTokenPrefs.getAppString(this, "loginToken", "") )
                .addParams("id",repayId+"")
                .build()
                .execute(new RepayMentDataCallback(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the AppContext.addActivity call made in onCreate.
        AppContext.removeActivity(this);
    }


    @Override
    public void onPause() {
        // Umeng's onPause and onResume are paired so the library can time how long this page is in
        // front.
        com.umeng.analytics.MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        com.umeng.analytics.MobclickAgent.onResume(this);
        super.onResume();
    }
}
