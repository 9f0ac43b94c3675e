/*
 * Shows the signed-in user's bank card, with its bank, a masked card number and the holder's name.
 * On creation the activity joins the shared AppContext registry and finds its views. It then posts
 * the stored login token to the rechargeTo endpoint behind a loading dialog. The response goes to
 * MyBankCardCallback, and showBankCard fills the views from a PersonBankBean. On destroy the
 * activity leaves the registry and cancels every request tagged with it.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

public class MyBankCardActivity extends BaseActivity {

    private RelativeLayout backLayout;
    private TextView titleView;
    ImageView bankImg;
    TextView bankNameView;
    TextView cardIdView;
    TextView userNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the shared activity registry; onDestroy removes it again, so the two
        // calls stay paired.
        AppContext.addActivity(this);
        this.setContentView(R.layout.activity_my_bank_card);
        // Views must be looked up before the request starts, because showBankCard writes straight
        // into these fields.
        initViews();
        loadData();
        initListeners();
    }

    private void initListeners() {
        backLayout.setOnClickListener(new MyBankCardBackClickListener(this));
    }

    private void loadData() {
        requestBankCard();
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.bar_rel_back);
        titleView = (TextView) findViewById(R.id.bar_txt_title);
        titleView.setText("我的银行卡");
        bankImg = (ImageView) findViewById(R.id.my_bank_card_bank_img);
        bankNameView = (TextView) findViewById(R.id.my_bank_card_bank_name);
        cardIdView = (TextView) findViewById(R.id.my_bank_card_card_id);
        userNameView = (TextView) findViewById(R.id.my_bank_card_user_name);
    }

    /**
     * 获得银行卡
     */
    private void requestBankCard() {
        LoadingDialog2 loadingDialog2 = new LoadingDialog2(MyBankCardActivity.this);
        loadingDialog2.startLoading();
        // An empty token is sent when no login token has been stored.
        String loginToken = AppTokenPrefs.getAppString(MyBankCardActivity.this, "loginToken", "");
        HttpClient
                .post()
                .url("https://api.lending.example/rest/rechargeTo")
                .tag(MyBankCardActivity.this)
                .addParams("token", loginToken)
                .build()
                .execute(new MyBankCardCallback(this, loadingDialog2)
        );


    }

    /**
     * Package-private so code in this package can call it once bank data is available. The number
     * must have at least four characters, since only the last four are kept: "6222021234567890"
     * becomes "**** **** **** 7890".
     */
    final void showBankCard(PersonBankBean bank) {
        String startNo = "**** **** **** ";
        String  cardNo = bank.getCardNo();
        String endNo = cardNo.substring(cardNo.length() - 4, cardNo.length());
        String currentNo = startNo + endNo;
        bankNameView.setText(bank.getBankName());
        // Builds the logo resource name from the lower-cased bank id, so "ICBC" looks up the
        // mipmap "bank_icbc"; getIdentifier returns 0 when no such drawable exists.
        String bankLogoName = "bank_" + bank.getBankId().toLowerCase();
        String packageName = getPackageName();
        cardIdView.setText(currentNo);
        int id = getResources().getIdentifier(bankLogoName, "mipmap", packageName);
        Glide.with(this).load(Integer.valueOf(id)).into(bankImg);
        userNameView.setText(bank.getRealName());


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
        AppContext.removeActivity(this);
        // Drops any response still pending for this screen, since the callback would otherwise
        // touch views of a destroyed activity.
        HttpClient.getInstance().cancelTag(this);
    }

}
