/*
 * Lets the user reset the trade password. onCreate reads the phone number extra, binds the views,
 * wires the click listeners and toolbar, and builds a 60-second countdown timer. sendVerifyCode
 * posts the stored user id to request a code. submitNewPassword checks the input, and only then
 * does updatePassword post the login token, new password and code, with the saved cookie as a
 * header. No update is sent while the cookie field is empty, and the countdown is cancelled when
 * the activity is destroyed.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.IconFontTextView;

public class ForgetSafePassActivity extends BaseActivity {

	IconFontTextView toolbarBack;
	TextView toolbarTitle;
	Toolbar toolbar;
	Button verifyButton;

	EditText verifyCode;
	EditText newPass;
	Button actionButton;

	/**
	 * Taken from the "currentPhoneNo" intent extra; it is null when the starting intent omits that
	 * extra.
	 */
	private String phoneNo;

	CountDownTimer countDownTimer;

	String tradePassTitle = "忘记交易密码";
	/**
	 * Sent as the cookie header by updatePassword; submitNewPassword refuses to submit while it is
	 * null or empty, so it must be filled before a password change can go out.
	 */
	String cookie;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_safe_pass);
		// Registers this screen with AppContext; onDestroy removes it again, so the two calls must
		// stay paired.
		AppContext.addActivity(this);
		Intent intent = getIntent();
		phoneNo = intent.getStringExtra("currentPhoneNo");
		bindViews();
		setListeners();
		initToolbar();
		// A 60000 ms span with a 1000 ms interval gives 60 ticks.
		countDownTimer = new SendCodeCountDownTimer(this, 60000L, 1000L);
	}

	private void bindViews() {
		toolbarBack = (IconFontTextView) this.findViewById(R.id.forget_safe_pass_toolbar_back);
		toolbarTitle = (TextView) this.findViewById(R.id.forget_safe_pass_toolbar_title);
		toolbar = (Toolbar) this.findViewById(R.id.forget_safe_pass_toolbar);
		verifyButton = (Button) this.findViewById(R.id.forget_safe_pass_verify_button);
		verifyCode = (EditText) this.findViewById(R.id.forget_safe_pass_verify_code);
		newPass = (EditText) this.findViewById(R.id.forget_safe_pass_new_pass);
		actionButton = (Button) this.findViewById(R.id.forget_safe_pass_action_button);
	}

	private void setListeners() {
		verifyButton.setOnClickListener(new ForgetSafePassNextListener(this));
		actionButton.setOnClickListener(new ForgetSafePassSendCodeListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void sendVerifyCode() {
		requestCode("https://api.lending.example/rest/sendPCodeb");
	}

	public void submitNewPassword() {
		String code = verifyCode.getText().toString().trim();
		String password = newPass.getText().toString().trim();
		// Checks run in a fixed order and stop at the first failure, so only one toast appears:
		// cookie, then empty password, then length, then empty code. For example, password "12345"
		// with a cookie present fails the length check, and the code is never examined.
		if (cookie == null || cookie.equals("")) {
			SafeToast.makeText(this, "请获取验证码", Toast.LENGTH_LONG).show2();
		} else if (password == null || password.equals("")) {
			SafeToast.makeText(this, "请填写新的交易密码", Toast.LENGTH_SHORT).show2();
		} else if (!isValidPassword(password)) {
			SafeToast.makeText(this, "交易密码长度至少为6个字符", Toast.LENGTH_LONG).show2();
		} else if (code == null || code.equals("")) {
			SafeToast.makeText(this, "请填写验证码", Toast.LENGTH_LONG).show2();
		} else {
			updatePassword("https://api.lending.example/rest/userSafePasswordUpdate", password, code);
		}
	}

	public void initToolbar() {
		toolbarBack.setOnClickListener(new ForgetSafePassCloseListener(this));
		setSupportActionBar(toolbar);
		// getSupportActionBar only returns the toolbar after setSupportActionBar, so this call
		// must follow it.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	public void requestCode(String url) {
		// The phone parameter comes from the "UserId" preference and is null when no user id has
		// been stored.
		HttpClient.post().addParams("phoneReg", getSharedPreferences("UserId", MODE_PRIVATE).getString("UserId", null))
				.url(url).build().execute(new SendCodeCallback(this));
	}

	public void updatePassword(String url, String newPassword, String code) {
		HttpClient.post().addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
				.addParams("newPassword", newPassword)
				.addParams("codeReq", code)
				.addHeader("cookie", cookie)
				.url(url).build().execute(new ForgetSafePassCallback(this));
	}

	/**
	 * Accepts six or more characters: "abc123" passes and "abc12" fails. pass must be non-null.
	 */
	public static boolean isValidPassword(String pass) {
		return pass.length() >= 6;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it does not keep ticking after the screen is gone.
		countDownTimer.cancel();
		AppContext.removeActivity(this);
	}
}
