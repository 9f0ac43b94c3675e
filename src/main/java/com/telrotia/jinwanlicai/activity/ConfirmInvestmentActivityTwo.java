/*
 * Confirms an investment in one project. onCreate reads the project id and sets up the views, then
 * sends three tagged POST requests: one for the project's investment details, one for the bound
 * bank card and one for the user. The display and submit methods then depend on investMark,
 * personBank and user having been filled from those responses. The typed amount, the usable
 * balance and any chosen red packet decide the number shown in bankPayText. submitInvest reads
 * that text back to choose between the password dialog, recharge-then-invest and the card-binding
 * screen. Red-packet choices come back through onActivityResult, EventBus strings trigger reloads
 * or closing, and onDestroy unregisters and cancels every request tagged with this activity.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Context;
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
import com.telrotia.jinwanlicai.view.CancelMessageDialog;
import com.telrotia.jinwanlicai.view.CashDialog;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认投资界面
 */
public class ConfirmInvestmentActivityTwo extends BaseActivity {
    /**
     * Project details from the invest-info response; showInvestInfo, submitInvest,
     * onActivityResult and updateBankPayment all dereference it, so they assume it is non-null.
     */
    InvestMarkBean investMark;
    /**
     * Cash-deduction red packets, first taken from investMark and later replaced by the list
     * parsed from the chooser's result.
     */
    List<InvestMarkBean.DataBean> hbList;
    /**
     * Interest-raising red packets, filled the same way; the one flagged isright becomes
     * selectedIncreaseHb.
     */
    List<InvestMarkBean.DataIncreaseInterestHbBean> increaseInterestHbList;
    /**
     * Cash deduction in yuan from the chooser; subtracted in updateBankPayment and sent to card
     * binding only once hasResult is true.
     */
    int hbCount;
    /**
     * Extra interest rate of the chosen interest packet, shown with a % sign; zero means none was
     * chosen.
     */
    double increaseInterestCount;

    /**
     * Created once in findViews and reused for every confirmation.
     */
    CashDialog actionSheetDialog;

    DecimalFormatter moneyFormat;

    /**
     * Bound-card response; its rcd code decides hasBank in updateBankCard, and rechargeAndInvest
     * reads the card fields from it.
     */
    PersonBankBean personBank;

    /**
     * submitInvest does nothing while this is still null.
     */
    UserBean user;

    /**
     * 页面中的控件
     */
    private RelativeLayout backLayout;
    private TextView titleText;
    private TextView otherText;
    private TextView markNameText;
    private TextView yearYieldText;
    private TextView remainUsableMoneyText;
    private TextView limitBuyMoneyText;
    private TextView timeLimitText;
    private TextView lowestAccountText;
    /**
     * Parsed as an int in submitInvest and as a double in updateBankPayment.
     */
    EditText inputMoney; //用户输入的数额
    private TextView accountRemainText;
    private TextView inputRemainText;
    /**
     * submitInvest parses this text as a float, so it must hold a plain number.
     */
    TextView expectedEarningText;
    private RelativeLayout hbChooseLayout;
    private LinearLayout hbUsableLine;
    private LinearLayout bankLine;
    private Button confirmButton;
    private TextView tipText;
    private TextView rechargeText;
    private TextView bankPayTx1, bankPayTx2;
    private RelativeLayout negotiateLayout;
    private RelativeLayout entrustLayout;
    private TextView userDescribeText;
    TextView hbSymbolText;
    /**
     * bankPayText holds the card payment as plain number text: updateBankPayment sets it, a
     * refresh resets it to 0, and submitInvest parses it to pick the payment path.
     */
    TextView hbNumberText, hbDescText, bankPayText;
    private TextView hbTypeText;
    /**
     * Extra income from the selected interest packet, computed in onActivityResult and added to
     * the expected earnings sent to card binding.
     */
    double expectedIncome;

    /**
     * 页面中的控件 End
     */

    /**
     * 页面中的标志量
     */
    int projectId;

