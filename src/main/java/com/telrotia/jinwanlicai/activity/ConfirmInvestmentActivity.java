/*
 * Lets the user confirm an investment in one project, whose id comes from the launching intent,
 * and submit it. onCreate binds the views, then starts three independent steps: the project and
 * red-packet data request (MarkInfoCallback hands the result to refreshInvestInfo), the bank card
 * display from the passed PersonBankBean, and the user request (UserInfoCallback fills user).
 * Typing an amount or returning from the red-packet picker recomputes the top-up amount in
 * calcPayAmount. The confirm button goes through onConfirmClick, which routes to card binding, a
 * recharge request, or the password dialog that ends in investWithPassword. EventBus events from
 * other screens can close this screen or reload its data.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.InvestMarkBean;
import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.bean.UserBean;
import com.telrotia.jinwanlicai.event.StringValue;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.DecimalFormatter;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;
import com.telrotia.jinwanlicai.view.CashDialog;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmInvestmentActivity extends BaseActivity {
    int projectId;
    InvestMarkBean investMark;
    /**
     * Only set to true, in refreshInvestInfo, once the project data has been shown.
     */
    boolean dataLoaded = false;
    List<InvestMarkBean.DataBean> hbList;
    List<InvestMarkBean.DataIncreaseInterestHbBean> interestHbList;
    /**
     * Yuan deducted by the chosen deduction red packets, as returned by the picker; calcPayAmount
     * subtracts it from the amount to pay.
     */
    int hbCount;
    /**
     * Interest-raise percentage of the chosen coupon; a value above zero means a coupon was
     * picked.
     */
    double interestCount;
    /**
     * False until showBankCard sees the bound-card code, so an absent bean or an unknown code
     * counts as no card.
     */
    private boolean hasBankCard = false;
    /**
     * Tells onConfirmClick whether to pass hbCount on to the card-binding screen.
     */
    boolean hbSelected = false;
    /**
     * Ids of the chosen red packets, sent as-is with the investment and to the card-binding
     * screen.
     */
    String hbIds = "";
    private PersonBankBean bankBean;
    CashDialog confirmDialog;
    DecimalFormatter moneyFormatter;
    UserBean user;
    InvestMarkBean.DataIncreaseInterestHbBean selectedInterestHb;

    private RelativeLayout backLayout;
    private TextView titleText;
    private TextView otherText;

    private TextView markNameText;
    private TextView yearYieldText;
    private TextView timeLimitText;
    private TextView remainUsableText;

    private TextView limitBuyText;
    private LinearLayout limitBuyLayout;

    EditText inputMoneyEdit;
    private TextView accountRemainText;
    private TextView inputRemainText;
    TextView expectedEarningText;
    private RelativeLayout hbChooseLayout;
    private LinearLayout hbUsableLayout;
    TextView hbNumberText;
    TextView hbDescText;
    private TextView hbTypeText;
    private LinearLayout bankLayout;
    private ImageView bankImage;
    private TextView bankNameText;
    private TextView bankTipText;
    TextView bankPayText;
    TextView hbSymbolText;
    private Button confirmButton;
    private TextView tipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        com.umeng.analytics.MobclickAgent.onEvent(this, "6");
        setContentView(R.layout.activity_confirm_investment);
        // Registered here and unregistered in onDestroy, so materialEvent only receives events
        // while this screen exists.
        EventBus.getDefault().register(this);
        // With no extra the id defaults to 0, and every request URL is still built from it.
        projectId = getIntent().getIntExtra("projectId", 0);
        bankBean = (PersonBankBean) getIntent().getSerializableExtra("bank_bean");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // findViews must run first, because initData and the listeners use the views and
        // refreshInvestInfo needs moneyFormatter, which is also created there.
        findViews();
        initData();
        bindClicks();
    }

    private void bindClicks() {
        backLayout.setOnClickListener(new ConfirmCloseListener(this));
        otherText.setOnClickListener(new LimitMoneyClickListener(this));
        inputRemainText.setOnClickListener(new MaxInvestClickListener(this));
        inputMoneyEdit.addTextChangedListener(new InvestAmountWatcher(this));
        hbUsableLayout.setOnClickListener(new HongbaoChooseClickListener(this));
        confirmButton.setOnClickListener(new InvestCheckClickListener(this));
    }

    private void initData() {
        // Code 1 marks the first load, the only one that rebuilds the red-packet summary; the
        // refresh event reloads with 2.
        loadInvestMark(1);
        showBankCard();
        loadUserInfo();
    }

    private void showBankCard() {
        if (bankBean != null) {
            // "R0001" means a card is bound and "M00010" means none; any other code leaves the
            // card area untouched.
            switch (bankBean.getRcd()) {
                case "R0001":
                    hasBankCard = true;
                    String cardNo = bankBean.getCardNo();
                    // Shows only the last four digits, e.g. a card ending 6789 gives the bank name
                    // followed by （尾号6789）, so the card number must have at least four characters.
                    String bankName = bankBean.getBankName() + "（尾号" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + "）";
                    bankNameText.setText(bankName);
                    bankTipText.setText(bankBean.getBankLimit());
                    // The icon is looked up by name, so bank id "ICBC" becomes the mipmap
                    // "bank_icbc"; getIdentifier returns 0 when no such resource exists.
                    String bankIconName = "bank_" + bankBean.getBankId().toLowerCase();
                    int resId = getResources().getIdentifier(bankIconName, "mipmap", getPackageName());
                    Glide.with(ConfirmInvestmentActivity.this).load(resId).into(bankImage);
                    break;
                case "M00010":
                    hasBankCard = false;
                    break;
            }
        }
    }

    private void loadInvestMark(int code) {
        String token = AppTokenPrefs.getAppString(this, "loginToken", "");
        HttpClient.post().url("https://api.invest-app.example/rest/poputInvestH/" + projectId)
                .addParams("token", token)
                .tag(this)
                .build().execute(new MarkInfoCallback(this, code));
    }

    /**
     * Called back with the loaded investMark; the fields shown before the code check are refreshed
     * on every load.
     */
    void refreshInvestInfo(int code) {
        dataLoaded = true;
        markNameText.setText(investMark.getBorrowName());
        titleText.setText("确认投资");
        yearYieldText.setText(moneyFormatter.format2Decimals(investMark.getApr()) + "%");//显示投资标题，利率
        timeLimitText.setText(investMark.getDatatime() + "天");//显示投资天数
        remainUsableText.setText(investMark.getBalance() + "元");//剩余金额
        //显示最大可投
        if (investMark.getMostAccount() == null || investMark.getMostAccount().equals("")) {
            limitBuyLayout.setVisibility(View.GONE);
        } else {
            limitBuyLayout.setVisibility(View.VISIBLE);
            limitBuyText.setText(moneyFormatter.formatInteger(Double.parseDouble(investMark.getMostAccount()))+"元");//填写最大可投
        }
        accountRemainText.setText(investMark.getAbleMoney()+"元");

        // A refresh (code 2) skips this block, so a selection shown by onActivityResult is not
        // overwritten.
        if (code == 1) {
            if (investMark.getUseHongbao() == 0 && investMark.getIsCoupon() == 0) {
                hbUsableLayout.setVisibility(View.GONE);
                hbTypeText.setVisibility(View.VISIBLE);
                hbTypeText.setText("此项目不支持使用");
            } else if (investMark.getData() != null && investMark.getDataIncreaseInterestHb() != null) {
                hbList = investMark.getData();
                interestHbList = investMark.getDataIncreaseInterestHb();
                if (hbList.size() == 0 && interestHbList.size() == 0) {
                    hbUsableLayout.setVisibility(View.GONE);
                    hbTypeText.setVisibility(View.VISIBLE);
                    hbTypeText.setText("暂无可用红包");
                } else {
                    hbUsableLayout.setVisibility(View.VISIBLE);
                    hbTypeText.setVisibility(View.GONE);
                    // The badge counts only the kinds the project accepts: both lists when
                    // deduction and coupon are allowed, deduction packets only when coupons are
                    // not, otherwise interest coupons only.
                    if (investMark.getUseHongbao() != 0 && investMark.getIsCoupon() != 0) {
                        hbNumberText.setText((hbList.size() + interestHbList.size()) + "");
                    } else if (investMark.getUseHongbao() != 0 && investMark.getIsCoupon() == 0) {
                        hbNumberText.setText(hbList.size() + "");
                    } else {
                        hbNumberText.setText(interestHbList.size() + "");
                    }
                    hbDescText.setText("个红包可用");
                }
            }
        }
    }

    private void findViews() {
        backLayout = findViewById(R.id.bar_rel_back);
        titleText = findViewById(R.id.bar_txt_title);
        otherText = findViewById(R.id.bar_txt_other);
        otherText.setText("限额说明");
        otherText.setVisibility(View.VISIBLE);

        markNameText = findViewById(R.id.confirm_invest_txt_mark_name);
        yearYieldText = findViewById(R.id.confirm_invest_txt_year_yield);
        timeLimitText = findViewById(R.id.confirm_invest_txt_time_limit);
        remainUsableText = findViewById(R.id.confirm_invest_txt_remain_usable_money);

        limitBuyText = findViewById(R.id.confirm_invest_txt_limit_buy_money);
        limitBuyLayout = findViewById(R.id.confirm_invest_line_limit_buy_money);

        inputMoneyEdit = findViewById(R.id.confirm_invest_edt_input_money);
        accountRemainText = findViewById(R.id.confirm_invest_txt_account_remain);
        inputRemainText = findViewById(R.id.confirm_invest_txt_input_remain);
        expectedEarningText = findViewById(R.id.confirm_invest_txt_expected_earning);

        hbChooseLayout = findViewById(R.id.confirm_invest_rel_hb_choose);
        hbUsableLayout = findViewById(R.id.confirm_invest_line_hb_usable);
        hbNumberText = findViewById(R.id.confirm_invest_txt_hb_number);
        hbDescText = findViewById(R.id.confirm_invest_txt_hb_desc);
        hbTypeText = findViewById(R.id.confirm_invest_txt_hb_type);

        bankLayout = findViewById(R.id.confirm_invest_line_bank);
        bankImage = findViewById(R.id.confirm_invest_image_bank);
        bankNameText = findViewById(R.id.confirm_invest_txt_bank_name);
        bankTipText = findViewById(R.id.confirm_invest_txt_bank_tip);
        bankPayText = findViewById(R.id.confirm_invest_txt_bank_pay);
        hbSymbolText = findViewById(R.id.confirm_invest_txt_hb_symbol);
        confirmButton = findViewById(R.id.confirm_invest_btn_confirm);
        tipText = findViewById(R.id.confirm_invest_txt_tip);
        confirmDialog = new CashDialog(this, R.style.ActionSheetDialogStyle);
        moneyFormatter = DecimalFormatter.getInstance();
    }

    /**
     * Does nothing until loadUserInfo has filled user, because the no-card branch reads the
     * real-name status.
     */
    public void onConfirmClick() {
        if (user == null) return;
        String inputText = inputMoneyEdit.getText().toString();
        if (inputText == null || inputText.equals("")) {
            SafeToast.makeText(this, "请填写投资金额", Toast.LENGTH_SHORT).show2();
        } else {
            // parseInt throws on input it cannot read as an int, such as a decimal amount.
            int m = Integer.parseInt(inputText);
            // Amounts must be at least 100 and a multiple of 100: 300 passes, 50 fails the first
            // check, 250 fails the second because 250 % 100 is 50.
            if (m < 100) {//起投金额不得少于 100
                SafeToast.makeText(this, "起投金额不得少于100", Toast.LENGTH_SHORT).show2();
            } else if (m % 100 != 0) {//如果投资金额除以100不是整数值
                SafeToast.makeText(this, "投资金额必须为100的整数倍", Toast.LENGTH_SHORT).show2();
            } else {
                // calcPayAmount keeps this text at "0" or the formatted top-up, and parseDouble
                // below relies on that.
                String valuePay = bankPayText.getText().toString();
                if (!hasBankCard) {//没有绑定银行卡之前
                    // A verified user (status 2) who needs no top-up can invest from the balance
                    // without a card; anyone else without a card is sent to bind one.
                    if (user.getRealStatus() != null && user.getRealStatus() == 2
                            && Double.parseDouble(valuePay) <= 0) {
                        //直接投资
                        showConfirmDialog(inputText);
                    } else {
                        SafeToast.makeText(this, "您未绑卡，完成首次充值后，自动绑卡", Toast.LENGTH_SHORT).show2();
                        // The binding screen always receives a positive amount, so a computed
                        // top-up of 0 is sent as 0.01.
                        String p = Double.parseDouble(valuePay) < 0.01 ? "0.01" : valuePay;
                        Intent intent = new Intent(this, TiedCardActivity.class);
                        intent.putExtra("flag", "invest");
                        intent.putExtra("markId", projectId + "");
                        intent.putExtra("markName", investMark.getBorrowName());
                        intent.putExtra("input", inputText);
                        intent.putExtra("expected", expectedEarningText.getText().toString());
                        intent.putExtra("pay", p);
                        if (hbSelected) intent.putExtra("hbCount", hbCount + "");
                        intent.putExtra("hbID", hbIds);
                        intent.putExtra("accountMoney", investMark.getAbleMoney());
                        startActivity(intent);
                    }
                } else {//绑定银行卡之后
                    // With a card, a shortfall is first recharged through PayOrderCallback;
                    // otherwise the password dialog opens straight away.
                    if (Double.parseDouble(valuePay) > 0) {
                        submitRecharge(inputText);
                    } else {
                        showConfirmDialog(inputText);
                    }
                }
            }
        }
    }

    /**
     * Only reached when hasBankCard is true, which showBankCard sets only for a non-null bankBean,
     * so its card and identity fields can be sent.
     */
    private void submitRecharge(String input) {
        String token = AppTokenPrefs.getAppString(this, "loginToken", "");
        HttpClient.post()
                .url("https://api.invest-app.example/rest/rechargeSaveHnew")
                .tag(this)
                .addParams("token", token)
                .addParams("userId", bankBean.getUserId())
                .addParams("idNo", bankBean.getCardId())
                .addParams("realName", bankBean.getRealName())
                .addParams("cardNo", bankBean.getCardNo())
                .addParams("userAccountRecharge.money", bankPayText.getText().toString())
                .build().execute(new PayOrderCallback(this, input));
    }

    private void showConfirmDialog(String input) {
        confirmDialog.getMoneyView().setText("投资 " + input + " 元");
        confirmDialog.getPromptView().setVisibility(View.INVISIBLE);
        confirmDialog.show();
        // Attached on every show, replacing the previous listener, so the dialog's confirm button
        // always leads to investWithPassword.
        confirmDialog.getSureView().setOnClickListener(new InvestSubmitClickListener(this));
    }

    /**
     * An empty password only shows a hint; otherwise the loading dialog is handed to
     * InvestResponseCallback, and the amount is read again from the input field at send time.
     */
    public void investWithPassword(String pwd) {
        if (pwd == null || pwd.equals("")) {
            SafeToast.makeText(this, "请填写交易密码", Toast.LENGTH_SHORT).show2();
        } else {
            LoadingDialog2 loadingDialog2 = new LoadingDialog2(this);
            loadingDialog2.startLoading();

            String token = AppTokenPrefs.getAppString(this, "loginToken", "");
            HttpClient.post()
                    .url("https://api.invest-app.example/rest/investDoH/" + projectId)
                    .tag(this)
                    .addParams("tenderMoney", inputMoneyEdit.getText().toString())
                    .addParams("safepwd", pwd)
                    .addParams("clientType", "1")
                    .addParams("hongbaoArray", hbIds)
                    .addParams("token", token)
                    .build().execute(new InvestResponseCallback(this, loadingDialog2));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result code carries the picker's selection; other results leave the red-packet
        // state unchanged.
        if (resultCode == 9092) {
            String inputText = data.getStringExtra("input");
            String hbListText = data.getStringExtra("hb_json");
            String interestText = data.getStringExtra("jx_json");
            // Both lists are replaced with the picker's copies, which carry each item's isright
            // selection flag.
            hbList = JSON.parseArray(hbListText, InvestMarkBean.DataBean.class);
            interestHbList = JSON.parseArray(interestText, InvestMarkBean.DataIncreaseInterestHbBean.class);
            hbCount = data.getIntExtra("hb_count", 0);
            hbIds = data.getStringExtra("hbID");
            interestCount = data.getDoubleExtra("jx_count", 0);
            if (interestCount > 0) {//进行遍历，选择已使用的加息券
                // The loop does not stop at a match, so if several coupons are flagged the last
                // one is kept.
                for (InvestMarkBean.DataIncreaseInterestHbBean hb : interestHbList) {
                    if (hb.isright == true) {
                        selectedInterestHb = hb;
                    }
                }
            }
            hbUsableLayout.setVisibility(View.VISIBLE);
            hbTypeText.setVisibility(View.GONE);
            // Deduction only: the badge shows the yuan amount, e.g. hbCount 20 shows 20 followed
            // by 元抵扣红包.
            if (hbCount > 0 && interestCount == 0) {//纯红包
                hbNumberText.setText(hbCount + "");
                hbDescText.setText("元抵扣红包");
                hbSymbolText.setVisibility(View.GONE);
            } else if (hbCount == 0 && interestCount > 0) {//纯加息券
                hbSymbolText.setVisibility(View.VISIBLE);
                hbNumberText.setText(interestCount + "%");
                hbDescText.setText("加息红包");
            } else {//加息券+红包
                if (hbList != null && interestHbList != null) {
                    hbNumberText.setText((interestHbList.size() + hbList.size()) + "");
                } else {
                    if (interestHbList != null && hbList == null) {
                        hbNumberText.setText(interestHbList.size() + "");
                    } else {
                        hbNumberText.setText(hbList.size() + "");
                    }
                }
                hbSymbolText.setVisibility(View.GONE);
                hbDescText.setText("个红包可用");
            }

            // A picker result of "" or "0" keeps the amount already typed.
            if (inputText != null && !inputText.equals("") && !inputText.equals("0")) {
                inputMoneyEdit.setText(inputText);
                inputMoneyEdit.setSelection(inputText.length());
            }
            // Recomputed because the deduction amount may have changed the shortfall.
            calcPayAmount(hbCount);
        }
        // Set for any result code, not only for the picker's, so a later card binding passes
        // hbCount as well.
        hbSelected = true;
    }

    public void loadUserInfo() {
        // The username comes from the "AppToken" preferences; UserInfoCallback fills user, which
        // onConfirmClick waits for.
        SharedPreferences sp = getSharedPreferences("AppToken", MODE_PRIVATE);
        String username = sp.getString("username", "");
        String token = AppTokenPrefs.getAppString(this, "loginToken", "");

        HttpClient.post()
                .url("https://api.invest-app.example/rest/user")
                .tag(this)
                .addParams("token", token)
                .addParams("username", username)
                .build().execute(new UserInfoCallback(this));
    }

    final void showLoginElsewhereDialog() {
        // Warns that the account was logged in elsewhere; the "重新登录" button gets the dialog itself
        // so that LoginDialogClickListener can act on it.
        CancelMessageDialog dialog = new CancelMessageDialog(this, R.style.ActionSheetDialogStyle);
        dialog.setTitle("您的账户已被其他设备登录。若非本人操作，则密码可能已泄露，建议重新登录时修改登录密码");
        dialog.setMessage("重新登录");
        dialog.setConfirmText("忽略");
        dialog.getMessageButton().setOnClickListener(new LoginDialogClickListener(this, dialog));
    }

    /**
     * Top-up = amount typed − available balance − deduction amount; e.g. 1000 − 300.50 − 20 gives
     * 679.50, while 200 − 300.50 − 0 is negative and gives "0". An empty field counts as 0, and
     * investMark must already be loaded.
     */
    public void calcPayAmount(int hbCount) {
        String inputText = inputMoneyEdit.getText().toString();
        double inputNumber = inputText.equals("") ? 0 : Double.parseDouble(inputText);//投资金额
        double usableNumber = Double.parseDouble(investMark.getAbleMoney());//可用余额
        double hbNumber = hbCount;
        double payNumber = inputNumber - usableNumber - hbNumber;
        // Without a shortfall the bank row is hidden and the pay text is reset to "0", which
        // onConfirmClick reads as no recharge.
        if (payNumber <= 0) {
            bankPayText.setText("0");
            bankLayout.setVisibility(View.GONE);
        } else {
            bankPayText.setText("" + moneyFormatter.format2Decimals(payNumber));//需要充值金额
            // The bank row appears only when a card is bound; without one its visibility is left
            // as it was.
            if (hasBankCard) {
                bankLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void materialEvent(final StringValue event) {
        // "finish" closes this screen unless it is already closing; "refresh" reloads the project
        // data and clears the top-up.
        switch (event.getValue()) {
            case "finish":
                if (!isFinishing())
                    finish();
                break;
            case "refresh":
                // Code 2 reloads amounts and limits but keeps the current red-packet summary.
                loadInvestMark(2);
                bankPayText.setText("0");
                break;
        }
    }

    @Override
    public void onPause() {
        // Pairs with onResume so the analytics session time covers this screen.
        com.umeng.analytics.MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        com.umeng.analytics.MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.removeActivity(this);
        EventBus.getDefault().unregister(this);
        // Cancels requests still tagged with this activity, so their callbacks do not touch views
        // after destruction.
        HttpClient.getInstance().cancelTag(this);
    }
}
