/*
 * Handles both registration and password login for a phone number passed in by the launching
 * intent; the "login" extra switches to login mode, which hides the code, referrer and agreement
 * rows. In registration, the code button starts a Geetest check; sendVerifyCode posts the phone
 * with the current challenge, and register posts the form with the intent's session id as a
 * cookie. The register button is disabled and a delayed message is queued to the handler before
 * each registration request, and a second tap is ignored while the button is disabled. A referrer
 * number can be typed, or picked from contacts once READ_CONTACTS is granted. A single onClick
 * dispatches every tap by view id.
 */
package com.telrotia.jinwanlicai.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.okhttp.builder.RequestBuilder;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.AppUtil;
import com.telrotia.jinwanlicai.util.DisplayUtils;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.IconFontTextView;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Start and verify endpoints handed to the Geetest helper when the code button is tapped.
     */
    private static final String GEETEST_START_URL = "https://api.app.example/rest/geeTestStart";
    private static final String GEETEST_VERIFY_URL = "https://api.app.example/rest/geeTestVerify";

    private TextView phoneHintText;
    Button codeButton;          // 获取验证码按钮
    private EditText codeInput;
    private LinearLayout imagineLayout;
    private ImageView contactsIcon;
    private EditText referrerInput;
    private EditText passwordInput;
    private ImageView passwordToggle;   // 登录密码可见性切换按钮
    private ImageView arrowIcon;
    LinearLayout expandLayout;
    private CheckBox agreeCheck;
    private TextView bookText;
    private TextView negotiateText;
    Button registerButton;

    /**
     * True while the password field uses PasswordTransformationMethod; each register_open tap
     * flips it and swaps the icon and transformation.
     */
    private boolean passwordHidden = true;
    /**
     * True while the referrer row is in its collapsed state; each register_imagine tap runs the
     * opposite animation and flips it.
     */
    private boolean collapsed = true;

    private IconFontTextView backIcon;
    private String deviceToken;

    LoadingDialog2 loadingDialog;
    SharedPreferences prefs;
    /**
     * Built in initData with a 60 000 ms total and 1 000 ms tick, and cancelled in onDestroy.
     */
    CountDownTimer countDownTimer;
    GT3GeetestUtilsBind geetestUtils;
    // 获取短信验证码时提交的 challenge
    String challenge;
    /**
     * Taken from the "sessionid" extra and sent as the cookie header by register.
     */
    String sessionId; // 注册请求携带的 cookie
    String title = "注册";
    // 登录参数：手机号码
    String phoneNumber;
    String from;
    // 已注册的手机号：只输入登录密码
    boolean loginMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initData();
        initListeners();
    }

    /**
     * Must run before initListeners, because it finds the views that initListeners attaches to. In
     * login mode it replaces the hint built just below and hides the registration-only rows.
     */
    private void initData() {

        geetestUtils = new GT3GeetestUtilsBind(this);

        Intent i = getIntent();
        from = i.getStringExtra("from");
        prefs = this.getSharedPreferences("AppToken", Context.MODE_PRIVATE);
        // Read once here and sent by requestLogin; register reads the device token through
        // AppTokenPrefs instead.
        deviceToken = prefs.getString("deviceToken", "");
        sessionId = i.getStringExtra("sessionid");
        phoneNumber = i.getStringExtra("phone_number");
        loginMode = i.getBooleanExtra("login", false);

        phoneHintText = findViewById(R.id.register_id);
        negotiateText = findViewById(R.id.regiest_negotiate);
        bookText = findViewById(R.id.regiest_book);
        registerButton = findViewById(R.id.register);
        codeButton = findViewById(R.id.register_code_button);
        codeInput = findViewById(R.id.register_code);
        imagineLayout = findViewById(R.id.register_imagine);
        contactsIcon = findViewById(R.id.register_imagine_iv);
        referrerInput = findViewById(R.id.register_imagine_number);
        passwordInput = findViewById(R.id.register_password);
        passwordToggle = findViewById(R.id.register_open);
        agreeCheck = findViewById(R.id.regiester_check);
        arrowIcon = findViewById(R.id.register_arrowhead);
        expandLayout = findViewById(R.id.register_rl);
        backIcon = findViewById(R.id.register_back);

        // Highlights the phone number in orange inside the hint, using the HTML that Html.fromHtml
        // renders.
        phoneHintText.setText(Html.fromHtml("已向<font color='#ff9000'>" + phoneNumber + "</font>发送短信验证码<br>" + "请输入短信验证码完成注册"));

        countDownTimer = new SendCodeCountdownTimer(this, 60 * 1000, 1000);
        if (loginMode) {
            // Only the password row, the button and the forgotten-password link stay.
            phoneHintText.setText(Html.fromHtml("请输入<font color='#ff9000'>" + phoneNumber + "</font>的登录密码"));
            ((TextView) findViewById(R.id.register_title)).setText("登录");
            registerButton.setText("登录");
            findViewById(R.id.register_code_ll).setVisibility(View.GONE);
            imagineLayout.setVisibility(View.GONE);
            expandLayout.setVisibility(View.GONE);
            findViewById(R.id.register_check_ll).setVisibility(View.GONE);
            findViewById(R.id.register_forget).setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        codeButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        imagineLayout.setOnClickListener(this);
        negotiateText.setOnClickListener(this);
        contactsIcon.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        bookText.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        findViewById(R.id.register_forget).setOnClickListener(this);
    }

    /**
     * Every clickable view in this screen shares this handler, and the branch is chosen by view
     * id.
     */
    @Override
    public void onClick(View view) {       // 控件点击事件
        switch (view.getId()) {
            // Both agreement links open ArticleActivity, each with its own fixed article id.
            case R.id.regiest_book:
                Intent intent2 = new Intent(this, ArticleActivity.class);
                intent2.putExtra("id", "801");
                startActivity(intent2);
                break;
            case R.id.regiest_negotiate:
                Intent intent1 = new Intent(this, ArticleActivity.class);
                intent1.putExtra("id", "796");
                startActivity(intent1);
                break;
            case R.id.register_forget:
                Intent forget = new Intent(this, ForgetLoginPassActivity.class);
                forget.putExtra("phone", phoneNumber);
                startActivity(forget);
                break;
            case R.id.register:           // 注册
                // Login mode skips the agreement check and validation and goes straight to login.
                if (loginMode) {
                    login();
                    break;
                }
                if (agreeCheck.isChecked()) {
                    String password = passwordInput.getText().toString();
                    String codeReg = codeInput.getText().toString();
                    // Validation runs first, so an invalid form shows its toast without disabling
                    // the button. The isEnabled check means a tap arriving while the button is
                    // disabled sends nothing.
                    if (validateInputs() && registerButton.isEnabled()) {
                        registerButton.setEnabled(false);
                        // Queues message 0 for the handler 3 seconds after the button is disabled.
                        handler.sendEmptyMessageDelayed(0, 3000);
                        register("https://reg.app.example/user/v1/reg.do", phoneNumber, password, codeReg);
                    }
                } else
                    SafeToast.makeText(this, "请阅读服务协议", Toast.LENGTH_LONG).show2();
                break;
            case R.id.register_back:
                finish();
                break;
            case R.id.register_code_button:                         // 验证码判断
                // The challenge result is handled by GeetestBindListener; this call only starts
                // the check, and no extra parameters are passed.
                geetestUtils.getGeetest(RegisterActivity.this,
                        GEETEST_START_URL,
                        GEETEST_VERIFY_URL,
                        null, new GeetestBindListener(this));
                geetestUtils.setDialogTouch(true);
                break;
            case R.id.register_imagine:                              // 推荐人输入框展开/收起
                // The view's current Y is the base value for both animations: expanding runs from
                // Y to Y plus 50 dp in pixels, and collapsing runs back. For example, with Y = 200
                // and 50 dp = 100 px, the values run 200→300 or 300→200 over 300 ms.
                final Float start_y = expandLayout.getY();
                // Set before the branch; the collapse branch overrides it with the down arrow.
                arrowIcon.setBackgroundResource(R.mipmap.up_icon_yellow);
                if (collapsed) {
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(start_y, start_y + DisplayUtils.dpToPx(this, 50.0F));//设置数值范围
                    valueAnimator.addUpdateListener(new HeightAnimatorUpdateListener(this, start_y, layoutParams));
                    valueAnimator.setDuration(300);
                    valueAnimator.start();
                    collapsed = false;
                } else {
                    // Clearing the text on collapse matters because register adds the referrer
                    // only when this field is not empty.
                    referrerInput.setText("");
                    arrowIcon.setBackgroundResource(R.mipmap.drow_icon_yellow);
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(start_y + DisplayUtils.dpToPx(this, 50.0F), start_y);//设置数值范围
                    valueAnimator.addUpdateListener(new CollapseAnimatorListener(this, start_y, layoutParams));
                    valueAnimator.setDuration(300);
                    valueAnimator.start();
                    collapsed = true;
                }
                break;
            case R.id.register_imagine_iv:                                  // 推荐人通讯录
                // When the permission is missing it is requested with code 1, and
                // onRequestPermissionsResult opens the picker once it is granted, or shows a
                // toast when the system will no longer ask.
                if (ContextCompat.checkSelfPermission(RegisterActivity.this,
                        Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    // 如果当前权限没有被授予，请求该权限
                    ActivityCompat.requestPermissions(RegisterActivity.this,
                            new String[]{Manifest.permission.READ_CONTACTS}, 1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 0);
                }
                break;
            // Both branches move the caret to the end of the text after switching the
            // transformation. The cast works because an EditText returns an Editable, which is
            // Spannable.
            case R.id.register_open:
                if (passwordHidden) {
                    passwordHidden = false;
                    passwordToggle.setBackgroundResource(R.mipmap.login_open);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    CharSequence text = passwordInput.getText();
                    if (text != null) {
                        Spannable spanText = (Spannable) text;
                        int length = text.length();
                        Selection.setSelection(spanText, length);
                    }
                } else {
                    passwordHidden = true;
                    passwordToggle.setBackgroundResource(R.mipmap.login_close);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    CharSequence text = passwordInput.getText();
                    if (text != null) {
                        Spannable spanText = (Spannable) text;
                        int length = text.length();
                        Selection.setSelection(spanText, length);
                    }
                }
                break;
        }
    }

    /**
     * Sends whatever is in challenge at the time of the call, so challenge must be set before this
     * runs. The response goes to RegisterCookieCallback.
     */
    public void sendVerifyCode(String url, final String phone) {
        HttpClient.post()
                .addParams("phone", phone)
                .addParams("challenge", challenge)
                .url(url)
                .build()
                .execute(new RegisterCookieCallback(this));
    }

    /**
     * Receives the delayed message 0 queued when the register button is disabled.
     */
    private Handler handler = new EnableButtonHandler(this);

    /**
     * Request code 0 is the contact picker started from onClick and onRequestPermissionsResult.
     * When data is null, the method returns before super.onActivityResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (data != null) {
                    Uri uri = data.getData();
                    String[] contacts = readContactPhones(uri);
                    // Index 1 holds the picked contact's first phone number; it is null when the
                    // contact has none.
                    if (contacts == null || contacts[1] == null) {
                        break;
                    }
                    // Keeps only digit characters, e.g. "+1 (555) 010-2000" becomes "15550102000".
                    StringBuilder sbPhone = new StringBuilder();
                    for (int i = 0; i < contacts[1].length(); i++) {
                        if (isDigits(contacts[1].substring(i, i + 1))) {
                            sbPhone.append(contacts[1].substring(i, i + 1));
                        }
                    }
                    referrerInput.setText(sbPhone.toString());
                } else {
                    return;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up the contact's _ID from the picked URI, then queries the phone table for rows with
     * that contact id. Only index 1 of the returned array is ever filled, with the first number
     * found. The method returns null only when the first query gives no cursor, and it closes both
     * cursors it opens.
     */
    private String[] readContactPhones(Uri contactData) {
        String[] contacts = new String[2];
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(contactData, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contacts[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
            return contacts;
        }
        return null;
    }

    /**
     * The pattern also matches an empty string; here it is applied to one character at a time, so
     * it is true only for 0–9.
     */
    public static boolean isDigits(String str) {
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("[0-9]*");
        java.util.regex.Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * The lookaheads reject text made only of non-letters or only of non-digits, and the length
     * must be 8 to 16. For example, "abcd1234" gives false, while "abcdefgh", "12345678" and any
     * 17-character value give true.
     */
    public static boolean isInvalidPassword(String password) {
        String regex = "^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$";
        return !password.matches(regex);
    }

    /**
     * Checks run in a fixed order: code present, password present, no spaces, at least 8
     * characters, then letters and digits. The first failure shows its toast and returns false, so
     * at most one message appears per tap.
     */
    public boolean validateInputs() {
        String password = passwordInput.getText().toString();
        String codeReg = codeInput.getText().toString();
        if ((codeReg == null) || (codeReg.trim().equals(""))) {
            SafeToast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show2();
            return false;
        }
        if ((password == null) || (password.trim().equals(""))) {
            SafeToast.makeText(this, "请输入登录密码", Toast.LENGTH_LONG).show2();
            return false;
        }
        if (password.contains(" ")) {
            SafeToast.makeText(this, "登录密码包含了空格", Toast.LENGTH_LONG).show2();
            return false;
        }
        if (!isLongEnough(password)) {
            SafeToast.makeText(this, "登录密码长度至少8个字符", Toast.LENGTH_LONG).show2();
            return false;
        }
        if (isInvalidPassword(password)) {
            SafeToast.makeText(this, "登录密码必须包含字母和数字", Toast.LENGTH_LONG).show2();
            return false;
        }
        return true;
    }

    public static boolean isLongEnough(String password) {
        return (password.length() >= 8);
    }

    /**
     * The request is sent only after the referrer check: a non-empty referrer shorter than 11
     * characters shows a toast and returns without sending anything. An empty referrer is simply
     * left out of the parameters.
     */
    public void register(String url, String phone, String password, String codeReg) {
        RequestBuilder builder = HttpClient.post()
                .addParams("appType", "1")
                .addParams("placeName", "" + AppUtil.getMetaData(this, "UMENG_CHANNEL"))
                .addParams("im", AppUtil.getImei(this))
                .addParams("deviceToken", AppTokenPrefs.getAppString(this, "deviceToken", ""))
                .addParams("password", password)
                .addParams("phone", phone)
                .addParams("codeReg", codeReg)
                .addHeader("cookie", sessionId);
        if (!TextUtils.isEmpty(referrerInput.getText().toString())) {
            if (referrerInput.getText().toString().length() < 11) {
                SafeToast.makeText(this, "请输入正确的推荐人号码", Toast.LENGTH_SHORT).show2();
                return;
            } else {
                builder.addParams("referrer", referrerInput.getText().toString());
            }
        }
        builder.url(url).build().execute(new RegisterResponseCallback(this));
    }

    /**
     * Hides the keyboard before the request. The loading dialog is created and started only on the
     * first call; later calls reuse the existing dialog without calling startLoading again.
     */
    final void login() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //强制隐藏键盘
        imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
            loadingDialog.startLoading();
        }
        requestLogin("https://reg.app.example/user/v1/login.do");
    }

    /**
     * Sends the phone number from the intent as the username, along with the typed password and
     * the deviceToken read in initData; the reply goes to LoginResponseCallback.
     */
    public void requestLogin(String url) {
        HttpClient.post()
                .addParams("username", phoneNumber)
                .addParams("password", passwordInput.getText().toString())
                .addParams("deviceToken", deviceToken)
                .url(url).build()
                .execute(new LoginResponseCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Cancelling the countdown here stops it from delivering ticks after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    /**
     * Only the first permission in the result is checked. Granting it opens the contact picker
     * with request code 0. A denial for which the system no longer shows a rationale gets a toast
     * pointing to settings, and any other denial is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.READ_CONTACTS) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 0);
        } else if (permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.READ_CONTACTS)
                && !ActivityCompat.shouldShowRequestPermissionRationale(RegisterActivity.this, Manifest.permission.READ_CONTACTS)) {
            SafeToast.makeText(RegisterActivity.this, "再次获取该权限需去设置打开权限许可", Toast.LENGTH_SHORT).show2();
        }
    }
}