    /**
     * Set once showInvestInfo has run.
     */
    boolean investReady = false;
    /**
     * Stays false until a bank response with code R0001 arrives; codes other than R0001 and M00010
     * leave it as it was.
     */
    boolean hasBank = false;//判断用户是否绑卡(绑定银行卡)
    /**
     * Set after any returned result, not only the 9092 code.
     */
    boolean hasResult = false;//是否已收到页面返回结果
    /**
     * Red-packet ids returned by the chooser, sent as hongbaoArray with the investment and as hbID
     * to card binding; empty until a selection returns.
     */
    String hbIds = "";
    /**
     * The last packet in the returned list whose isright flag is set; read only in the
     * interest-only display branch.
     */
    InvestMarkBean.DataIncreaseInterestHbBean selectedIncreaseHb;

    /**
     * 页面中的标志量 End
     */
    private ImageView bankImage;
    private TextView bankNameText;
    private TextView bankTipText;
    private TextView bankPayText1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        MobclickAgent.onEvent(this, "6");
        setContentView(R.layout.activity_confirm_investment_two);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        //初始化页面传值
        projectId = getIntent().getIntExtra("projectId", 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // findViews must come first, because updateBankCard, showInvestInfo and updateBankPayment
        // all use the views and moneyFormat it sets.
        this.findViews();

        initData();

        bindListeners();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        //返回
        backLayout.setOnClickListener(new ConfirmTwoCloseListener(this));
        //查看限额说明
        otherText.setOnClickListener(new LimitMoneyClickListener2(this));
        inputRemainText.setOnClickListener(new MaxInvestClickListener2(this));
        //监听用户输入的金额
        inputMoney.addTextChangedListener(new InvestAmountWatcher2(this));
        //用户选择红包
        hbUsableLine.setOnClickListener(new HongbaoChooseClickListener2(this));
        //用户点击提交给后台数据
        confirmButton.setOnClickListener(new LoginCheckClickListener(this));

        //用户充钱
        rechargeText.setOnClickListener(new RechargeClickListener(this));

        negotiateLayout.setOnClickListener(new LoanAgreementClickListener(this));
        entrustLayout.setOnClickListener(new ServiceAgreementClickListener(this));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Load type 1 makes showInvestInfo also build the red-packet row, while the EventBus
        // refresh uses 2 to skip it; the three requests here are sent one after another without
        // waiting on each other.
        loadInvestInfo(1);

        loadBankInfo();

        loadUser();
    }

    /**
     * 银行卡信息
     * rcd显示银行卡的情况
     */
    final void updateBankCard() {
        // A null personBank leaves the views and hasBank untouched.
        if (personBank != null) {
            switch (personBank.getRcd()) {
                // 绑定了银行卡
                case "R0001": {
                    bankLine.setVisibility(View.VISIBLE);
                    hasBank = true;
                    String bankNumber = personBank.getCardNo();
                    // Keeps the last four characters, e.g. a card number ending 6789 gives
                    // （尾号6789）; the number needs at least four characters.
                    String number = bankNumber.substring(bankNumber.length() - 4,
                            bankNumber.length());
                    String info = personBank.getBankName() + "（尾号" + number + "）";
                    bankNameText.setText(info);
                    bankTipText.setText(personBank.getBankLimit());

                    //获取银行卡的图片
                    String bankId = "bank_" + personBank.getBankId().toLowerCase();
                    int id = this.getResources().getIdentifier(bankId, "mipmap", this.getPackageName());
                    Glide.with(ConfirmInvestmentActivityTwo.this).load(Integer.valueOf(id)).into(bankImage);
                    break;
                }
                // 未绑定银行卡
                case "M00010":
                    // With hasBank false, submitInvest sends the user to card binding unless
                    // nothing is owed and realStatus is 2.
                    hasBank = false;
                    break;
            }
        }
    }

