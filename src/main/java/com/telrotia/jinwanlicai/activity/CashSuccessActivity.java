/*
 * Confirmation screen after a withdrawal: initViews reads amount, bank icon key, card number and
 * bank name from the intent, fills the views, and makes this activity the click listener for four
 * views, which onClick dispatches by view id.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.OnlineServicePopup;

public class CashSuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView backText;
    private TextView moneyText;
    private TextView bankNameText;
    private TextView serviceText;
    private Button actionButton;
    private ImageView bankIcon;
    private TextView watchText;

    // 在线客服
    private OnlineServicePopup serviceDialog;

    private String money;
    private String icon;
    private String cardNo;
    private String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_success);
        initViews();
    }

    private void initViews() {
        // icon and CardNo must be non-null because they are dereferenced below; a missing money or
        // bankName simply prints as "null".
        money = getIntent().getStringExtra("money");
        icon = getIntent().getStringExtra("icon");
        cardNo = getIntent().getStringExtra("CardNo");
        bankName = getIntent().getStringExtra("BankName");
        backText = (TextView) findViewById(R.id.cash_success_bank_back);
        bankIcon = (ImageView) findViewById(R.id.cash_success_bank_iv);
        moneyText = (TextView) findViewById(R.id.cash_success_bank_money);
        bankNameText = (TextView) findViewById(R.id.cash_success_bank_name);
        serviceText = (TextView) findViewById(R.id.cash_success_bank_service);
        actionButton = (Button) findViewById(R.id.cash_success_bank_button);
        watchText = (TextView) findViewById(R.id.cash_success_watch);
        backText.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        serviceText.setOnClickListener(this);
        watchText.setOnClickListener(this);

        moneyText.setText(money + "元");
        // The logo is looked up by the name "bank_" plus the lowercased icon key in mipmap, so
        // icon "ABC" resolves "bank_abc"; an unknown name yields 0.
        int resID = getResources().getIdentifier("bank_" + icon.toLowerCase(), "mipmap", getPackageName());
        bankIcon.setImageResource(resID);
        // Keeps the last four card digits, so "1234567890" shows "尾号7890".
        bankNameText.setText(bankName + "（尾号" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + "）");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cash_success_bank_back:
                finish();
                break;
            case R.id.cash_success_bank_button:
                finish();
                break;
            case R.id.cash_success_bank_service:
                // The popup is built on first use and reused on later taps.
                if (serviceDialog == null) {
                    serviceDialog = new OnlineServicePopup(CashSuccessActivity.this);
                }
                serviceDialog.showAtBottom();
                break;
            case R.id.cash_success_watch:
                // Finishing after opening the record list keeps this screen out of the back stack.
                Intent intent = new Intent(this, TxRecordActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
