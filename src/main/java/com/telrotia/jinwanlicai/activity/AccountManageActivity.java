package com.telrotia.jinwanlicai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.bean.TestBean;
import com.telrotia.jinwanlicai.bean.UserBean;
import com.telrotia.jinwanlicai.bean.UserRechargeBean;
import com.telrotia.jinwanlicai.constant.ApiUrls;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.SharedPrefs;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;
import com.telrotia.jinwanlicai.view.IconFontTextView;
import com.telrotia.jinwanlicai.view.MessageDialog3;

/**
 * One screen with two modes chosen by the "isSetting" extra. When false it shows "设置" with the
 * password rows. When true it shows "账户中心" with the real name, bank binding, address, risk test
 * and logout rows.
 */
public class AccountManageActivity extends BaseActivity implements View.OnClickListener {
	private IconFontTextView backIcon;
	private TextView titleTextView;
	private RelativeLayout logonPasswordLayout, tradersPasswordLayout, gesturePasswordLayout, changeCodeLayout,
			shippingAddressLayout,testLayout;
	private String userId;
	private boolean isSetting;
	private ImageView gestureSwitchView;
	private String gesturePassword;
	private Button logoutButton;
	private String currentUserId;
	RelativeLayout bindingLayout;
	TextView addressTextView,realOrNoTextView,testTextView;
	RelativeLayout realNameLayout;
	TextView realNameTextView;
	boolean gestureEnabled = false;
	UserBean userBean;
	TestBean testBean;
	UserRechargeBean rechargeBean;

    String tag ="AccountManageActivity";

	String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in AppContext's activity list and removed again in onDestroy.
		AppContext.addActivity(this);
		setContentView(R.layout.activity_account_manage);

        userId = getIntent().getStringExtra("userId");
		isSetting = getIntent().getBooleanExtra("isSetting", false);
		initViews();
		bindListeners();