    /**
     * 加载确认加入界面所需数据
     */
    private void loadInvestInfo(int loadType) {
        // The saved login token (empty if absent) goes with the request, the tag lets onDestroy
        // cancel it, and loadType is handed to the callback.
        String loginToken = AppTokenPrefs.getAppString(this, "loginToken", "");
        HttpClient.post().url("https://api.invest.example/rest/poputInvestH/" + projectId)
                .addParams("token", loginToken)
                .tag(this)
                .build().execute(new MarkInfoTwoCallback(this, loadType));
    }

    /**
     * 展示投资详情
     */
    void showInvestInfo(int loadType) {
        // Must run only after investMark is set.
        investReady = true;

        markNameText.setText(investMark.getBorrowName());
        titleText.setText("确认加入");
        yearYieldText.setText(moneyFormat.format2Decimals(investMark.getApr()) + "%");
        remainUsableMoneyText.setText(investMark.getBalance() + "元");
        accountRemainText.setText(investMark.getAbleMoney() + "元");
        timeLimitText.setText(investMark.getDatatime() + "天");
        lowestAccountText.setText(investMark.getLowestAccount() + "元");

        // Only the first load builds the red-packet row, so a reload with type 2 keeps what the
        // user selected.
        if (loadType == 1) {
            // getUseHongbao enables the cash list and getIsCoupon the interest list; when both are
            // 0 the project supports neither.
            if (investMark.getUseHongbao() != 0 || investMark.getIsCoupon() != 0) {
                // If either list is missing, the row stays as the layout set it.
                if (investMark.getData() != null && investMark.getDataIncreaseInterestHb() != null) {
                    //可用红包列表
                    hbList = investMark.getData();
                    increaseInterestHbList = investMark.getDataIncreaseInterestHb();
                    if (hbList.size() != 0 || increaseInterestHbList.size() != 0) {
                        hbUsableLine.setVisibility(View.VISIBLE);
                        hbTypeText.setVisibility(View.GONE);
                        // Counts only the allowed kinds: with 3 cash and 2 interest packets, it
                        // shows 5 when both are allowed and 3 when only cash is.
                        if (investMark.getUseHongbao() != 0 && investMark.getIsCoupon() != 0) {
                            this.hbNumberText.setText(hbList.size() + increaseInterestHbList.size() + "");
                        } else if (investMark.getUseHongbao() != 0 && investMark.getIsCoupon() == 0) {
                            this.hbNumberText.setText(hbList.size() + "");
                        } else {
                            this.hbNumberText.setText(increaseInterestHbList.size() + "");
                        }
                        hbDescText.setText("个红包可用");
                    } else {
                        hbUsableLine.setVisibility(View.GONE);
                        hbTypeText.setVisibility(View.VISIBLE);
                        hbTypeText.setText("暂无可用红包");
                    }

                }
            } else {//0为"不使用红包"
                hbUsableLine.setVisibility(View.GONE);
                hbTypeText.setVisibility(View.VISIBLE);
                hbTypeText.setText("此项目不支持使用");
            }
        }
    }

