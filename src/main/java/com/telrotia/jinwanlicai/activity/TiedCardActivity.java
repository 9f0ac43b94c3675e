/*
 * Binding screen where the user links a bank card before paying. onCreate reads the payment
 * extras, builds the views, then loadBankInfo asks the server for the user's bank data.
 * BankListCallback receives that reply, while bankList stays null and both the bank picker and the
 * confirm step do nothing. The bank chosen in SelectBankActivity comes back through
 * onActivityResult and is kept in bankId and position. confirmBind checks the form and posts the
 * binding request. An EventBus "finish" message closes the screen, and onDestroy undoes the
 * registrations made in onCreate.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.BankCard;
import com.telrotia.jinwanlicai.bean.BankList;
import com.telrotia.jinwanlicai.event.StringWrapper;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.util.TimeGuard;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.telrotia.jinwanlicai.view.OnlineServicePopup;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑卡认证页
 */
public class TiedCardActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backLayout;
    private TextView titleText;
    private TextView otherText;
    private RelativeLayout chooseBankLayout;
    private RelativeLayout bankLayout;
    private ImageView bankIcon;
    private TextView bankNameText;
    private TextView bankLimitText;
    private TextView serviceText;
    private EditText bankNumberEdit;
    private EditText phoneEdit;
    private Button confirmButton;
    /**
     * Stays true until the first result comes back from the bank picker, and is passed to it so
     * the picker can tell a first visit from a return visit.
     */
    private boolean isFirst = true;
    /**
     * Index in bankList.getBankCardList() of the card picked last, sent back to the picker so it
     * can show the current choice.
     */
    private int position;
    String flag;
    String pay;
    String hbCount;
    String accountMoney;
    String input;
    String markId;
    String markName;
    String expected;
    String hbId;
    BankList bankList;
    EditText realNameEdit;
    EditText idCardEdit;
    private OnlineServicePopup serviceDialog;
    // 选中银行的编号
    String bankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tied_card);
        AppContext.addActivity(this);

        com.umeng.analytics.MobclickAgent.onEvent(this, "8");
        // 注册EventBus
        EventBus.getDefault().register(this);

        // 获取intent传递的数据
        flag = getIntent().getStringExtra("flag");
        // Of these extras, only pay is sent to the server, as the money parameter in confirmBind.
        pay = getIntent().getStringExtra("pay");
        hbCount = getIntent().getStringExtra("hbCount");
        accountMoney = getIntent().getStringExtra("accountMoney");
        input = getIntent().getStringExtra("input");
        markId = getIntent().getStringExtra("markId");
        markName = getIntent().getStringExtra("markName");
        expected = getIntent().getStringExtra("expected");
        hbId = getIntent().getStringExtra("hbID");

        // Keeps the keyboard closed when the screen opens, even though the form starts with text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        initViews();
        initData();
    }

    private void initData() {
        loadBankInfo();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.bar_rel_back);
        titleText = (TextView) findViewById(R.id.bar_txt_title);
        titleText.setText("绑卡认证");
        otherText = (TextView) findViewById(R.id.bar_txt_other);
        // The hotline link is hidden but still gets a click listener below; onClick has no case
        // for its id, so a click on it does nothing.
        otherText.setVisibility(View.GONE);
        otherText.setText("客服热线");
        realNameEdit = (EditText) findViewById(R.id.tied_card_edt_real_name);
        idCardEdit = (EditText) findViewById(R.id.tied_card_edt_id_card);
        chooseBankLayout = (RelativeLayout) findViewById(R.id.tied_card_rel_choose_bank);
        bankLayout = (RelativeLayout) findViewById(R.id.tied_card_rel_bank);
        bankIcon = (ImageView) findViewById(R.id.tied_card_image_bank_icon);
        bankNameText = (TextView) findViewById(R.id.tied_card_txt_bank_name);
        bankLimitText = (TextView) findViewById(R.id.tied_card_txt_bank_limit);
        serviceText = (TextView) findViewById(R.id.tied_card_service);
        bankNumberEdit = (EditText) findViewById(R.id.tied_card_edt_bank_number);
        phoneEdit = (EditText) findViewById(R.id.tied_card_edt_phone);
        confirmButton = (Button) findViewById(R.id.tied_card_btn_confirm);

        backLayout.setOnClickListener(this);
        otherText.setOnClickListener(this);
        chooseBankLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Name and ID number cannot be typed here; fillCardInfo puts the server's values, masked
        // when already verified, into these fields.
        realNameEdit.setEnabled(false);
        idCardEdit.setEnabled(false);

        // 添加事件
        serviceText.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_rel_back: // 返回键
                finish();
                break;
            case R.id.tied_card_rel_choose_bank: // 选择银行
            case R.id.tied_card_rel_bank: // 选择银行卡
                // The picker opens only after loadBankInfo has filled bankList; before that, taps
                // on either bank row are ignored.
                if (bankList != null) {
                    Intent intent = new Intent(this, SelectBankActivity.class);
                    intent.putExtra("data", bankList);
                    intent.putExtra("isFirst", isFirst);
                    intent.putExtra("position", position);
                    // Request code 440 is never checked on return: onActivityResult matches on the
                    // result code 550 alone.
                    startActivityForResult(intent, 440);
                }
                break;
            case R.id.tied_card_btn_confirm: // 绑卡支付
                // A confirm tap is dropped when TimeGuard.isRapidCall() returns true, which stops
                // repeated taps from sending duplicate bind requests.
                if (!TimeGuard.isRapidCall()) {
                    confirmBind();
                }
                break;
            case R.id.tied_card_service:
                if (serviceDialog == null) {
                    serviceDialog = new OnlineServicePopup(this);
                }

                serviceDialog.showAtBottom();

                break;
        }
    }

    /**
     * 确认绑卡
     */
    private void confirmBind() {
        // Server flag: "0" when bankList carries an empty bankId and "1" otherwise. It is based on
        // the bank data from the server, not on the bank the user picked here.
        final String btype;
        if (bankList != null) {
            final String realName;
            final String idCard;
            // Unverified users (status 0) are read from the form fields; verified users use the
            // unmasked values in bankList, so the asterisks shown on screen are never sent.
            if (bankList.getRealStatus() == 0) { // 未实名
                realName = realNameEdit.getText().toString();
                idCard = idCardEdit.getText().toString();
            } else { // 已实名
                realName = bankList.getRealName();
                idCard = bankList.getIdNo();
            }

            if (TextUtils.equals(realName.trim(), "")) { // 真实姓名不能为空
                SafeToast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show2();
                return;
            }

            // Only the length is checked here: any 18-character string passes, and isValidIdCard
            // is not called.
            if (TextUtils.equals(idCard, "") || idCard.length() != 18) { // 身份证号码不能为空
                SafeToast.makeText(this, "请填写身份证号码", Toast.LENGTH_SHORT).show2();
                return;
            }

            final String bankName = bankNameText.getText().toString();
            // Fails only when both the bank name label and the picked bankId are empty; either one
            // on its own is enough to pass.
            if (TextUtils.equals(bankName, "") && TextUtils.isEmpty(bankId)) { // 选择银行不能为空
                SafeToast.makeText(this, "请选择银行", Toast.LENGTH_SHORT).show2();
                return;
            }

            final String cardNumber = bankNumberEdit.getText().toString();
            if (TextUtils.equals(cardNumber, "")) { // 银行卡号不能为空
                SafeToast.makeText(this, "请填写银行卡号", Toast.LENGTH_SHORT).show2();
                return;
            }

            // The phone number is sent as typed, without any check.
            final String phone = phoneEdit.getText().toString();

            final LoadingDialog2 loadingDialog2 = new LoadingDialog2(TiedCardActivity.this);
            loadingDialog2.startLoading();

            String token = AppTokenPrefs.getAppString(this, "loginToken", "");

            if (TextUtils.equals(bankList.getBankId(), "")) {
                btype = "0";
            } else {
                btype = "1";
            }

            // Both this request and loadBankInfo are tagged with the activity, so onDestroy can
            // cancel whichever one is still running. The loading dialog goes to
            // TiedCardBindCallback along with the activity.
            HttpClient.post().url("https://api.finance-app.example/rest/bankSignSaveHnew")
					.tag(this).addParams("token", token)
					.addParams("btype", btype)
					.addParams("realName", realName)
					.addParams("idNo", idCard)
					.addParams("bankId", bankId)
					.addParams("cashBank.bankName", bankName)
					.addParams("cashBank.cardNo", cardNumber)
					.addParams("registerTime", bankList.getRegisterTime())
					.addParams("cardNo", cardNumber)
					.addParams("phone", phone)
					.addParams("money", pay).build().execute(new TiedCardBindCallback(this, loadingDialog2));
        }
    }



    /**
     * 加载银行卡信息
     */
    public void loadBankInfo() {
        String token = AppTokenPrefs.getAppString(this, "loginToken", "");
        HttpClient.post().url("https://api.finance-app.example/rest/bankTo").tag(this)
				.addParams("token", token)
				.build().execute(new BankListCallback(this));

    }

    /**
     * Shows the server's data in the disabled fields, masking it when realStatus is not 0. For a
     * two-character name, only the last character is kept behind one star: "AB" becomes "*B". For
     * longer names, the first two characters become "**": "ABCDE" becomes "**CDE". A one-character
     * name is shown unchanged. When status is 0, the values are shown as they are.
     */
    final void fillCardInfo() {
        if (bankList.getRealName() != null
                && bankList.getRealStatus() != 0) {
            String str = bankList.getRealName();
            if (str.length() == 2) {
                str = "*"
                        + str.substring(str.length() - 1,
                        str.length());
            } else if (str.length() > 2) {
                str = str.substring(2, str.length());
                for (int i = 0; i < 2; i++) {
                    str = "*" + str;
                }
            }
            realNameEdit.setText(str);
        } else if (bankList.getRealName() != null) {
            realNameEdit.setText(bankList.getRealName());
        }
        if (!TextUtils.isEmpty(bankList.getIdNo())
                && bankList.getRealStatus() != 0) {
            // Keeps the first 3 and last 4 characters and stars out the rest, so an 18-character
            // ID shows 3 digits, 11 stars and 4 digits.
            String str = bankList.getIdNo().substring(0, 3);
            for (int i = 3; i < bankList.getIdNo().length() - 4; i++) {
                str += "*";
            }
            str += bankList.getIdNo().substring(
                    bankList.getIdNo().length() - 4,
                    bankList.getIdNo().length());
            idCardEdit.setText(str);
        } else if (bankList.getIdNo() != null) {
            idCardEdit.setText(bankList.getIdNo());
        }

        if (bankList.getPhone() != null) {
            phoneEdit.setText(bankList.getPhone());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 550 from SelectBankActivity is handled. A position of -1 means no card
        // was picked and the empty "choose bank" row is shown again.
        switch (resultCode) {
            case 550:
                int pos = data.getIntExtra("position", -1);
                isFirst = false;

                if (pos == -1) {
                    chooseBankLayout.setVisibility(View.VISIBLE);
                    bankLayout.setVisibility(View.GONE);
                } else {
                    if (bankList != null) {
                        // pos indexes the list that was passed to the picker in the "data" extra.
                        BankCard bankCard = bankList.getBankCardList().get(pos);

                        bankNameText.setText(bankCard.getBankName());
                        bankLimitText.setText(bankCard.getBankLimit());

                        // The icon is found by resource name: a bank id "ICBC" looks up mipmap
                        // "bank_icbc". When no such resource exists, getIdentifier returns 0.
                        String bankIdLower = "bank_" + bankCard.getBankId().toLowerCase();
                        int id = getResources().getIdentifier(bankIdLower, "mipmap", getPackageName());
                        Glide.with(this).load(id).into(bankIcon);

                        chooseBankLayout.setVisibility(View.GONE);
                        bankLayout.setVisibility(View.VISIBLE);
                        // bankId and position are saved only on a real selection, so confirmBind
                        // sends this id and the next picker launch starts at this card.
                        bankId = bankCard.getBankId();
                        position = pos;
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.removeActivity(this);
        // Cancels any bankTo or bind request still in flight, so no callback runs against a
        // destroyed screen.
        HttpClient.getInstance().cancelTag(this);

        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理关闭页面事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TiedCardEvent(StringWrapper mess) {
        // Other screens post "finish" over EventBus to close this one. The isFinishing check stops
        // finish from being called again when the screen is already closing.
        switch (mess.getValue()) {
            case "finish": // 关闭
                if (!isFinishing()) {
                    finish();
                }
                break;
        }
    }

    /**
     * 身份证验证(15位或18位)
     */
    public static boolean isValidIdCard(String idcard) {
        // Only strings of exactly 15 or exactly 18 digits match; any letter or other character
        // fails.
        return Pattern.matches("(^\\d{18}$)|(^\\d{15}$)", idcard);
    }

}
