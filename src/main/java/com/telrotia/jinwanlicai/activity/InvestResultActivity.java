/*
 * Shows the outcome of one investment, either the invested amount, project, expected return and
 * bonuses, or a failure message. onCreate calls initViews, bindListeners and showResult in that
 * order: initViews reads the user id from preferences and every value from the launching intent
 * and looks up the views, which the other two steps then use. bindListeners attaches five click
 * handlers, each built from this activity. showResult decides which rows are visible and what they
 * say, based on the product kind, the success flag, reward states and bonus values.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.DecimalFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InvestResultActivity extends BaseActivity {

    //用户id
    String userId;
    //标题
    private TextView titleView;
    //返回键
    private RelativeLayout backLayout;
    //再次出借
    private Button againButton;
    //投资金额，投资时间，投资期限
    private TextView moneyView, timeView, timeLimitView;
    //项目，预期收益，项目信息，计息说明
    private TextView projectView, exceptsView, projectMsgView, projectJixiView;
    //红包
    private TextView hongbaoView;
    //出借期限
    private String timeLimit;
    //标题栏右侧的投资记录
    private TextView rightTextView;
    //联系客服
    private TextView serviceView;
    com.telrotia.jinwanlicai.view.OnlineServicePopup dialog;
    //传递过来的参数：出借金额，预期收益，项目标题，投资时间，失败信息
    private String money, exceptS, project, time, defeatedMsg;
    //加息额度
    private String interstQuota;
    private String vipRewardState, vipRewardState1;
    /**
     * 为true时显示交易失败信息，否则显示投资结果
     */
    private boolean success;
    private int isNewbor;
    //特权信息标题，副标题
    private String title, subtitle;
    int vipBorrowId;
    private RelativeLayout tqLayout;
    private TextView tqMoneyView, tqProfitView;
    private int hbType;
    private RelativeLayout timeLimitLayout, timeLayout, hongbaoLayout;
    private LinearLayout projectLayout;
    private int hongbaoCount;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_invest_result);
        initViews();
        bindListeners();
        showResult();
    }

    private void initViews() {
        // The user id is read from the "UserId" preferences file under the same key and is null
        // when nothing was stored.
        SharedPreferences sharedPreferences = getSharedPreferences("UserId", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("UserId", null);
        Intent intent = getIntent();
        money = intent.getStringExtra("money");
        exceptS = intent.getStringExtra("exceptS");
        project = intent.getStringExtra("project");
        time = intent.getStringExtra("time");
        isNewbor = intent.getIntExtra("isNewbor", 0);
        timeLimit = intent.getStringExtra("timeLimit");

        defeatedMsg = intent.getStringExtra("defeatedMsg");
        hongbaoCount = intent.getIntExtra("hongbaoCount", 0);
        hbType = intent.getIntExtra("hbType", 0);
        interstQuota = intent.getStringExtra("interstQuota");
        // vipBorrowId keeps its default 0 when the extra is absent or empty; text that is not an
        // integer makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(intent.getStringExtra("vipBorrowId"))) {
            vipBorrowId = Integer.parseInt(intent.getStringExtra("vipBorrowId"));
        }
        vipRewardState = intent.getStringExtra("vipRewardState");
        vipRewardState1 = intent.getStringExtra("vipRewardState1");
        title = intent.getStringExtra("title");
        subtitle = intent.getStringExtra("Subtitle");
        success = intent.getBooleanExtra("isSuccess", false);

        backLayout = (RelativeLayout) findViewById(R.id.bar_rel_back);
        titleView = (TextView) findViewById(R.id.bar_txt_title);
        serviceView = (TextView) findViewById(R.id.invest_result_service);
        titleView.setText("投资结果");
        rightTextView = (TextView) findViewById(R.id.bar_txt_other);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("投资记录");
        againButton = (Button) findViewById(R.id.invest_result_again);
        moneyView = (TextView) findViewById(R.id.invest_result_money);
        projectMsgView = (TextView) findViewById(R.id.invest_result_project_msg);
        projectJixiView = (TextView) findViewById(R.id.invest_result_project_jixi);
        projectView = (TextView) findViewById(R.id.invest_result_project);
        exceptsView = (TextView) findViewById(R.id.invest_result_excepts);
        timeView = (TextView) findViewById(R.id.invest_result_time);
        timeLimitView = (TextView) findViewById(R.id.invest_result_timelimit);
        hongbaoView = (TextView) findViewById(R.id.invest_result_hongbao);
        imageView = (ImageView) findViewById(R.id.imageView3);

        projectLayout = (LinearLayout) findViewById(R.id.invest_result_project_ll);
        hongbaoLayout = (RelativeLayout) findViewById(R.id.invest_result_hongbaorl);
        timeLimitLayout = (RelativeLayout) findViewById(R.id.invest_result_timelimitrl);
        timeLayout = (RelativeLayout) findViewById(R.id.invest_result_timerl);
        tqMoneyView = (TextView) findViewById(R.id.inverst_result_tq_money);
        tqProfitView = (TextView) findViewById(R.id.inverst_result_tq_profit);
        tqLayout = (RelativeLayout) findViewById(R.id.inverst_result_tq_rl);
    }

    private void bindListeners() {
        backLayout.setOnClickListener(new InvestResultCloseListener(this));
        againButton.setOnClickListener(new InvestResultHbListener(this));
        rightTextView.setOnClickListener(new InvestResultRecordClickListener(this));
        serviceView.setOnClickListener(new InvestResultDialogClickListener(this));
        tqLayout.setOnClickListener(new InvestResultDetailClickListener(this));
    }

    private void showResult() {
        // isNewbor 1 hides the term row. 3 hides the time row and says interest starts on the
        // lending day. Any other value, including the default 0, hides the time row and says
        // interest starts when funding completes. A timeLimit of "30" is shown as "30天".
        if (isNewbor == 1) {
            timeLimitLayout.setVisibility(View.GONE);
        } else if (isNewbor == 3) {
            timeLayout.setVisibility(View.GONE);
            timeLimitView.setText(timeLimit + "天");
            projectJixiView.setText("出借成功当日起息");
        } else {
            timeLayout.setVisibility(View.GONE);
            timeLimitView.setText(timeLimit + "天");
            projectJixiView.setText("募集成功当日开始计息");
        }

        // The isSuccess extra defaults to false. When it is true, the failure message replaces the
        // interest text set above, so this block must run after the isNewbor block.
        if (success) {
            againButton.setText("确定");
            projectLayout.setVisibility(View.GONE);
            tqLayout.setVisibility(View.GONE);
            projectMsgView.setText("交易失败");
            projectJixiView.setText(defeatedMsg);
            imageView.setBackgroundResource(R.mipmap.invest_defeated);

        } else {
            // The privilege row appears only when both reward states equal "1". Only the first
            // state is checked for empty, so the second must be present whenever the first is "1".
            if (!TextUtils.isEmpty(vipRewardState) && vipRewardState.equals("1") && vipRewardState1.equals("1")) {
                tqLayout.setVisibility(View.VISIBLE);
                tqMoneyView.setText(title);
                tqProfitView.setText(subtitle);
            } else {
                tqLayout.setVisibility(View.GONE);
            }
            // A count of 0 hides the red-packet row. Otherwise, for example, 5 is shown as "5元红包".
            if (hongbaoCount == 0) {
                hongbaoLayout.setVisibility(View.GONE);
            } else {
                hongbaoView.setText(hongbaoCount + "元红包");
            }
            // Runs after the count check, so hbType 1 re-shows the row and replaces its text with
            // the rate bonus. A quota of "1%" becomes "1%加息".
            if (hbType == 1) {
                hongbaoLayout.setVisibility(View.VISIBLE);
                hongbaoView.setText(interstQuota + "加息");
            }
            moneyView.setText(money + " 元");
            projectView.setText("" + project);
            // exceptS must be numeric text: a null value throws NullPointerException and other
            // non-numeric text throws NumberFormatException before the yuan suffix is added.
            exceptsView.setText(DecimalFormatter.getInstance()
                    .format2Decimals(Double.parseDouble(exceptS)) + " 元");
            // time is epoch milliseconds as text. It is parsed to a Long and shown as yyyy-MM-dd
            // HH:mm in the device's default time zone. When the extra is absent, the time view
            // keeps its layout text.
            if (time != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Long longt = new Long(time);
                Date dat = new Date(longt);
                String data2 = sdf.format(dat);
                timeView.setText(data2);


            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        AppContext.removeActivity(this);
    }
}