    /**
     * 初始化页面中的控件
     */
    private void findViews() {
        // 通用工具栏
        backLayout = (RelativeLayout) findViewById(R.id.bar_rel_back);
        titleText = (TextView) findViewById(R.id.bar_txt_title);

        // 限额说明
        otherText = (TextView) findViewById(R.id.bar_txt_other);
        otherText.setText("限额说明");
        otherText.setVisibility(View.VISIBLE);

        negotiateLayout=(RelativeLayout) findViewById(R.id.inverst_two_negotiate);
        entrustLayout=(RelativeLayout) findViewById(R.id.inverst_two_entrust);

        markNameText = (TextView) findViewById(R.id.confirm_invest_txt_mark_name);
        yearYieldText = (TextView) findViewById(R.id.confirm_invest_txt_year_yield);
        remainUsableMoneyText = (TextView) findViewById(R.id.confirm_invest_txt_remain_usable_money);
        limitBuyMoneyText = (TextView) findViewById(R.id.confirm_invest_txt_limit_buy_money);
        timeLimitText = (TextView) findViewById(R.id.confirm_invest_txt_time_limit);

        inputMoney = (EditText) findViewById(R.id.confirm_invest_edt_input_money);
        accountRemainText = (TextView) findViewById(R.id.confirm_invest_txt_account_remain);
        inputRemainText = (TextView) findViewById(R.id.confirm_invest_txt_input_remain);
        expectedEarningText = (TextView) findViewById(R.id.confirm_invest_txt_expected_earning);

        hbChooseLayout = (RelativeLayout) findViewById(R.id.confirm_invest_rel_hb_choose);
        hbUsableLine = (LinearLayout) findViewById(R.id.confirm_invest_line_hb_usable);
        hbNumberText = (TextView) findViewById(R.id.confirm_invest_txt_hb_number);
        lowestAccountText = (TextView) findViewById(R.id.confirm_invest_txt_lowestAccount);

        hbDescText = (TextView) findViewById(R.id.confirm_invest_txt_hb_desc);
        hbTypeText = (TextView) findViewById(R.id.confirm_invest_txt_hb_type);

        rechargeText = (TextView) findViewById(R.id.inverst_two_recharge);

        bankLine = (LinearLayout) findViewById(R.id.confirm_invest_line_bank);
        bankImage = (ImageView) findViewById(R.id.confirm_invest_image_bank);
        bankNameText = (TextView) findViewById(R.id.confirm_invest_txt_bank_name);//银行名
        bankTipText = (TextView) findViewById(R.id.confirm_invest_txt_bank_tip);// 充值说明
        bankPayText = (TextView) findViewById(R.id.confirm_invest_txt_bank_pay);//银行支付金额
        hbSymbolText = (TextView) findViewById(R.id.confirm_invest_txt_hb_symbol);
        bankPayTx1 = (TextView) findViewById(R.id.confirm_invest_txt_bank_pay_tx1);
        bankPayTx2 = (TextView) findViewById(R.id.confirm_invest_txt_bank_pay_tx2);
        confirmButton = (Button) findViewById(R.id.confirm_invest_btn_confirm);
        tipText = (TextView) findViewById(R.id.confirm_invest_txt_tip);

        userDescribeText = (TextView) findViewById(R.id.invest_two_user_describe);
        //支付的金额
        bankPayText1 = (TextView) findViewById(R.id.confirm_invest_txt_bank_pay1);
        // Built once here and reused by showConfirmDialog.
        actionSheetDialog = new CashDialog(this, R.style.ActionSheetDialogStyle);

        // Shared formatter for rates and amounts.
        moneyFormat = DecimalFormatter.getInstance();
    }

