/*
 * Withdrawal screen: onCreate registers the activity with AppContext, logs an analytics event,
 * binds views and listeners, shows the available balance passed in the intent, and immediately
 * requests the recharge status. A broadcast receiver registered while binding views repeats that
 * status request whenever its broadcast arrives, and is unregistered in onDestroy, which also
 * broadcasts a notice tagged "cash" and removes the activity from AppContext. showCashInfo fills
 * bank and fee details from a UserCashBean and only then arms the submit button, whose path ends
 * in submitCash, which validates amount and password before posting them.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.UserCashBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.CashDialog;
import com.telrotia.jinwanlicai.view.IconFontTextView;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.telrotia.jinwanlicai.view.MessageDialog3;
import com.telrotia.jinwanlicai.view.OnlineServicePopup;
import com.umeng.analytics.MobclickAgent;

public class CashActivity extends BaseActivity {
    private String phoneNo;
    private String totalIncome;
    private final String pageTitle = "提现";
    Handler handler = new CashHandler(this);
    private CashRefreshReceiver refreshReceiver;
    String cashPath;
    // 网络请求地址
    String cashUrl = "https://api.wealthapp.example/rest/cashTo";
    String rechargeUrl = "https://api.wealthapp.example/rest/rechargeTo";
    String safeTag;
    // 数据
    UserCashBean cashBean;
    int chargeTimes = 0;
    /* ------------ View ----------------- */

    TextView ableMoneyText; // 可提现资金
    EditText moneyInput; // 提现金额
    TextView bankText; // 银行卡信息
    Button submitButton; // 申请提现按钮
    private TextView serviceText; // 在线客服
    TextView chargedTimesText; // 已提现笔数信息
    ImageView bankIcon;
    IconFontTextView backIcon;
    private TextView titleText;
    RelativeLayout bundLayout;

    /* ------------- 加载条 ----------- */
    LoadingDialog2 loadingDialog;
    /* ---- 在线客服 popup ------ */
    OnlineServicePopup serviceDialog;
    /* ------------- 安全密码对话框 ----------- */
    private MessageDialog3 passwordDialog;
    /* ----------------提现确认dialog --- */
    CashDialog confirmDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with AppContext.removeActivity in onDestroy.
        AppContext.addActivity(this);
        setContentView(R.layout.activity_cash);

        MobclickAgent.onEvent(CashActivity.this, "11");

        // 1. 绑定视图
        bindViews();

        // 2. 绑定监听器
        bindClicks();

        // 3. 展示数据
        showAbleMoney();

        // 4. 请求充值状态
        requestChargeStatus(rechargeUrl);
    }

    // 绑定视图
    private void bindViews() {
        ableMoneyText = (TextView) findViewById(R.id.cash_able_money);
        moneyInput = (EditText) findViewById(R.id.cash_money_number);
        bankText = (TextView) findViewById(R.id.cash_bank);
        submitButton = (Button) findViewById(R.id.cash_action_submit);
        chargedTimesText = (TextView) findViewById(R.id.cash_charged_times);
        serviceText = (TextView) findViewById(R.id.cash_service);
        bankIcon = (ImageView) findViewById(R.id.cash_bank_icon);
        backIcon = (IconFontTextView) findViewById(R.id.cash_back);
        Intent intent = getIntent();
        // Either extra is null if the launcher omitted it; totalIncome is shown as is until
        // showCashInfo replaces it with the bean's able money.
        phoneNo = intent.getStringExtra("currentPhoneNo");
        totalIncome = intent.getStringExtra("totalIncome");
        IntentFilter filter = new IntentFilter("CashFragmentBroadCase");
        refreshReceiver = new CashRefreshReceiver();
        // This registration and the unregisterReceiver call in onDestroy form one lifetime pair.
        registerReceiver(refreshReceiver, filter);

        bundLayout = (RelativeLayout) findViewById(R.id.cash_bund);

        titleText = (TextView) findViewById(R.id.charge_and_cash_toolbar_title);
    }

    // 绑定事件监听器
    private void bindClicks() {
        titleText.setOnClickListener(new CashRecordClickListener(this));

        // 返回
        backIcon.setOnClickListener(new CashBackListener(this));

        // 在线客服
        serviceText.setOnClickListener(new CashBankDialogClickListener(this));
    }

    // 显示可提现资金
    private void showAbleMoney() {
        // Appending "" turns a null totalIncome into the text "null" instead of throwing.
        ableMoneyText.setText(totalIncome + "");
    }

    public void openForgetSafePass() {
        Intent intent = new Intent();
        intent.setClass(CashActivity.this, ForgetSafePassActivity.class);
        intent.putExtra("currentPhoneNo", phoneNo);
        // Request code 8078 identifies this launch when a result comes back.
        startActivityForResult(intent, 8078);
    }

    // 提现界面展示信息
    public void showCashInfo(UserCashBean bean) {
        // Any failure while resolving the bank logo, such as a null bank id, is logged and skipped
        // so the other details still render; getIdentifier yields 0 for an unknown name.
        try {
            // 加载银行图片
            int resID = getResources().getIdentifier("bank_" + bean.getBankId().toLowerCase(), "mipmap", getPackageName());
            bankIcon.setImageResource(resID);
        } catch (Exception e) {
            Log.v("提现","银行图片加载不出");
        }

        // Shows only the last four card digits, e.g. "1234567890" becomes "（尾号7890）"; the card
        // number needs at least four characters.
        bankText.setText(bean.getBankName() + "（尾号" + bean.getCardNo().substring(bean.getCardNo().length() - 4, bean.getCardNo().length()) + "）");
        Integer.parseInt(bean.getCashChargeTimes());
        // Builds HTML with this month's count in red; with user count "02", limit "3" and fee "2"
        // the text reads 本月已提现2笔，超过3笔，每笔收取2元手续费, the parse dropping the leading zero.
        String content = "本月已提现" +
                "<font color='#f52a2a'>" + Integer.parseInt(bean.getUserCashChargeTimes()) + "</font>"
                + "笔，超过"
                + bean.getCashChargeTimes() + "笔，每笔收取" + bean.getFeeFixed() + "元手续费";

        ableMoneyText.setText(bean.getAbleMoney() + "");
        chargedTimesText.setText(Html.fromHtml(content));

        // The submit button gets its listener only here, so this class gives it no action until
        // cash info has been shown.
        submitButton.setOnClickListener(new CashSubmitClickListener(this));
    }

    // 请求提现界面数据
    public void requestCashInfo(String url) {
         // Tagged with the activity so the request can be cancelled by tag.
         com.telrotia.jinwanlicai.okhttp.HttpClient.post()
                .url(url)
                .tag(this)
                .addParams("token", AppTokenPrefs.getAppString(CashActivity.this, "loginToken", ""))
                .build()
                .execute(new CashInfoCallback(this));
    }

    public void submitCash(String url, String money, String pass) {
        // Nothing is sent when validation fails; the toast from validateCashInput is the only
        // feedback.
        if (validateCashInput(money, pass)) {
            // The loading dialog is created and started only when none exists yet.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog2(this);
                loadingDialog.startLoading();
            }
             com.telrotia.jinwanlicai.okhttp.HttpClient.post()
                    .url(url)
                    .tag(this)
                    .addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                    .addParams("cashMoney", money)
                    .addParams("safepwd", pass)
                    .build()
                    .execute(new CashCallback(this));
        }
    }

    /**
     * Checks the amount before the password and shows one toast for the first empty field; e.g.
     * money "100" with pass "" shows the password prompt and returns false. Only non-null,
     * non-empty values for both return true.
     */
    public boolean validateCashInput(String money, String pass) {
        boolean result = false;
        if (money == null || money.equals("")) {
            SafeToast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show2();
        } else if (pass == null || pass.equals("")) {
            SafeToast.makeText(this, "请输入交易密码", Toast.LENGTH_SHORT).show2();
        } else {
            result = true;
        }
        return result;
    }

    public void requestChargeStatus(String url) {
         com.telrotia.jinwanlicai.okhttp.HttpClient.post()
                .url(url)
                 .tag(this)
                .addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                .build()
                .execute(new CashResponseCallback(this));
    }


    class CashRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast with the registered action reloads the recharge status through the
            // outer activity's URL.
            requestChargeStatus(CashActivity.this.rechargeUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must match the registerReceiver call in bindViews; Android throws when unregistering a
        // receiver that was never registered.
        unregisterReceiver(refreshReceiver);
        // Sent on every destroy, carrying Quickly set to "cash".
        Intent backintent = new Intent("LoginContentBroadCast");
        backintent.putExtra("Quickly", "cash");
        sendBroadcast(backintent);
        AppContext.removeActivity(this);
    }


    @Override
    public void onPause() {
        // Analytics session tracking: onPause and onResume report to MobclickAgent in pairs.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
}
