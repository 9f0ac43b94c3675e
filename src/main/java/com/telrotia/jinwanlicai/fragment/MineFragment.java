/*
 * Account screen that shows either a logged-out or a logged-in layout, depending on the stored
 * login token, and reloads user data over HTTP. onCreateView binds the views, sets the first
 * visibility from the token in the "AppToken" preferences, registers a broadcast receiver and
 * wires the click listeners. Clicks on views whose listener is the fragment itself go through
 * onClick to requestUserInfo. That method either resets the screen to the logged-out state or
 * posts the token and the clicked view to UserInfoCallback. Other components can trigger a reload
 * or a reset by broadcasting "MineFragmentBroadCast", and the receiver stays registered until
 * onDestroyView.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.AccruedBean;
import com.telrotia.jinwanlicai.bean.BankList;
import com.telrotia.jinwanlicai.bean.ContentUserBean;
import com.telrotia.jinwanlicai.bean.ServiceTimeBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.AppUtil;
import com.telrotia.jinwanlicai.util.DecimalFormatter;
import com.telrotia.jinwanlicai.util.DownloadManager;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.ConfirmDialog;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.telrotia.jinwanlicai.view.OnlineServicePopup;

public class MineFragment extends Fragment implements View.OnClickListener {
    /**
     * onRequestPermissionsResult matches the literal 110, so that case and this constant must stay
     * equal.
     */
    public static final int REQUEST_CODE_STORAGE = 110;
    private RelativeLayout moneyRecordLayout;
    private RelativeLayout investRecordLayout;
    private RelativeLayout helpCenterLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout onlineServiceLayout;
    SharedPreferences preferences;
    BankList bankList;
    /**
     * Read once in onCreateView and used only by initLoginState; requestUserInfo rereads the token
     * from AppTokenPrefs on every call instead.
     */
    private String loginToken;
    String userData;
    private RefreshReceiver refreshReceiver;
    ContentUserBean contentUser;
    ConfirmDialog confirmDialog;
    /**
     * Created on the first logged-in request and kept in this field afterwards; see
     * requestUserInfo.
     */
    LoadingDialog2 loadingDialog;
    private AccruedBean accruedBean;
    private RelativeLayout checkUpdateLayout;
    ServiceTimeBean serviceTime;
    DecimalFormatter decimalFormatter;
    OnlineServicePopup onlineServicePopup;
    private View rootView;
    TextView notLoggedText;
    TextView brandText;
    TextView phoneText;
    TextView cashText;
    private TextView extraText;
    TextView stayCashText;
    private TextView chargeRowText;
    private TextView cashRowText;
    TextView balanceText;
    TextView investAmountText;
    TextView hongbaoText;
    TextView getCashText;
    TextView allCashText;
    private TextView versionText;
    private TextView messageText;
    private TextView titleText;
    Button loginButton;
    LinearLayout loggedInLayout;
    LinearLayout cashLayout;
    LinearLayout allCashLayout;
    LinearLayout stayCashLayout;
    ImageView headImage;
    private RelativeLayout inviteFriendsLayout;
    private RelativeLayout invest_hongbao_Layout;
    com.google.gson.Gson gson;
    String logTag;
    boolean firstLoad;

    /**
     * Attaches an empty Bundle, so getArguments is non-null for instances built here.
     */
    public static MineFragment newInstance() {
        MineFragment mineFragment = new MineFragment();
        mineFragment.setArguments(new Bundle());
        return mineFragment;
    }

    public MineFragment() {
        this.gson = new com.google.gson.Gson();
        this.logTag = "MineFragment";
        this.firstLoad = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_mine, viewGroup, false);
        this.preferences = getActivity().getSharedPreferences("AppToken", 0);
        this.decimalFormatter = DecimalFormatter.getInstance();
        // An absent key yields an empty string, which initLoginState treats as logged out.
        this.loginToken = this.preferences.getString("loginToken", "");
        // Order matters: initLoginState and setListener dereference the views bound by inti_view,
        // so they must run after it.
        inti_view();
        initLoginState();
        setListener();
        // Records an analytics event each time the view is created.
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "4");
        return this.rootView;
    }

    /**
     * With a cached token "abc" the cash panels become visible and the brand text and login button
     * are hidden; with "" it is the reverse. The logged-out branch leaves loggedInLayout at its
     * layout default.
     */
    private void initLoginState() {
        this.refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter("MineFragmentBroadCast");
        // Balanced by the unregister in onDestroyView, so a recreated view registers a fresh
        // receiver and the previous one is already gone.
        this.getActivity().registerReceiver(this.refreshReceiver, filter);
        if(this.loginToken != null && this.loginToken.length() > 0) {
            this.loggedInLayout.setVisibility(View.VISIBLE);
            this.cashLayout.setVisibility(View.VISIBLE);
            this.allCashLayout.setVisibility(View.VISIBLE);
            this.stayCashLayout.setVisibility(View.VISIBLE);
            this.brandText.setVisibility(View.GONE);
            this.loginButton.setVisibility(View.GONE);
        } else {
            this.brandText.setVisibility(View.VISIBLE);
            this.loginButton.setVisibility(View.VISIBLE);
            this.cashLayout.setVisibility(View.GONE);
            this.allCashLayout.setVisibility(View.GONE);
            this.stayCashLayout.setVisibility(View.GONE);
        }
    }

    final void setListener() {
        this.headImage.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);
        this.loggedInLayout.setOnClickListener(this);
        this.cashLayout.setOnClickListener(this);
        this.allCashLayout.setOnClickListener(this);
        this.stayCashLayout.setOnClickListener(this);
        this.cashRowText.setOnClickListener(this);
        this.investRecordLayout.setOnClickListener(this);
        this.moneyRecordLayout.setOnClickListener(this);
        this.invest_hongbao_Layout.setOnClickListener(this);
        this.inviteFriendsLayout.setOnClickListener(this);
        this.helpCenterLayout.setOnClickListener(this);
        this.feedbackLayout.setOnClickListener(this);
        this.onlineServiceLayout.setOnClickListener(this);
        this.chargeRowText.setOnClickListener(this);
        this.checkUpdateLayout.setOnClickListener(this);
        // setOnClickListener replaces the earlier listener, so these five views end up with their
        // dedicated listeners instead of the fragment's onClick set just above.
        this.loginButton.setOnClickListener(new LoginClickListener(this));
        this.helpCenterLayout.setOnClickListener(new HelpCenterClickListener(this));
        this.feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
        this.onlineServiceLayout.setOnClickListener(new DialogOpenClickListener(this));
        this.checkUpdateLayout.setOnClickListener(new VersionCheckClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // Every click that lands here triggers a user-info reload and passes the clicked view on
        // to UserInfoCallback.
        this.requestUserInfo(this.getActivity(), view);
    }

    /**
     * Builds a new ConfirmDialog on every call and keeps its message and title views in fields.
     */
    private void showPhoneDialog() {
        this.confirmDialog = new ConfirmDialog(this.getActivity());
        this.messageText = (TextView)this.confirmDialog.findViewById(R.id.message);
        this.titleText = (TextView)this.confirmDialog.findViewById(R.id.title);
        this.confirmDialog.setMessage("400-000-0000");
        this.confirmDialog.setPositiveButton("确定", new ServicePhoneCallListener(this));
        this.confirmDialog.setNegativeButton("取消", new ServicePhoneCancelListener(this));
        this.confirmDialog.show();
    }

    public void requestServicePhone(Context context) {
        // Sends the key "customer_service"; the response goes to ServiceTimeCallback.
        HttpClient.get().url("https://api.lendapp.example/rest/customerService")
                .addParams("key", "customer_service").build().execute(new ServiceTimeCallback(this));
    }

    private void showLoggedOut() {
        // notLoggedText is bound in inti_view, so the reset does nothing while the views are still
        // unbound.
        if(this.notLoggedText != null) {
            this.brandText.setVisibility(View.VISIBLE);
            this.loginButton.setVisibility(View.VISIBLE);
            this.cashLayout.setVisibility(View.GONE);
            this.allCashLayout.setVisibility(View.GONE);
            this.stayCashLayout.setVisibility(View.GONE);
            this.loggedInLayout.setVisibility(View.VISIBLE);
            this.headImage.setVisibility(View.GONE);
            this.phoneText.setVisibility(View.GONE);
            // Placeholder texts overwrite any figures left from a previous session.
            this.balanceText.setText("账户余额：0.00元 ");
            this.investAmountText.setText("您的投资记录明细");
            this.hongbaoText.setText("暂无可用红包");
            this.getCashText.setText("暂无奖励");
            // These listeners replace the fragment as click handler on seven views, so once the
            // screen is reset, taps on them no longer reach onClick.
            this.loggedInLayout.setOnClickListener(new MineLoginClickListener(this));
            this.chargeRowText.setOnClickListener(new MineLoginTextClickListener(this));
            this.cashRowText.setOnClickListener(new MineLoginViewClickListener(this));
            this.investRecordLayout.setOnClickListener(new MineLoginLinkClickListener(this));
            this.moneyRecordLayout.setOnClickListener(new MineLoginButtonClickListener(this));
            this.invest_hongbao_Layout.setOnClickListener(new MineLoginBannerClickListener(this));
            this.inviteFriendsLayout.setOnClickListener(new MineLoginAvatarClickListener(this));
        }

    }

    /**
     * The token is reread from AppTokenPrefs rather than the cached loginToken, so a login or
     * logout made after the view was built is honoured. An empty token resets the screen.
     * Otherwise the token is posted to ajaxIndex and UserInfoCallback gets the view, which is null
     * when the call comes from the broadcast receiver.
     */
    public void requestUserInfo(Context context, View view) {
        AppTokenPrefs.getAppString(context, "loginToken", "");
        if(TextUtils.isEmpty(AppTokenPrefs.getAppString(context, "loginToken", ""))) {
            this.showLoggedOut();
        } else {
            // The dialog is created and started only while the field is null; later calls keep the
            // existing instance and do not call startLoading again.
            if(this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog2(context);
                this.loadingDialog.startLoading();
            }

            HttpClient.get().addParams("token", AppTokenPrefs.getAppString(context, "loginToken", ""))
                    .url("https://api.lendapp.example/rest/ajaxIndex").build()
                    .execute(new UserInfoCallback(this, view));
        }
    }

    final void requestRecharge() {
        String token = AppTokenPrefs.getAppString(this.getActivity(), "loginToken", "");
        // Tagged with the fragment so the request can be cancelled by tag through HttpClient;
        // CashBankListCallback receives the response.
        HttpClient.get().url("https://api.lendapp.example/rest/rechargeTo").tag(this).addParams("token", token).build()
                .execute(new CashBankListCallback(this));
    }

    public void requestCertification(String url) {
        // The endpoint comes from the caller; only the token parameter is added here, and
        // RechargeBankCallback receives the response.
        HttpClient.get().url(url)
                .addParams("token", AppTokenPrefs.getAppString(this.getActivity(), "loginToken", "")).build()
                .execute(new RechargeBankCallback(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode) {
            case 110:
                // A grant code of 0 is PackageManager.PERMISSION_GRANTED. The download starts only
                // when the first two requested permissions are both granted; otherwise a toast
                // asks the user to enable them in settings.
                if(grantResults.length > 0 && grantResults[0] == 0 && grantResults[1] == 0) {
                    DownloadManager.getInstance().startDownload();
                } else {
                    SafeToast.makeText(this.getActivity(), "您已经拒绝了下载权限，请您在设置中开启", Toast.LENGTH_SHORT).show2();
                }
            default:
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view torn down before initLoginState assigned the receiver.
        if(this.refreshReceiver != null) {
            this.getActivity().unregisterReceiver(this.refreshReceiver);
        }

    }

    @Override
    public void onPause() {
        // Pairs with the onResume call below so the analytics session tracks the host activity.
        com.umeng.analytics.MobclickAgent.onPause(this.getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        com.umeng.analytics.MobclickAgent.onResume(this.getActivity());
        super.onResume();
    }

    /**
     * Binds every view field from rootView; it must run before initLoginState, setListener and any
     * call to showLoggedOut.
     */
    private void inti_view() {
        this.notLoggedText = (TextView)this.rootView.findViewById(R.id.mine_tv_notlog);
        this.brandText = (TextView)this.rootView.findViewById(R.id.mine_tv_jinwanlicai);
        this.loginButton = (Button)this.rootView.findViewById(R.id.mine_bt_login_and_registration);
        this.loggedInLayout = (LinearLayout)this.rootView.findViewById(R.id.mine_ll_already_logged_in);
        this.headImage = (ImageView)this.rootView.findViewById(R.id.mine_iv_head_portrait);
        this.phoneText = (TextView)this.rootView.findViewById(R.id.mine_tv_phone);
        this.cashLayout = (LinearLayout)this.rootView.findViewById(R.id.mine_ll_already_logged_in_cash);
        this.cashText = (TextView)this.rootView.findViewById(R.id.mine_tv_already_logged_in_cash);
        this.allCashLayout = (LinearLayout)this.rootView.findViewById(R.id.mine_ll_get_all_cash);
        this.allCashText = (TextView)this.rootView.findViewById(R.id.mine_tv_get_all_cash);
        this.stayCashLayout = (LinearLayout)this.rootView.findViewById(R.id.mine_ll_stay_cash);
        this.stayCashText = (TextView)this.rootView.findViewById(R.id.mine_tv_stay_cash);
        this.chargeRowText = (TextView)this.rootView.findViewById(R.id.mine_tv_table_row_charge);
        this.cashRowText = (TextView)this.rootView.findViewById(R.id.mine_tv_table_row_cash);
        this.balanceText = (TextView)this.rootView.findViewById(R.id.mine_tv_account_balance);
        this.investAmountText = (TextView)this.rootView.findViewById(R.id.mine_tv_in_the_investment_amount);
        this.investRecordLayout = (RelativeLayout)this.rootView.findViewById(R.id.mine_ll_invest_record);
        this.moneyRecordLayout = (RelativeLayout)this.rootView.findViewById(R.id.mine_ll_table_row_money_record);
        this.invest_hongbao_Layout = (RelativeLayout)this.rootView.findViewById(R.id.mine_ll_invest_hongbao);
        this.hongbaoText = (TextView)this.rootView.findViewById(R.id.mine_tv_my_hongbao);
        this.inviteFriendsLayout = (RelativeLayout)this.rootView.findViewById(R.id.mine_ll_invite_friends);
        this.getCashText = (TextView)this.rootView.findViewById(R.id.mine_tv_get_cash);
        this.helpCenterLayout = (RelativeLayout)this.rootView.findViewById(R.id.mine_rl_help_center);
        this.feedbackLayout = (RelativeLayout)this.rootView.findViewById(R.id.mine_rl_feedback);
        this.onlineServiceLayout = (RelativeLayout)this.rootView.findViewById(R.id.mine_rl_online_service);
        this.checkUpdateLayout = (RelativeLayout)this.rootView.findViewById(R.id.mine_rl_check_update);
        this.versionText = (TextView)this.rootView.findViewById(R.id.version_num);
        // Concatenating with "" turns the version name into a String, so a null name would show as
        // "null".
        this.versionText.setText("" + AppUtil.getVersionName(this.getActivity()));
    }

    /**
     * Handles "MineFragmentBroadCast". An extra refresh equal to "refresh" reloads user info with
     * no view, and an extra init equal to "init" resets to the logged-out layout. Refresh wins if
     * both are present, and any other intent is ignored.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getStringExtra("refresh") != null && intent.getStringExtra("refresh").equals("refresh")) {
                MineFragment.this.requestUserInfo(MineFragment.this.getActivity(), (View)null);
            } else if(intent.getStringExtra("init") != null && intent.getStringExtra("init").equals("init")) {
                MineFragment.this.showLoggedOut();
            }

        }
    }
}