    /**
     * 校验投资金额并提交投资
     */
    public void submitInvest() {
        // Ignores taps until the user response has been set.
        if (user == null)
            return;
        String input = inputMoney.getText().toString();
        if (input == null || input.equals("")) {
            Toast.makeText(this, "请填写投资金额", Toast.LENGTH_SHORT).show();
        } else {
            // Parsed as a whole number; e.g. 50 fails the 100 minimum, 250 fails the
            // multiple-of-100 rule, and 300 passes both.
            int amount = Integer.parseInt(input);
            /**
             * 判断金额, 起投金额限制
             */
            if (amount < 100) {
                Toast.makeText(this, "起投金额不得少于100", Toast.LENGTH_SHORT).show();
            } else if (amount % 100 != 0) {
                Toast.makeText(this, "投资金额必须为100的整数倍", Toast.LENGTH_SHORT).show();
            } else {
                /**
                 * 通过计算需要支付的余额, 用户有没有绑定银行卡, 分别进入支付或绑卡界面
                 *
                 */
                String bankPayStr = bankPayText.getText().toString();
                if (!hasBank) {
                    // Without a card, only a user with realStatus 2 who owes nothing goes straight
                    // to the password dialog; everyone else is sent to bind a card.
                    if (user.getRealStatus() != null && user.getRealStatus() == 2
                            && Double.parseDouble(bankPayStr) <= 0) {
                        showConfirmDialog(input);
                    } else {

                        Toast.makeText(this, "您未绑卡，完成首次充值后，自动绑卡", Toast.LENGTH_SHORT).show();

                        // 支付金额最少为0.01
                        double payment = Double.parseDouble(bankPayStr);
                        // E.g. a computed 0 becomes 0.01, while 12.50 is kept.
                        bankPayStr = payment < 0.01 ? "0.01" : bankPayStr;

                        Intent tiedCardIntent = new Intent(ConfirmInvestmentActivityTwo.this, TiedCardActivity.class);
                        tiedCardIntent.putExtra("flag", "invest");
                        tiedCardIntent.putExtra("markId", projectId + "");
                        tiedCardIntent.putExtra("markName", investMark.getBorrowName());
                        tiedCardIntent.putExtra("input", input);
                        // The shown expected earnings plus the interest packet's extra income,
                        // e.g. 40 + 10 is sent as 50.0.
                        tiedCardIntent.putExtra("expected", (Float.parseFloat(expectedEarningText.getText().toString()) + expectedIncome) + "");
                        tiedCardIntent.putExtra("pay", bankPayStr);
                        // The red-packet amount is passed only after a result has come back to
                        // this page.
                        if (hasResult) {
                            tiedCardIntent.putExtra("hbCount", hbCount + "");
                        }
                        tiedCardIntent.putExtra("hbID", hbIds);
                        tiedCardIntent.putExtra("accountMoney", investMark.getAbleMoney());
                        startActivity(tiedCardIntent);
                    }
                } else {

                    // With a card, any amount owed is recharged first; otherwise the password
                    // dialog confirms.
                    if (Double.parseDouble(bankPayStr) > 0) {
                        rechargeAndInvest(input);
                    } else {
                        showConfirmDialog(input);
                    }
                }
            }
        }
    }

    /**
     * 充值后再购买
     *
     * @param input
     */
    private void rechargeAndInvest(final String input) {
        // Relies on personBank being set; that holds whenever hasBank is true, because only
        // updateBankCard sets it true, and only after a null check.
        String token = AppTokenPrefs.getAppString(this, "loginToken", "");
        // Recharges exactly the amount in bankPayText and hands the investment amount to the
        // callback.
        HttpClient.post().url("https://api.invest.example/rest/rechargeSaveHnew")
                .tag(this)
                .addParams("token", token)
                .addParams("userId", personBank.getUserId())
                .addParams("idNo", personBank.getCardId())
                .addParams("realName", personBank.getRealName())
                .addParams("cardNo", personBank.getCardNo())
                .addParams("userAccountRecharge.money", bankPayText.getText().toString())
                .build().execute(new PayOrderTwoCallback(this, input));
    }

    /**
     * 弹出确认投资的支付框
     *
     * @param input
     */
    private void showConfirmDialog(final String input) {
        // The dialog is shared, so its text is rewritten on each call.
        actionSheetDialog.getMoneyView().setText("投资 " + input + " 元");
        actionSheetDialog.getPromptView().setVisibility(View.INVISIBLE);
        actionSheetDialog.show();
        // Setting the listener again replaces the previous one, so repeated confirmations keep a
        // single handler.
        actionSheetDialog.getSureView().setOnClickListener(new InvestSubmitTwoClickListener(this));
    }

    /**
     * 获得用户绑定的银行卡信息
     */
    private void loadBankInfo() {
        // Also reloaded when the refreshBank event arrives.
        String loginToken = AppTokenPrefs.getAppString(this, "loginToken", "");

        HttpClient.post().url("https://api.invest.example/rest/rechargeTo")
                .tag(this)
                .addParams("token", loginToken)
                .build()
                .execute(new PersonBankCallback(this));
    }

