/*
 * Shows the full detail of one matched lending record. onCreate calls initViews, which reads four
 * intent extras and looks up every view, then loadDetail, which posts those extras with the stored
 * login token and hands this activity to InvestDetailCallback. bindDetail fills the views from the
 * bean field, so bean must be assigned before bindDetail runs. The agreement and back click
 * listeners are attached only at the end of bindDetail, so those views have no listener from this
 * class until a detail has been bound.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.InvestDetailBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.DateFormatter;
import com.telrotia.jinwanlicai.view.IconFontTextView;

public class InvestDetailActivity extends AppCompatActivity {

    private IconFontTextView backView;
    //投标id
    private String tenderId;
    //用户id
    private String userId;
    private TextView typeView;
    private TextView shouruView;
    //项目名称
    private TextView projectNameView;
    //项目状态
    private TextView projectStateView;
    //项目类型
    private TextView projectTypeView;
    //所质押的物品
    private TextView phoneTypeView;
    //借款金额
    private TextView borrowMoneyView;
    //借款期限
    private TextView borrowLimitView;
    //约定利息
    private TextView borrowProfitView;
    //还款方式
    private TextView paymentView;

    private TextView marryTimeView;
    private TextView qixiTimeView;
    private TextView huikuangTimeView;
    private TextView projectExplainView;

    private TextView borrowMenAgeView;
    private TextView borrowMenNameView;
    private TextView borrowMenIdView;
    //借款人月收入
    private TextView borrowMenShouruView;
    //借款人负债
    private TextView menFuzaiView;
    //借款人款项用途
    private TextView borrowUserView;
    //还款来源
    private TextView huankuangLaiyuanView;
    private TextView dangbaoView;
    //抵押金额
    private TextView diyaView;
    //身份证验证
    private TextView msgIdView;
    //银行卡验证
    private TextView msgBankView;
    //信用记录验证
    private TextView creditView;
    //手机认证
    private TextView phoneShenheView;
    //工作认证
    private TextView chongyeView;
    //流程编号
    private String statusName;
    private String matchId;

    private TextView negotiateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_detail);
        initViews();
        loadDetail();
    }

    private void initViews() {
        Intent intent = getIntent();
        // These four extras are sent unchanged as request parameters by loadDetail, so initViews
        // must run before it.
        tenderId = intent.getStringExtra("borrowTenderId");
        userId = intent.getStringExtra("userId");
        statusName = intent.getStringExtra("statusName");
        matchId = intent.getStringExtra("matchId");

        backView = (IconFontTextView) findViewById(R.id.borrow_back);
        negotiateView = (TextView) findViewById(R.id.project_borrow_toolbar_negotiate);
        projectNameView = (TextView) findViewById(R.id.invest_detail_project_name);
        projectStateView = (TextView) findViewById(R.id.invest_detail_project_state);
        projectTypeView = (TextView) findViewById(R.id.invest_detail_project_type);
        borrowMoneyView = (TextView) findViewById(R.id.invest_detail_borrow_money);
        borrowLimitView = (TextView) findViewById(R.id.invest_detail_borrow_limit);
        borrowProfitView = (TextView) findViewById(R.id.invest_detail_borrow_profit);
        paymentView = (TextView) findViewById(R.id.invest_detail_method_payment);

        marryTimeView = (TextView) findViewById(R.id.invest_detail_marry_time);
        qixiTimeView = (TextView) findViewById(R.id.invest_detail_qixi_time);
        huikuangTimeView = (TextView) findViewById(R.id.invest_detail_huikuang_time);
        projectExplainView = (TextView) findViewById(R.id.invest_detail_project_explain);

        borrowMenNameView = (TextView) findViewById(R.id.invest_detail_borrow_men_name);
        borrowMenAgeView = (TextView) findViewById(R.id.invest_detail_borrow_men_age);
        borrowMenIdView = (TextView) findViewById(R.id.invest_detail_borrow_men_id);
        borrowMenShouruView = (TextView) findViewById(R.id.invest_detail_borrow_men_shouru);
        menFuzaiView = (TextView) findViewById(R.id.invest_detail_men_fuzai);
        borrowUserView = (TextView) findViewById(R.id.invest_detail_borrow_user);
        huankuangLaiyuanView = (TextView) findViewById(R.id.invest_detail_huankuang_laiyuan);
        dangbaoView = (TextView) findViewById(R.id.invest_detail_dangbao_cuoshi);
        diyaView = (TextView) findViewById(R.id.invest_detail_diya);
        msgIdView = (TextView) findViewById(R.id.invest_detail_msg_id);
        msgBankView = (TextView) findViewById(R.id.invest_detail_msg_bank);
        creditView = (TextView) findViewById(R.id.invest_detail_xinyong_jilu);
        phoneShenheView = (TextView) findViewById(R.id.invest_detail_phone_shenhe);
        chongyeView = (TextView) findViewById(R.id.invest_detail_chongye_msg);
        shouruView = (TextView) findViewById(R.id.invest_detail_shouru);
        typeView = (TextView) findViewById(R.id.invest_detail_type);
        phoneTypeView = (TextView) findViewById(R.id.invest_detail_phone_type);

    }

    private void loadDetail() {
        // The request is asynchronous, so onCreate returns before any detail arrives. The token
        // comes from AppTokenPrefs under "loginToken", falling back to an empty string when none
        // is stored.
        HttpClient.post().url("https://api.service.example/rest/getMatchDetail")
                .addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                .addParams("statusName", statusName)
                .addParams("userId", userId)
                .addParams("borrowTenderId", tenderId)
                .addParams("matchId", matchId)
                .build().execute(new InvestDetailCallback(this));
    }

    /**
     * Package-visible so code in this package can fill it. bindDetail dereferences it without a
     * null check, so it must be set before bindDetail is called.
     */
    InvestDetailBean bean;

    /**
     * Maps each raw value from the bean and its nested borrow DTO to display text, adding unit
     * suffixes or fixed labels.
     */
    final void bindDetail() {
        InvestDetailBean.MatchBorrowDetailDTOBean bd = bean.getMatchBorrowDetailDTO();
        // The empty-string prefix turns any value into text; a null name would be shown as the
        // word null.
        projectNameView.setText("" + bd.getBorrowName());
        // Statuses 1 to 6 map to fixed labels; any other value leaves the state view with whatever
        // text it already had.
        switch (bean.getStatusName()) {
            case 1:
                projectStateView.setText("加入中");
                break;
            case 2:
                projectStateView.setText("等待满额复审");
                break;
            case 3:
                projectStateView.setText("匹配中");
                break;
            case 4:
                projectStateView.setText("出借中");
                break;
            case 5:
                projectStateView.setText("还款中");
                break;
            case 6:
                projectStateView.setText("已退出");
                break;
        }
        // Only borrow type 0 gets the deposit-amount label; every other type, including unknown
        // ones, gets the mortgage-valuation label.
        if (bean.getBorrowType() == 0) {
            typeView.setText("押金金额");
        } else {
            typeView.setText("抵押估价");
        }
        projectTypeView.setText("" + bd.getType());
        borrowMoneyView.setText("" + bd.getAccount() + "元");
        borrowLimitView.setText("" + bd.getLoanTime() + "天");
        borrowProfitView.setText("" + bd.getAppointInterest() + "元");
        // The repayment style is compared as a string: "1" and "2" have their own labels, and any
        // other value, including an unrecognised code, is shown as equal principal.
        if (bd.getStyle().equals("1")) {
            paymentView.setText("分期付息，到期本息");
        } else if (bd.getStyle().equals("2")) {
            paymentView.setText("到期付本息");
        } else {
            paymentView.setText("等额本金");
        }
        // The match and interest-start dates are always formatted, while the repayment date below
        // is formatted only when it is nonzero.
        marryTimeView.setText("" + DateFormatter.getInstance().formatDate(bd.getMatchDate()));
        qixiTimeView.setText("" + DateFormatter.getInstance().formatDate(bd.getInerstDate()));
        // A zero repayment date means no repayment date is set, so the view is blanked instead of
        // showing a formatted zero.
        if (bd.getRealRepaymentDate() == 0) {
            huikuangTimeView.setText("");
        } else {
            huikuangTimeView.setText("" + DateFormatter.getInstance().formatDate(bd.getRealRepaymentDate()));
        }
        projectExplainView.setText("" + bean.getProjectInfo());

        borrowMenNameView.setText("" + bd.getRealName());
        // An age of 0 is treated as unknown and shown as blank; otherwise, for example, 35 becomes
        // "35岁".
        if (bean.getAge() == 0) {
            borrowMenAgeView.setText("");
        } else {
            borrowMenAgeView.setText(bean.getAge() + "岁");
        }
        // Unlike the neighbouring lines, this passes the value straight to setText without the
        // empty-string prefix.
        phoneTypeView.setText(bd.getGuaranteeThing());
        borrowMenIdView.setText("" + bd.getCardId());
        borrowMenShouruView.setText("" + bd.getIncomeStatus());
        menFuzaiView.setText("" + bd.getDebtStatus());
        borrowUserView.setText("" + bd.getLoanUse());
        huankuangLaiyuanView.setText("" + bd.getRepaymentSource());
        dangbaoView.setText("" + bd.getTypeOfGuarantee());
        // The guarantee amount is joined with the yuan suffix, so 5000 becomes "5000元".
        diyaView.setText(bd.getGuaranteeMoney() + "元");
        // Each verification flag writes "通过" only when true; a false flag leaves the text the
        // layout already holds.
        if (bd.isCardVerifyStatus()) {
            msgIdView.setText("通过");
        }
        if (bd.isBankVerifyStatus()) {
            msgBankView.setText("通过");
        }
        if (bd.isCreditVerifyStatus()) {
            creditView.setText("通过");
        }
        if (bd.isCallVerifyStatus()) {
            phoneShenheView.setText("通过");
        }
        if (bd.isEmployVerifyStatus()) {
            chongyeView.setText("通过");
        }
        if (bd.isIncomeVerifyStatus()) {
            shouruView.setText("通过");
        }
        // Both listeners receive this activity and are set only after the views have been filled.
        negotiateView.setOnClickListener(new InvestDetailAgreementClickListener(this));
        backView.setOnClickListener(new InvestDetailCloseListener(this));
    }

}
