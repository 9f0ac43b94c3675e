/*
 * Runs the quick-pay step for one order: on open it shows the order number, requests the order's
 * details and starts a three-minute code countdown. The user types a verification code and a
 * trading password; the confirm listener leads to validateAndPay, which checks both fields before
 * posting them with the order number and codeToken. Other methods fetch bank info, submit the
 * quick-pay request and query the pay result, each handing this activity to its own callback.
 * Every request is tagged with this activity and cancelled in onDestroy along with the timer.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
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

public class QuicklyPayActivity extends BaseActivity {
    private RelativeLayout backLayout;
    private TextView serviceView;
    TextView payView;
    TextView bankNameView;
    ImageView bankIconView;
    TextView bankPhoneView;
    TextView orderNumberView;
    private EditText verificationCodeEdit;
    TextView timeView;
    LinearLayout timeLayout;
    Button repayOrderButton;
    private EditText dealPasswordEdit;
    private Button confirmButton;
    private TextView forgetPasswordView;
    /**
     * Value of the "pay" extra, sent as the money parameter in submitQuickPay.
     */
    private String payType;


    String extraText;
    PersonBankBean bankBean;
    /**
     * Order number from the intent; shown on screen and sent with the order, pay, confirm and
     * result requests.
     */
    String orderNumber;
    String bankId;

    int timerState;
    CountDownTimer countDownTimer;

    OnlineServicePopup loadingDialog;

    /**
     * Path appended to the base address in submitQuickPay; it has to be set before that call.
     */
    String apiPath;
    /**
     * Sent as the codeToken parameter in confirmRongbaoPay together with the typed verification
     * code.
     */
    String codeToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickly_play);
        AppContext.addActivity(this);
        payType = getIntent().getStringExtra("pay");
        orderNumber = getIntent().getStringExtra("order_number");
        bankId = getIntent().getStringExtra("bank_id");
        // Keeps the soft keyboard closed on entry even though the screen has edit fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must run before setupOrder and initListeners, which both use the view fields it fills;
        // in the other order they would throw NullPointerException.
        findViews();

        setupOrder();
        initListeners();
    }

    /**
     * 显示订单号，请求订单信息并开始倒计时
     */
    private void setupOrder() {
        // The order request and the countdown both start as soon as the screen opens, without
        // waiting for user input.
        orderNumberView.setText(orderNumber);
        requestPayOrder();
        startCountdown();
    }

    /**
     * 点击监听
     */
    private void initListeners() {
        backLayout.setOnClickListener(new QuicklyPayBackListener(this));
        serviceView.setOnClickListener(new ShowSheetClickListener(this));
        forgetPasswordView.setOnClickListener(new ForgetPassClickListener3(this));
        repayOrderButton.setOnClickListener(new ShowCodeClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    private void findViews() {
        backLayout = (RelativeLayout) findViewById(R.id.quickly_pay_rel_back);
        serviceView = (TextView) findViewById(R.id.quickly_pay_txt_service);
        payView = (TextView) findViewById(R.id.quickly_pay_txt_pay);
        bankNameView = (TextView) findViewById(R.id.quickly_pay_bank_name);
        bankIconView = (ImageView) findViewById(R.id.quickly_pay_bank_icon);
        bankPhoneView = (TextView) findViewById(R.id.quickly_pay_bank_phone);
        orderNumberView = (TextView) findViewById(R.id.quickly_pay_order_number);
        verificationCodeEdit = (EditText) findViewById(R.id.quickly_pay_edt_verification_code);
        timeView = (TextView) findViewById(R.id.quickly_pay_txt_time);
        timeLayout = (LinearLayout) findViewById(R.id.quickly_pay_line_time);
        repayOrderButton = (Button) findViewById(R.id.quickly_pay_txt_repay_order);
        dealPasswordEdit = (EditText) findViewById(R.id.quickly_pay_edt_deal_password);
        confirmButton = (Button) findViewById(R.id.quickly_pay_btn_confirm_pay);
        forgetPasswordView = (TextView) findViewById(R.id.quickly_pay_txt_forget_password);
        LinearLayout quicklyPayLayout = (LinearLayout) findViewById(R.id.quickly_pay_ll);
        TextView inverstMoneyView = (TextView) findViewById(R.id.quickly_pay_inverst_money);
        TextView inverstUserMoneyView = (TextView) findViewById(R.id.quickly_pay_inverst_user_money);
        TextView quicklyPayHongbaoView = (TextView) findViewById(R.id.quickly_pay_quickly_pay_hongbao);
    }

    /**
     * 倒计时的设置
     */
    private void startCountdown() {
        // The repay-order button is hidden while the countdown area is shown.
        repayOrderButton.setVisibility(View.GONE);
        timeLayout.setVisibility(View.VISIBLE);
        // 180000 ms total with 1000 ms ticks gives 180 ticks, three minutes; the timer is kept in
        // a field so onDestroy can cancel it.
        countDownTimer = new CodeCountdownTimer(this, 180000L, 1000L);
        countDownTimer.start();
    }

    /**
     * 发送网络请求
     */
    final void requestRecharge() {
        // The loading dialog is started before the request and passed to BankInfoCallback together
        // with this activity.
        final LoadingDialog2 loadingDialog2 = new LoadingDialog2(this);
        loadingDialog2.startLoading();
        // An empty string is sent as the token when no loginToken is stored.
        String token = AppTokenPrefs.getAppString(this, "loginToken", "");
        HttpClient.post().url("https://api.lending.example/rest/rechargeTo")
                .tag(this)
                .addParams("token", token)
                .build().execute(new BankInfoCallback(this, loadingDialog2));
    }

    /**
     * 提交快捷支付请求
     */
    final void submitQuickPay() {
        String token = AppTokenPrefs.getAppString(this, "loginToken", "");
        // bankBean must be non-null before this runs, since the first getter call on it would
        // throw NullPointerException; apiPath supplies the endpoint and payType is sent as money.
        HttpClient.post().url("https://api.lending.example" + apiPath)
                .tag(this)
                .addParams("token", token)
                .addParams("userId", bankBean.getUserId())
                .addParams("idNo", bankBean.getCardId())
                .addParams("realName", bankBean.getRealName())
                .addParams("cardNo", bankBean.getCardNo())
                .addParams("orderNo", orderNumber)
                .addParams("appVersion", AppUtil.getVersionName(this))
                .addParams("money", payType)
                .build().execute(new OrderCallback(this));
    }

    /**
     * 提交订单请求
     */
    final void requestPayOrder() {
        // Sends only the token and order number; OrderCallback is not used here,
        // QuickPayInfoCallback is.
        String token = AppTokenPrefs.getAppString(this, "loginToken", "");
        HttpClient.post().url("https://api.lending.example/rest/payOrder")
                .tag(this)
                .addParams("token", token)
                .addParams("orderNo", orderNumber)
                .build().execute(new QuickPayInfoCallback(this));
    }

    /**
     * 判断验证码和交易密码是否为空，并发送网络请求
     */
    final void validateAndPay() {
        // The code is checked before the password, so with both empty only 请输入验证码 is shown.
        // Example: code "123456" and an empty password shows 请输入交易密码 and sends nothing. A field
        // holding only spaces counts as filled.
        if (verificationCodeEdit.getText() != null && !verificationCodeEdit.getText().toString().equals("")) {
            if (dealPasswordEdit.getText() != null && !dealPasswordEdit.getText().toString().equals("")) {
                confirmRongbaoPay();
            } else {
                SafeToast.makeText(QuicklyPayActivity.this, "请输入交易密码", Toast.LENGTH_SHORT).show2();
            }
        } else {
            SafeToast.makeText(QuicklyPayActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show2();
        }
    }

    /**
     * 发送网络请求
     */
    private void confirmRongbaoPay() {
        // The app version goes out as a header here, not as a form parameter; code and password
        // are sent exactly as typed, untrimmed.
        final LoadingDialog2 loadingDialog2 = new LoadingDialog2(this);
        loadingDialog2.startLoading();
        String token = AppTokenPrefs.getAppString(this, "loginToken", "");
        HttpClient.post().url("https://api.lending.example/rest/toPayRongbao")
                .tag(this)
                .addParams("token", token)
                .addHeader("version", AppUtil.getVersionName(this))
                .addParams("codeToken", codeToken)
                .addParams("orderNo", orderNumber)
                .addParams("checkCode", verificationCodeEdit.getText().toString())
                .addParams("payPassword", dealPasswordEdit.getText().toString()).build().execute(new QuicklyPayCallback(this, loadingDialog2));
    }

    /**
     * 询问充值结果
     */
    final void queryPayResult() {
        // Uses LoadingDialog with show(), unlike the LoadingDialog2 in the other requests; the
        // dialog goes to PayResultCallback.
        String token = AppTokenPrefs.getAppString(this, "loginToken", "");
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HttpClient.post().url("https://api.lending.example/rest/payResult")
                .tag(this)
                .addParams("token", token)
                .addParams("orderNo", orderNumber)
                .build().execute(new PayResultCallback(this, loadingDialog));
    }

    /**
     * 在其他地方登录的弹窗
     */
    private void showLoginElsewhereDialog() {
        CancelMessageDialog cancelDialog = new CancelMessageDialog(this, R.style.ActionSheetDialogStyle);
        cancelDialog.setTitle("您的账户已被其他设备登录。若非本人操作，则密码可能已泄露，建议重新登录时修改登录密码");
        cancelDialog.setMessage("重新登录");
        cancelDialog.setConfirmText("忽略");
        cancelDialog.getMessageButton().setOnClickListener(new LoginDialogClickListener2(this, cancelDialog));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request in this class is tagged with this activity, so this drops any that are
        // still pending.
        HttpClient.getInstance().cancelTag(this);
        // A CountDownTimer keeps ticking after the activity is gone unless cancelled; the null
        // check covers an onCreate that never reached startCountdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