    /**
     * 使用交易密码提交投资
     *
     * @param tpwd
     */
    public void investWithPassword(String tpwd) {
        // A null or empty password stops here with a toast, before any request.
        if (tpwd == null || tpwd.equals("")) {
            Toast.makeText(this, "请填写交易密码", Toast.LENGTH_SHORT).show();
        } else {

            // Started here and handed to the callback.
            final LoadingDialog2 loadingDialog = new LoadingDialog2(this);
            loadingDialog.startLoading();

            String loginToken = AppTokenPrefs.getAppString(this, "loginToken", "");
            String url = "https://api.invest.example/rest/investDoH/" + projectId;

            // Sends the amount straight from the input box, the selected red-packet ids and
            // clientType 1.
            HttpClient.post().url(url)
                    .tag(this)
                    .addParams("tenderMoney", inputMoney.getText().toString())
                    .addParams("safepwd", tpwd)
                    .addParams("clientType", "1")
                    .addParams("hongbaoArray", hbIds)
                    .addParams("token", loginToken)
                    .build().execute(new InvestResponseCallback2(this, loadingDialog));

        }
    }

    /**
     * 相应用户返回的数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 9092 carries red-packet data, and data must be non-null for it.
        if (resultCode == 9092) {
            String input = data.getStringExtra("input");

            String hbJson = data.getStringExtra("hb_json");
            String jxJson = data.getStringExtra("jx_json");

            // The chooser's JSON replaces both lists, so the counts below use its lists.
            hbList = JSON.parseArray(hbJson, InvestMarkBean.DataBean.class);
            increaseInterestHbList = JSON.parseArray(jxJson, InvestMarkBean.DataIncreaseInterestHbBean.class);

            hbCount = data.getIntExtra("hb_count", 0);
            hbIds = data.getStringExtra("hbID");
            increaseInterestCount = data.getDoubleExtra("jx_count", 0);

            // When several packets are flagged isright, the loop keeps the last one.
            if (increaseInterestCount > 0) {
                for (InvestMarkBean.DataIncreaseInterestHbBean increaseInterestHbBean : increaseInterestHbList) {
                    if (increaseInterestHbBean.isright) {
                        selectedIncreaseHb = increaseInterestHbBean;
                    }
                }
            }

            hbUsableLine.setVisibility(View.VISIBLE);
            hbTypeText.setVisibility(View.GONE);
            // Three display cases: only a cash packet, only an interest packet, or anything else
            // (none or both chosen), which falls back to counting the available packets.
            if (hbCount > 0 && increaseInterestCount == 0) {
                hbNumberText.setText(hbCount + "");
                hbDescText.setText("元抵扣红包");
                userDescribeText.setText("抵扣投资本金" + hbCount + "元");
                hbSymbolText.setVisibility(View.GONE);
            } else if (hbCount == 0 && increaseInterestCount > 0) {
                hbSymbolText.setVisibility(View.VISIBLE);
                hbNumberText.setText(increaseInterestCount + "%");
                hbDescText.setText("加息红包");
                // Extra income = amount × days × money / 36000, where days is the shorter of the
                // packet's term and the project's; e.g. 10000 yuan, 30 days and money 1.2 give
                // 10000 × 30 × 1.2 / 36000 = 10.
                if (selectedIncreaseHb.getAddInterstTime() < investMark.getDatatime()) {
                    expectedIncome = Double.parseDouble(input) * selectedIncreaseHb.getAddInterstTime() * (selectedIncreaseHb.getMoney() / 36000.0);
                    userDescribeText.setText("预期增加收益：" + moneyFormat.format2Decimals(expectedIncome) + "元");
                } else {
                    expectedIncome = Double.parseDouble(input) * investMark.getDatatime() * (selectedIncreaseHb.getMoney() / 36000.0);
                    userDescribeText.setText("预期增加收益：" + moneyFormat.format2Decimals(expectedIncome) + "元");
                }
            } else {
                // Shows the sum of both list sizes when both parsed.
                if (hbList != null && increaseInterestHbList != null) {
                    hbNumberText.setText(increaseInterestHbList.size() + hbList.size() + "");
                } else if (increaseInterestHbList != null && hbList == null) {
                    hbNumberText.setText(increaseInterestHbList.size() + "");
                } else
                    hbNumberText.setText(hbList.size() + "");

                hbSymbolText.setVisibility(View.GONE);
                hbDescText.setText("个红包可用");
            }

            // Restores the returned amount unless it is empty or 0, and places the cursor at its
            // end.
            if (input != null && !input.equals("") && !input.equals("0")) {
                inputMoney.setText(input);
                inputMoney.setSelection(input.length());
            }
            // Recomputes the card payment with the new deduction only when no card is bound.
            if (!hasBank) {
                updateBankPayment(hbCount);
            }
        }
        // Set for every returned result, including results without red-packet data.
        hasResult = true;
    }

    /**
     * 加载用户信息
     */
    public void loadUser() {
        // The username comes straight from the AppToken preferences and the token via
        // AppTokenPrefs; both default to empty.
        SharedPreferences userPrefs = getSharedPreferences("AppToken", Context.MODE_PRIVATE);
        String username = userPrefs.getString("username", "");
        String loginToken = AppTokenPrefs.getAppString(this, "loginToken", "");

        HttpClient.post().url("https://api.invest.example/rest/user")
                .tag(this)
                .addParams("token", loginToken)
                .addParams("username", username)
                .build().execute(new UserInfoCallback2(this));
    }

