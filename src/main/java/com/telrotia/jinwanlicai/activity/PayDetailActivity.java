/*
 * Runs the payment confirmation step for an order, where the user enters an SMS code and a trading
 * password. onCreate reads the order details from the Intent, shows the amounts, requests the
 * order's pay data and starts a three-minute resend countdown. On confirm, checkInput validates
 * the fields before requestToPay posts them. Other request methods fetch the bank card, repay,
 * poll the result and invest, and each hands its response to a dedicated callback. Every request
 * is tagged with the activity, so onDestroy cancels them all and stops the timer.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.AppUtil;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;
import com.telrotia.jinwanlicai.view.LoadingDialog;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.telrotia.jinwanlicai.view.OnlineServicePopup;

public class PayDetailActivity extends AppCompatActivity {

    private RelativeLayout backLayout;
    private TextView serviceView;
    TextView orderNumberView;
    TextView bankCardView;
    TextView bankPhoneView;
    private TextView buyView;
    private TextView accountMoneyView;
    private TextView hbMoneyView;
    private RelativeLayout hbMoneyLayout;
    TextView payView;
    private EditText verifyCodeEdit;
    TextView timeView;
    LinearLayout timeLayout;
    TextView repayOrderView;
    private EditText dealPasswordEdit;
    private Button confirmButton;
    private TextView forgetPasswordView;
    /**
     * Not set in this class; requestRepay reads it, so it must be assigned before that call.
     */
    PersonBankBean personBank;
    int unusedCode;
    String orderNumber;
    /**
     * Appended to the API host as the request path in requestRepay.
     */
    String repayPath;
    /**
     * Sent with the payment request to pair the entered code with the code that was issued.
     */
    String codeToken;
    private String markId;
    String inputMoney;
    String expectedMoney;
    String markName;
    /**
     * Created in startCountDown; onDestroy cancels it.
     */
    CountDownTimer countDownTimer;
    OnlineServicePopup dialog;
    private String accountMoney;
    private String payType;
    /**
     * Always a decimal string, because it is built from an int extra that defaults to 0.
     */
    String hbCount;
    private String hbId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        payType = getIntent().getStringExtra("pay");
        // The int extra becomes a string, so an absent value reads as "0" and showInfo hides the
        // red-packet row.
        hbCount = getIntent().getIntExtra("hbCount", 0) + "";
        accountMoney = getIntent().getStringExtra("accountMoney");
        inputMoney = getIntent().getStringExtra("input");
        markId = getIntent().getStringExtra("markId");
        markName = getIntent().getStringExtra("markName");
        expectedMoney = getIntent().getStringExtra("expected");
        hbId = getIntent().getStringExtra("hbID");
        orderNumber = getIntent().getStringExtra("order_number");
        // Replaces a null or empty id with "" so requestInvest always sends a hongbaoArray value.
        if (TextUtils.isEmpty(hbId)) {
            hbId = "";
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The order matters: extras are read first, views are found next because showInfo writes
        // to them, and listeners come last.
        initViews();
        showInfo();
        initListeners();
    }

    private void initListeners() {
        backLayout.setOnClickListener(new PayDetailBackClickListener(this));
        serviceView.setOnClickListener(new PayDetailPopupClickListener(this));
        repayOrderView.setOnClickListener(new PayDetailResendClickListener(this));
        confirmButton.setOnClickListener(new PayDetailNetworkClickListener(this));
        forgetPasswordView.setOnClickListener(new PayDetailForgetSafePassClickListener(this));
    }

    private void showInfo() {
        buyView.setText(inputMoney + "元");
        // Shows the smaller of the two amounts as the balance deduction. For input 500 and balance
        // 200 it shows "-200元", and for input 100 it shows "-100元". Both extras must parse as
        // numbers.
        if (Double.parseDouble(inputMoney) >= Double.parseDouble(accountMoney)) {
            accountMoneyView.setText("-" + accountMoney + "元");
        } else {
            accountMoneyView.setText("-" + inputMoney + "元");
        }
        if (hbCount == null || hbCount.equals("0")) {
            hbMoneyLayout.setVisibility(View.GONE);
        } else {
            hbMoneyLayout.setVisibility(View.VISIBLE);
            hbMoneyView.setText("-" + hbCount + "元");
        }
        orderNumberView.setText(orderNumber);
        // Sends the pay-order request and starts the resend countdown together, once the order
        // number is on screen.
        requestPayOrder();
        startCountDown();

    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.pay_detail_rel_back);
        serviceView = (TextView) findViewById(R.id.pay_detail_txt_service);
        orderNumberView = (TextView) findViewById(R.id.pay_detail_txt_order_number);
        bankCardView = (TextView) findViewById(R.id.pay_detail_txt_bank_card);
        bankPhoneView = (TextView) findViewById(R.id.pay_detail_txt_bank_phone);
        buyView = (TextView) findViewById(R.id.pay_detail_txt_buy);
        accountMoneyView = (TextView) findViewById(R.id.pay_detail_txt_account_money);
        hbMoneyView = (TextView) findViewById(R.id.pay_detail_txt_hb_money);
        hbMoneyLayout = (RelativeLayout) findViewById(R.id.pay_detail_rel_hb_money);
        payView = (TextView) findViewById(R.id.pay_detail_txt_pay);
        verifyCodeEdit = (EditText) findViewById(R.id.pay_detail_edt_verification_code);
        timeView = (TextView) findViewById(R.id.pay_detail_txt_time);
        timeLayout = (LinearLayout) findViewById(R.id.pay_detail_line_time);
        repayOrderView = (TextView) findViewById(R.id.pay_detail_txt_repay_order);
        dealPasswordEdit = (EditText) findViewById(R.id.pay_detail_edt_deal_password);
        confirmButton = (Button) findViewById(R.id.pay_detail_btn_confirm_pay);
        forgetPasswordView = (TextView) findViewById(R.id.pay_detail_txt_forget_password);
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // 3 × 60 × 1000 = 180000 ms, counted down in 1000 ms ticks.
        long time = 3 * 60 * 1000;

        // Hides the resend link and shows the timer while the countdown runs.
        repayOrderView.setVisibility(View.GONE);
        timeLayout.setVisibility(View.VISIBLE);

        countDownTimer = new PayDetailCountDownTimer(this, time, 1000L);
        countDownTimer.start();
    }


    /**
     * 获取存管银行卡
     */
    final void requestRecharge() {
        LoadingDialog2 loadingDialog2 = new LoadingDialog2(PayDetailActivity.this);
        loadingDialog2.startLoading();
        // Posts to the same rechargeTo endpoint as the bank card screen, but with its own
        // callback.
        String loginToken = AppTokenPrefs.getAppString(PayDetailActivity.this, "loginToken", "");
        HttpClient
                .post()
                .url("https://api.lending.example/rest/rechargeTo")
                .tag(PayDetailActivity.this)
                .addParams("token", loginToken)
                .build()
                .execute(new PayDetailPersonBankCallback(this, loadingDialog2));
    }

    /**
     * personBank and repayPath must be non-null here. The bank card fields and the order number
     * are sent with the login token, and payType is sent under the money key.
     */
    final void requestRepay() {
        String loginToken = AppTokenPrefs.getAppString(PayDetailActivity.this, "loginToken", "");
        HttpClient
                .post()
                .url("https://api.lending.example" + repayPath)
                .tag(PayDetailActivity.this)
                .addParams("token", loginToken)
                .addParams("userId", personBank.getUserId())
                .addParams("idNo", personBank.getCardId())
                .addParams("realName", personBank.getRealName())
                .addParams("cardNo", personBank.getCardNo())
                .addParams("orderNo", orderNumber)
                .addParams("appVersion", AppUtil.getVersionName(PayDetailActivity.this))
                .addParams("money", payType)
                .build()
                .execute(new PayDetailOrderCallback(this));
    }

    /**
     * Takes only the token and the order number; PayDetailQuickPlayCallback handles the reply.
     */
    final void requestPayOrder() {
        String loginToken = AppTokenPrefs.getAppString(PayDetailActivity.this, "loginToken", "");
        HttpClient
                .post()
                .url("https://api.lending.example/rest/payOrder")
                .tag(PayDetailActivity.this)
                .addParams("token", loginToken)
                .addParams("orderNo", orderNumber)
                .build()
                .execute(new PayDetailQuickPlayCallback(this));
    }

    /**
     * 检查输入
     */
    final void checkInput() {
        if (verifyCodeEdit.getText() == null || verifyCodeEdit.getText().toString().equals("")) {
            SafeToast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show2();
        } else {
            if (verifyCodeEdit.getText().toString().length() < 6) {
                SafeToast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show2();
            } else {
                //检查交易密码
                if (dealPasswordEdit.getText() == null || dealPasswordEdit.getText().toString().equals("")) {
                    SafeToast.makeText(this, "请输入交易密码", Toast.LENGTH_SHORT).show2();
                } else {
                    //网络请求事件
                    requestToPay();
                }
            }
        }
    }

    /**
     * 请求支付
     */
    private void requestToPay() {
        LoadingDialog2 loadingDialog2 = new LoadingDialog2(PayDetailActivity.this);
        loadingDialog2.startLoading();

        String loginToken = AppTokenPrefs.getAppString(PayDetailActivity.this, "loginToken", "");

        HttpClient
                .post()
                .url("https://api.lending.example/rest/toPayRongbao")
                .tag(PayDetailActivity.this)
                .addParams("token", loginToken)
                .addHeader("version", AppUtil.getVersionName(this))
                .addParams("orderNo", orderNumber)
                .addParams("codeToken", codeToken)
                .addParams("checkCode", verifyCodeEdit.getText().toString())
                .addParams("payPassword", dealPasswordEdit.getText().toString())
                .build()
                .execute(new PayDetailCallback(this, loadingDialog2));
    }

    /**
     * 查询支付结果
     */
    final void requestPayResult() {
        String loginToken = AppTokenPrefs.getAppString(PayDetailActivity.this, "loginToken", "");
        // Uses LoadingDialog with show(), unlike the LoadingDialog2 used by the other requests;
        // the dialog is handed to the polling callback.
        LoadingDialog loadingDialog = new LoadingDialog(PayDetailActivity.this);
        loadingDialog.show();
        HttpClient
                .post()
                .url("https://api.lending.example/rest/payResult")
                .tag(PayDetailActivity.this)
                .addParams("token", loginToken)
                .addParams("orderNo", orderNumber)
                .build()
                .execute(new PayDetailPollCallback(this, loadingDialog));
    }


    /**
     * markId is appended to the URL path. The trading password is read from the same field
     * checkInput validated, and hbId is "" when no red packet was chosen.
     */
    public void requestInvest() {
        //投资
        String loginToken = AppTokenPrefs.getAppString(PayDetailActivity.this, "loginToken", "");
        HttpClient
                .post()
                .url("https://api.lending.example/rest/investDoH/" + markId)
                .tag(PayDetailActivity.this)
                .addParams("tenderMoney", inputMoney)
                .addParams("safepwd", dealPasswordEdit.getText().toString())
                .addParams("clientType", "1")
                .addParams("hongbaoArray", hbId)
                .addParams("token", loginToken)
                .build()
                .execute(new PayDetailInvestCallback(this));
    }

    /**
     * 登录其他设备提示Dialog
     */
    private void showLoginElsewhereDialog() {
        final CancelMessageDialog cancelDialog = new CancelMessageDialog(this, R.style.ActionSheetDialogStyle);
        cancelDialog.setTitle("您的账户已被其他设备登录。若非本人操作，则密码可能已泄露，建议重新登录时修改登录密码");
        cancelDialog.setMessage("重新登录");
        cancelDialog.setConfirmText("忽略");
        // Only the message ("重新登录") button gets a listener here; "忽略" just dismisses.
        cancelDialog.getMessageButton().setOnClickListener(new PayDetailLoginClickListener(this, cancelDialog));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消本页面的请求
        HttpClient.getInstance().cancelTag(this);
        // countDownTimer is null only if onCreate stopped before startCountDown ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
