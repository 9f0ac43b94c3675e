/*
 * Shows the recharge screen: it reads the balance text and a bank-card bean from the launching
 * intent, fills the views, and shows the bound card only when the bean's result code is "R0001".
 * On confirm, an empty amount gets a toast, an unbound account is sent to card binding, and a
 * bound one gets a recharge request built from the bean's card details. onCreate must read the
 * extras before initViews and initBankCard, because both write them into views. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy; while registered, a "finish"
 * string event closes it.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.event.StringHolder;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.AppUtil;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.telrotia.jinwanlicai.view.OnlineServicePopup;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivity {

    private RelativeLayout backLayout;
    private TextView rechargeRecordText;
    private TextView accountRemainText;
    private RelativeLayout bankCardLayout;
    private TextView bankNameText;
    private ImageView bankIcon;
    private TextView bankLimitText;
    private TextView bankLimitExplainText;
    private EditText amountInput;
    private TextView problemText;
    private Button confirmButton;
    private TextView serviceText;

    private String totalIncome;
    /**
     * Stays false unless showBankCard sees "R0001", so with a missing bean or an unknown code,
     * confirming routes to card binding rather than to a request.
     */
    private boolean bankBound = false;
    PersonBankBean bankBean;
    LoadingDialog2 loadingDialog;
    OnlineServicePopup popupDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        MobclickAgent.onEvent(this, "12");
        AppContext.addActivity(this);
        EventBus.getDefault().register(this);
        // Read before initViews, which appends "元" to it and shows it as the balance.
        totalIncome = getIntent().getStringExtra("totalIncome");
        bankBean = (PersonBankBean) getIntent().getSerializableExtra("bank_bean");
        initViews();
        initBankCard();
        initListeners();
    }

    private void initListeners() {
        serviceText.setOnClickListener(new RechargeSheetClickListener(this));
        backLayout.setOnClickListener(new FinishClickListener(this));
        rechargeRecordText.setOnClickListener(new RechargeRecordClickListener(this));
        bankLimitExplainText.setOnClickListener(new LimitLinkClickListener(this));
        problemText.setOnClickListener(new RechargeTipClickListener(this));
        confirmButton.setOnClickListener(new NetworkCheckClickListener(this));
    }

    /**
     * Runs after initViews, because showBankCard writes into the views found there.
     */
    private void initBankCard() { showBankCard(); }

    private void initViews() {
        backLayout = findViewById(R.id.recharge_rel_back);
        rechargeRecordText = findViewById(R.id.recharge_txt_recharge_record);
        serviceText = findViewById(R.id.recharge_service);
        accountRemainText = findViewById(R.id.recharge_txt_account_remain);
        bankCardLayout = findViewById(R.id.recharge_rel_bank_card);
        bankNameText = findViewById(R.id.recharge_txt_bank_name);
        bankIcon = findViewById(R.id.recharge_image_bank_icon);
        bankLimitText = findViewById(R.id.recharge_txt_bank_limit);
        bankLimitExplainText = findViewById(R.id.recharge_txt_bank_limit_explain);
        amountInput = findViewById(R.id.recharge_edt_input);
        problemText = findViewById(R.id.recharge_txt_problem);
        confirmButton = findViewById(R.id.recharge_btn_confirm);

        accountRemainText.setText(totalIncome + "元");
    }

    /**
     * Only "R0001" and "M00010" change anything; any other code, or a null bean, leaves bankBound
     * false and the views as the layout defines them.
     */
    private void showBankCard() {
        if (bankBean != null) {
            switch (bankBean.getRcd()) {
                case "R0001":
                    bankBound = true;
                    String cardNum = bankBean.getCardNo();
                    // Shows the last four characters of the card number, e.g. card
                    // "6222020012345678" with bank name "X" becomes "X（尾号5678）".
                    bankNameText.setText(bankBean.getBankName() + "（尾号" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + "）");
                    bankLimitText.setVisibility(View.VISIBLE);
                    bankLimitText.setText(bankBean.getBankLimit());
                    // Builds a drawable name from the bank id, e.g. id "ICBC" gives "bank_icbc";
                    // getIdentifier returns 0 when no mipmap has that name.
                    String bankStr = "bank_" + bankBean.getBankId().toLowerCase();
                    int bankIconId = getResources().getIdentifier(bankStr, "mipmap", getPackageName());
                    Glide.with(this).load(Integer.valueOf(bankIconId)).into(bankIcon);
                    bankCardLayout.setVisibility(View.VISIBLE);
                    break;
                case "M00010":
                    // 未绑卡
                    bankBound = false;
                    bankCardLayout.setVisibility(View.GONE);
                    bankLimitText.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called only from onConfirm after bankBound and a non-null bankBean are confirmed, so the
     * bean getters below have data. The loading dialog is created once and reused on later
     * submissions; RechargeOrderCallback is given the amount as well as the activity.
     */
    private void submitRecharge(final String money) {
        // Falls back to an empty token when no login token is stored.
        String token = AppTokenPrefs.getAppString(this, "loginToken", "");
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        loadingDialog.startLoading();
        HttpClient.post()
                .url("https://api.app.example/rest/rechargeSaveHnew")
                .tag(this)
                .addParams("token", token)
                .addParams("userId", bankBean.getUserId() + "")
                .addParams("idNo", bankBean.getCardId() + "")
                .addParams("realName", bankBean.getRealName() + "")
                .addParams("cardNo", bankBean.getCardNo() + "")
                .addParams("userAccountRecharge.money", money + "")
                .addParams("appVersion", "android-" + AppUtil.getVersionName(this))
                .build().execute(new RechargeOrderCallback(this, money));
    }

    /**
     * Only emptiness is checked here; the amount text is passed on as typed.
     */
    final void onConfirm() {
        String money = amountInput.getText().toString();
        if (TextUtils.isEmpty(money)) {
            SafeToast.makeText(this, "请输入充值金额", Toast.LENGTH_LONG).show2();
        } else if (!bankBound) {
            // Hands the entered amount to the card-binding screen under "pay" and closes this
            // screen, so returning does not land back here.
            Intent intent = new Intent(this, TiedCardActivity.class);
            intent.putExtra("flag", "mine");
            intent.putExtra("pay", money);
            startActivity(intent);
            finish();
        } else {
            // bankBound is set only inside the non-null-bean branch of showBankCard, so this check
            // is a second guard for the same condition.
            if (bankBean != null) { submitRecharge(money); }
        }
    }

    /**
     * Delivered on the main thread, so finish can be called directly; any value other than
     * "finish" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void materialEvent(StringHolder eventHolder) {
        switch (eventHolder.getValue()) {
            case "finish":
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Each pause and resume is reported to the analytics agent, keeping the two calls paired with
     * onResume.
     */
    @Override
    public void onPause() { MobclickAgent.onPause(this); super.onPause(); }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * Undoes onCreate's registration with AppContext and EventBus, so events are no longer sent to
     * a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.removeActivity(this);
        EventBus.getDefault().unregister(this);
    }
}