        requestPage(ApiUrls.RECHARGE_TO_URL);
        loadUserRank();
		loadShippingAddresses();
        // Only the user-info request is guarded. The three requests above run first and are not
        // caught here.
        try{
            requestUserInfo(ApiUrls.USER_URL,userId);
        }catch (Exception e){
            Log.e(tag,e.toString());
        }
	}

	private boolean gestureOn = false;
	int gestureRequestCode = 200;

	private void initViews() {

		// With no stored user id, "0" is used, so the gesture password is then read from the prefs
		// file and key named "0".
		currentUserId = getSharedPreferences("UserId", Context.MODE_PRIVATE).getString("UserId",null);
		if(currentUserId==null){
			currentUserId = "0";
		}
		// The gesture password lives in a prefs file named after the user id, under that same key.
		// Null means the gesture lock is off.
		gesturePassword = getSharedPreferences(currentUserId, Context.MODE_PRIVATE).getString(currentUserId, null);
		bindingLayout = (RelativeLayout) findViewById(R.id.manage_rl_binding);
		logonPasswordLayout = (RelativeLayout) findViewById(R.id.manage_rl_change_logon_password);
		tradersPasswordLayout = (RelativeLayout) findViewById(R.id.manage_rl_change_traders_password);
		gesturePasswordLayout = (RelativeLayout) findViewById(R.id.manage_rl_change_gesture_password);
        changeCodeLayout = (RelativeLayout) findViewById(R.id.manage_rl_change_code_rl);
		testTextView = (TextView) findViewById(R.id.manage_test_tv);
		addressTextView = (TextView) findViewById(R.id.account_manage_rel_ship_address_tv);
		realOrNoTextView = (TextView) findViewById(R.id.manage_tv_real_or_no);
		gestureSwitchView = (ImageView) findViewById(R.id.manage_btn_gesture_password_on_off);
		logoutButton = (Button) findViewById(R.id.manage_btn_out);
		backIcon = (IconFontTextView) findViewById(R.id.account_back);
        shippingAddressLayout = (RelativeLayout) findViewById(R.id.account_manage_rel_ship_address);
		realNameLayout = (RelativeLayout) findViewById(R.id.account_manage_rl_name);
		realNameTextView = (TextView) findViewById(R.id.account_manage_tv_real_name);
		titleTextView = (TextView) findViewById(R.id.account_title);{
			testLayout = (RelativeLayout) findViewById(R.id.manage_rl_test);
		}

		// This visibility can be overridden below. In non-setting mode the logout button is hidden
		// even with a token.
		String token =getSharedPreferences("AppToken",Context.MODE_PRIVATE).getString("loginToken", null);
		if(token != null){
			logoutButton.setVisibility(View.VISIBLE);
		}else{
			logoutButton.setVisibility(View.GONE);
		}

		if (gesturePassword == null) {
			gestureOn = false;
			gesturePasswordLayout.setVisibility(View.GONE);
			gestureSwitchView.setBackgroundResource(R.mipmap.setting_btn_off);
		} else {
			gestureOn = true;
			gesturePasswordLayout.setVisibility(View.VISIBLE);
			gestureSwitchView.setBackgroundResource(R.mipmap.setting_btn_on);
		}
		if (!isSetting) {
			realNameLayout.setVisibility(View.GONE);
			logoutButton.setVisibility(View.GONE);
			bindingLayout.setVisibility(View.GONE);
            shippingAddressLayout.setVisibility(View.GONE);
			testLayout.setVisibility(View.GONE);
			titleTextView.setText("设置");

		} else {
			logonPasswordLayout.setVisibility(View.GONE);
			tradersPasswordLayout.setVisibility(View.GONE);
            changeCodeLayout.setVisibility(View.GONE);
			// In setting mode the gesture-change row stays hidden even when a gesture password
			// exists.
			gesturePasswordLayout.setVisibility(View.GONE);
			titleTextView.setText("账户中心");
		}

	}

	private void bindListeners() {
		backIcon.setOnClickListener(this);
		tradersPasswordLayout.setOnClickListener(this);
        shippingAddressLayout.setOnClickListener(this);

		bindingLayout.setOnClickListener(new AccountManageBankClickListener(this));
		realNameLayout.setOnClickListener(new AccountManageClickListener(this));
		testLayout.setOnClickListener(new AccountRiskAssessmentClickListener(this));
	}
	
	/**
	 * The gesture, logon password and logout listeners are attached only here. Those controls do
	 * nothing until user info has loaded.
	 */
	public void bindUserInfo(UserBean result){
		phone = result.getPhone();
		if(result.getRealStatus()!=null){
			result.getRealStatus().intValue();
		}
		
		gesturePasswordLayout.setOnClickListener(this);
		gestureSwitchView.setOnClickListener(this);
		logonPasswordLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		if(!TextUtils.isEmpty(result.getRealName())){
			// Only the second character is masked. "AB" becomes "A*", "ABCD" becomes "A*CD", and a
			// one-character name leaves the text unset.
			if(result.getRealName().length() == 2){
				realNameTextView.setText(result.getRealName().substring(0, 1)+"*");
			}else if(result.getRealName().length() > 2){
				realNameTextView.setText(result.getRealName().substring(0, 1)+
						"*"+result.getRealName().substring(2, result.getRealName().length()));
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.manage_btn_gesture_password_on_off:
			if (gestureOn) {

				// Re-read because the password may have changed since the screen was built. If it
				// is already gone, the switch stays on.
				gesturePassword = getSharedPreferences(currentUserId, Context.MODE_PRIVATE).getString(currentUserId,
						null);
				if (gesturePassword != null) {
					System.out.println("手势密码关闭");
					gestureSwitchView.setBackgroundResource(R.mipmap.setting_btn_off);
					// Clearing happens in the runnable after 200 ms, not immediately.
					new Handler().postDelayed(new AccountManageGestureRunnable(this), 200);
					gestureOn = false;
				}
			} else {
				// The switch shows on before the user answers the dialog. The dialog's button
				// listener takes the next step.
				gestureSwitchView.setBackgroundResource(R.mipmap.setting_btn_on);
				System.out.println("手势密码打开");
				gestureOn = true;
				MessageDialog3 gestureDialog = new MessageDialog3(AccountManageActivity.this, R.style.ActionSheetDialogStyle);
				gestureDialog.setTitle("进入app时，需要输入正确的手势密码");
				gestureDialog.setMessage("我知道了");
                gestureDialog.setMessageColor("#ffffff");
				gestureDialog.show();
				gestureDialog.getMessageButton().setOnClickListener(
						new AccountManageGestureClickListener(this, gestureDialog));
			}

			break;
		case R.id.manage_rl_change_traders_password:
			// Does nothing until bindUserInfo has set the phone. The "SafePassWord" flag chooses
			// between changing and first setting the trade password.
			if (phone != null) {
				boolean has = SharedPrefs.getBoolean2(this,"SafePassWord",false);
				if(has){
					intent = new Intent();
				    intent.putExtra("currentPhoneNo", phone);
					intent.setClass(AccountManageActivity.this, ModifySafePassActivity.class);
					startActivity(intent);
				}else{
					intent = new Intent(AccountManageActivity.this, SafePassWordActivity.class);
					startActivity(intent);
				}

			}
			break;
		case R.id.manage_rl_change_logon_password:
			intent = new Intent();
			intent.setClass(this, ModifyLoginPassActivity.class);
			startActivityForResult(intent,1010);
			break;
		case R.id.manage_rl_change_gesture_password:
			intent = new Intent(AccountManageActivity.this, GestureCodeActivity.class);
			intent.putExtra("cancle", "modify");
			startActivityForResult(intent, gestureRequestCode);
			break;
		case R.id.account_back:
			finish();
			break;
		case R.id.manage_btn_out:
			CancelMessageDialog dialog = new CancelMessageDialog(this, R.style.ActionSheetDialogStyle);
			dialog.setTitle("确定是否要退出账户");
			dialog.show();
			dialog.setCancelable(false);
			dialog.getMessageButton().setOnClickListener(new LogoutConfirmClickListener(this, dialog));
			break;
		case R.id.account_manage_rel_ship_address:
            Intent addressIntent = new Intent(this, ShippingAddressActivity.class);
            startActivity(addressIntent);
			break;
		}
	}


	public void requestUrl(String url) {
		// An empty token is still sent when the user is not logged in.
		String token = AppTokenPrefs.getAppString(this,"loginToken","");
		HttpClient.post()
		.addParams("token", token)
		.url(url)
		.build()
		.execute(new AccountLogoutCallback(this));
	}
	

	public void requestUserInfo(String url,String userId){
		String token = AppTokenPrefs.getAppString(this,"loginToken","");
		HttpClient.post()
				.addParams("token", token)
				.url(url)
				.build()
				.execute(new UserInfoCallback3(this));
	}
	public void loadUserRank() {
		String token = AppTokenPrefs.getAppString(this,"loginToken","");
		HttpClient.post()
				.url("https://api.lending.example/rest/getUserRankResult")
				.tag(this)
				.addParams("token", token)
				.build()
				.execute(new AccountManageRankCallback(this));
	}

	public void requestPage( String url){
		String token = AppTokenPrefs.getAppString(this,"loginToken","");
		HttpClient.post()
				.url(url)
				.tag(this)
				.addParams("token", token)
				.build()
				.execute(new BankCardCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 1234 for request 4321 closes this screen. Any other result for 4321 reloads the
		// rank.
		if (requestCode == 4321 && resultCode == 1234) {
			finish();
		}else if(requestCode == 4321){
			loadUserRank();
         }

		// The result codes 100 and 200 are checked for every request code, not just the gesture
		// request.
		if (resultCode == 100) {
			Intent broadcastIntent = new Intent("MainActivityBroadReceiver");
			sendBroadcast(broadcastIntent);
			finish();

		} else if (resultCode == 200) {
			Intent intent = new Intent(this, GestureCodeActivity.class);
			startActivityForResult(intent, gestureRequestCode);
		}
		// The switch and row are always rebuilt from prefs after any result. When "isAgain" is
		// true they show off even if a password is stored.
		String myGesturePassword = getSharedPreferences(currentUserId, Context.MODE_PRIVATE).getString(currentUserId, null);
			if (myGesturePassword != null  && !getSharedPreferences("GestureAgain", Context.MODE_PRIVATE).getBoolean("isAgain",false)) {
				gestureSwitchView.setBackgroundResource(R.mipmap.setting_btn_on);
				System.out.println("手势密码回调打开");
				gesturePasswordLayout.setVisibility(View.VISIBLE);
				gestureOn = true;
			} else {
				gestureSwitchView.setBackgroundResource(R.mipmap.setting_btn_off);
				gesturePasswordLayout.setVisibility(View.GONE);
				System.out.println("手势密码回调关闭");
				gestureOn = false;
			}
		super.onActivityResult(requestCode, resultCode, data);
	}

    public void loadShippingAddresses() {
		String token = AppTokenPrefs.getAppString(this,"loginToken","");
        HttpClient.post()
                .url(ApiUrls.USER_ADDRESS_URL)
                .tag(this)
				.addParams("token", token)
                .build()
                .execute(new AccountManageCallback(this));
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppContext.removeActivity(this);
	}
}
