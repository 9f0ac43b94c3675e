package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.constant.ApiUrls;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.SafeToast;

/**
 * Resets the login password by SMS code. Extra "phone" prefills the number. The code request
 * opens a session (its cookie is kept in cookie) that the reset request sends back.
 */
public class ForgetLoginPassActivity extends BaseActivity {

    String tag = "忘记登录密码";
    String cookie;
    CountDownTimer timer;

    EditText phoneEdit;
    EditText confirmPassEdit;
    /**
     * The code field; codeEdit is the same view.
     */
    EditText verifyCodeEdit;
    EditText codeEdit;
    /**
     * The new-password field; passEdit is the same view.
     */
    EditText newPassEdit;
    EditText passEdit;
    Button sendCodeButton;
    /**
     * The reset button; nextButton is the same view.
     */
    Button submitButton;
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_forget_login_pass);
        bindViews();
        bindListeners();
        String phone = getIntent().getStringExtra("phone");
        if (phone != null) {
            phoneEdit.setText(phone);
            phoneEdit.setSelection(phone.length());
        }
        // 60 s in total with one tick a second.
        timer = new ForgetCodeCountDownTimer(this, 60000L, 1000L);
    }

    private void bindViews() {
        phoneEdit = (EditText) findViewById(R.id.forget_login_pass_phone);
        verifyCodeEdit = (EditText) findViewById(R.id.forget_login_pass_code);
        codeEdit = verifyCodeEdit;
        newPassEdit = (EditText) findViewById(R.id.forget_login_pass_new_pass);
        passEdit = newPassEdit;
        confirmPassEdit = (EditText) findViewById(R.id.forget_login_pass_confirm_pass);
        sendCodeButton = (Button) findViewById(R.id.forget_login_pass_send_code);
        submitButton = (Button) findViewById(R.id.forget_login_pass_submit);
        nextButton = submitButton;
    }

    private void bindListeners() {
        findViewById(R.id.forget_login_pass_back).setOnClickListener(new ForgetLoginPassCloseListener(this));
        sendCodeButton.setOnClickListener(new ForgetNextClickListener(this));
        submitButton.setOnClickListener(new ForgetClickListener(this));
        // Each watcher re-checks all four fields, so the button turns yellow once all are filled.
        phoneEdit.addTextChangedListener(new ForgetLoginPassTextWatcher(this));
        codeEdit.addTextChangedListener(new ForgetPassFormWatcher(this));
        passEdit.addTextChangedListener(new ForgetPassFormWatcherDup(this));
        confirmPassEdit.addTextChangedListener(new ForgetLoginPassTextWatcher(this));
    }

    /**
     * Asks for an SMS code for the number in the field.
     */
    public void goNext() {
        String phone = phoneEdit.getText().toString().trim();
        if (!AddShipAddressActivity.isMobilePhone(phone)) {
            SafeToast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show2();
        } else {
            requestCode(ApiUrls.REG_BASE_URL + "/user/v1/sendForgetMessage.do", phone);
        }
    }

    /**
     * Checks, in order: number, code requested, code, new password (the registration rules:
     * 8–16 characters with letters and digits, no spaces) and its repetition; then resets.
     */
    public void submit() {
        String phone = phoneEdit.getText().toString().trim();
        String code = verifyCodeEdit.getText().toString().trim();
        String password = newPassEdit.getText().toString();
        String confirm = confirmPassEdit.getText().toString();
        if (!AddShipAddressActivity.isMobilePhone(phone)) {
            SafeToast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show2();
        } else if (cookie == null || cookie.equals("")) {
            SafeToast.makeText(this, "请获取验证码", Toast.LENGTH_SHORT).show2();
        } else if (code.equals("")) {
            SafeToast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show2();
        } else if (password.trim().equals("")) {
            SafeToast.makeText(this, "请输入新的登录密码", Toast.LENGTH_SHORT).show2();
        } else if (password.contains(" ")) {
            SafeToast.makeText(this, "登录密码包含了空格", Toast.LENGTH_SHORT).show2();
        } else if (!RegisterActivity.isLongEnough(password)) {
            SafeToast.makeText(this, "登录密码长度至少8个字符", Toast.LENGTH_SHORT).show2();
        } else if (RegisterActivity.isInvalidPassword(password)) {
            SafeToast.makeText(this, "登录密码必须包含字母和数字", Toast.LENGTH_SHORT).show2();
        } else if (!password.equals(confirm)) {
            SafeToast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show2();
        } else {
            resetPassword(ApiUrls.REG_BASE_URL + "/user/v1/forgetPassword.do", phone, code, password);
        }
    }

    public void requestCode(String url, String phone) {
        HttpClient.post()
                .url(url)
                .tag(this)
                .addParams("phone", phone)
                .build()
                .execute(new ForgetLoginPassCallback(this));
    }

    /**
     * Sends the session cookie of the code request with the number, code and new password.
     */
    public void resetPassword(String url, String phone, String code, String password) {
        HttpClient.post()
                .url(url)
                .tag(this)
                .addParams("phone", phone)
                .addParams("codeReg", code)
                .addParams("password", password)
                .addHeader("cookie", cookie)
                .build()
                .execute(new ForgetLoginPassResponseCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        HttpClient.getInstance().cancelTag(this);
        AppContext.removeActivity(this);
    }
}
