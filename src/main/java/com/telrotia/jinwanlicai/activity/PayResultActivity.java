/*
 * Shows the outcome of a recharge from two Intent extras, "isSuccess" and "money". On success it
 * shows the amount with a success icon and posts a "refreshBank" StringValue on the default
 * EventBus so subscribers can reload bank data. Otherwise it shows a processing state with the
 * sure button and notice visible and the message row hidden. The button and link listeners are
 * attached in both cases, and the activity joins the AppContext registry while it is alive.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.event.StringValue;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.OnlineServicePopup;

public class PayResultActivity extends BaseActivity {

    private TextView defeatedView;
    private Button sureButton;
    private TextView rechargeRecordView;
    private Button watchButton;
    private Button investButton;
    private TextView msgView;
    private ImageView iconView;
    private TextView serviceView;
    private LinearLayout msgLayout;
    private TextView moneyView;
    private RelativeLayout moneyLayout;
    /**
     * Stored in onCreate before showResult, which reads its extras.
     */
    private Intent intent;
    OnlineServicePopup dialog;
    /**
     * A missing extra defaults to false, so the screen shows the processing state.
     */
    private boolean isSuccess;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        this.setContentView(R.layout.activity_play_success);
        intent = getIntent();
        initViews();
        // Views must exist before showResult changes their visibility and text.
        showResult();

    }

    private void initViews() {
        defeatedView = (TextView) findViewById(R.id.play_success_defeated);
        sureButton = (Button) findViewById(R.id.play_success_sure);
        watchButton = (Button) findViewById(R.id.play_success_watch);
        investButton = (Button) findViewById(R.id.play_success_inverst);
        sureButton = (Button) findViewById(R.id.play_success_sure);
        msgView = (TextView) findViewById(R.id.play_success_msg);
        iconView = (ImageView) findViewById(R.id.play_success_iv);
        serviceView = (TextView) findViewById(R.id.play_success_service);
        moneyView = (TextView) findViewById(R.id.play_success_money);
        rechargeRecordView = (TextView) findViewById(R.id.play_success_txtRechargeRecord);
        msgLayout = (LinearLayout) findViewById(R.id.play_success_ll);
        moneyLayout = (RelativeLayout) findViewById(R.id.play_success_moneyrl);

    }

    private void showResult() {
        // May be null when the extra is absent; only the success branch shows it.
        String money = intent.getStringExtra("money");
        isSuccess = intent.getBooleanExtra("isSuccess", false);
        if (isSuccess) {
            moneyLayout.setVisibility(View.VISIBLE);
            moneyView.setText(money + "元");
            msgView.setText("充值成功");
            iconView.setBackgroundResource(R.mipmap.invest_success1);
            //自己定义带字符串参数的消息体
            org.greenrobot.eventbus.EventBus.getDefault().post(new StringValue("refreshBank"));
        } else {
            // In the non-success branch the sure button and the defeated notice are shown and the
            // message row is hidden.
            sureButton.setVisibility(View.VISIBLE);
            defeatedView.setVisibility(View.VISIBLE);
            msgView.setText("交易处理中");
            iconView.setBackgroundResource(R.mipmap.chulizhong);
            msgLayout.setVisibility(View.GONE);
        }
        // Listeners are attached whatever the outcome, including to views the success branch
        // leaves as laid out.
        sureButton.setOnClickListener(new PayResultCloseListener(this));
        serviceView.setOnClickListener(new PayResultDialogListener(this));
        watchButton.setOnClickListener(new PayResultChargeBroadcastListener(this));
        investButton.setOnClickListener(new PayResultHomeClickListener(this));
        //充值记录
        rechargeRecordView.setOnClickListener(new PayResultRecordClickListener(this));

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
        // Pairs with addActivity in onCreate.
        AppContext.removeActivity(this);
    }

}