    /**
     * Builds the notice for an account logged in from another device: the message button is wired
     * to the login redirect listener, and the confirm text is 忽略.
     */
    final void showKickedDialog() {
        CancelMessageDialog dialog = new CancelMessageDialog(this, R.style.ActionSheetDialogStyle);
        dialog.setTitle("您的账户已被其他设备登录。若非本人操作，则密码可能已泄露，建议重新登录时修改登录密码");
        dialog.setMessage("重新登录");
        dialog.setConfirmText("忽略");
        dialog.getMessageButton().setOnClickListener(new LoginRedirectClickListener(this, dialog));
    }

    /**
     * 计算并显示需要从银行卡支付的金额
     * 完成了显示bankPayText，bankPayTx1，bankPayTx2的工作
     *
     * @param hbEarning 红包抵扣金额
     */
    public void updateBankPayment(int hbEarning) {
        // 总金额 - 可用余额 - 抵扣金额
        String inputStr = inputMoney.getText().toString();
        // An empty input box counts as 0.
        double input = inputStr.equals("") ? 0 : Double.parseDouble(inputStr);
        // Amount owed = input − usable balance − deduction; e.g. 1000 − 300 − 50 = 650 is shown
        // and the bank line revealed, while 200 − 300 − 0 = −100 hides the amount.
        double payment = input - Double.parseDouble(investMark.getAbleMoney()) - hbEarning;
        if (payment > 0) {
            bankPayText.setVisibility(View.VISIBLE);
            bankPayText.setText(moneyFormat.format2Decimals(payment) + "");
            bankPayText1.setVisibility(View.VISIBLE);
            bankPayText1.setText("元");
            bankPayTx1.setText("余额不足，");
            bankPayTx2.setText("将从绑定的 银行卡中扣除");
            bankLine.setVisibility(View.VISIBLE);
        } else {
            bankPayText1.setVisibility(View.GONE);
            bankPayText.setVisibility(View.GONE);
            // Stored as 0 so submitInvest reads nothing owed.
            bankPayText.setText("0");
            bankPayTx1.setText("余额充足，");
            bankPayTx2.setText("本次投资将不会从您的银行卡中扣款");
        }
    }

    /**
     * EventBus 信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void materialEvent(StringValue event) {
        // Unknown values are ignored.
        switch (event.getValue()) {
            case "refresh":
                // Reloading with type 2 refreshes the figures but keeps the red-packet row, and
                // the amount owed resets to 0 until it is recomputed.
                loadInvestInfo(2);
                bankPayText.setText("0");
                break;

            case "refreshBank":
                loadBankInfo();
                break;
            case "finish": {
                // Avoids calling finish on an activity already closing.
                if (!isFinishing()) {
                    finish();
                }
            }
        }

    }

    @Override
    public void onPause() {
        // Analytics pause, paired with the resume call in onResume.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.removeActivity(this);
        // Unregisters the subscriber registered in onCreate and cancels the requests this page
        // started under its tag.
        EventBus.getDefault().unregister(this);
        HttpClient.getInstance().cancelTag(this);
    }
}
