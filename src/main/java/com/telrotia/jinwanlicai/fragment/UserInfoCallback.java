/*
 * Handles the user-info reply that MineFragment requests both to refresh its screen and before
 * acting on a tap. The reply replaces the fragment's contentUser. With rcd R0001, the tapped view
 * given at construction, if any, is routed to a screen or a password dialog, and the logged-in
 * views are filled from the new data. With E0001, the stored preferences are cleared and the views
 * return to the logged-out state, and a showing loadingDialog is stopped first on every reply.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telrotia.jinwanlicai.activity.AccountManageActivity;
import com.telrotia.jinwanlicai.activity.AssetstatisticsActivity;
import com.telrotia.jinwanlicai.activity.H5JSActivity;
import com.telrotia.jinwanlicai.activity.HongBaoActivity;
import com.telrotia.jinwanlicai.activity.InvestRecordActivity;
import com.telrotia.jinwanlicai.activity.UserAccDetailActivity;
import com.telrotia.jinwanlicai.bean.ContentUserBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class UserInfoCallback extends StringCallback {
    final MineFragment fragment;
    /**
     * The view whose tap started this request; null means the reply only refreshes the screen, and
     * otherwise its id selects the action taken on success.
     */
    final View view;

    UserInfoCallback(MineFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override public void onError(okhttp3.Call call, Exception e, int id) {
        // Stop and drop a showing loading dialog so the spinner does not outlive a failed request;
        // a dialog that exists but is not showing is kept.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.stopLoading();
            fragment.loadingDialog = null;
        }
        // The toast appears only for an exception with a message, and any exception thrown while
        // showing it is caught and logged.
        if (e != null && e.getMessage() != null) {
            try {
                SafeToast.makeText(fragment.getActivity(), "请求数据失败，请检查网络！", Toast.LENGTH_SHORT).show2();
            } catch (Exception eee) {
                Log.e(fragment.logTag, eee.getMessage().toString());
            }
        }
    }

    public void handleResponse(String response, int id) {
        fragment.setListener();
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.stopLoading();
            fragment.loadingDialog = null;
        }
        String strUserInfo = response.toString();
        // The head image is made visible before rcd is checked, so any reply other than an E0001
        // with a bound notLoggedText leaves it visible.
        fragment.headImage.setVisibility(View.VISIBLE);
        Log.v("MineFragment", strUserInfo);
        // Each response replaces contentUser. Other callbacks read getAbleMoney from it, so they rely
        // on at least one response having arrived.
        fragment.contentUser = fragment.gson.fromJson(response, ContentUserBean.class);
        // Only R0001 and E0001 are handled; any other rcd changes nothing else on screen and
        // leaves firstLoad as it was.
        if (fragment.contentUser.getRcd().equals("R0001")) {
            if (view != null) {
                // userData is reassigned only further down, so the userId extras below carry the
                // value from the previous successful response.
                switch (view.getId()) {
                    // The head portrait and the logged-in row both open AccountManageActivity;
                    // only the row adds isSetting true.
                    case R.id.mine_iv_head_portrait:
                        Intent imageIntent = new Intent(fragment.getActivity(), AccountManageActivity.class);
                        imageIntent.putExtra("userId", fragment.userData);
                        fragment.getActivity().startActivity(imageIntent);
                        break;
                    case R.id.mine_ll_table_row_money_record:
                        Intent intentMoneyRecord = new Intent();
                        intentMoneyRecord.setClass(fragment.getActivity(), UserAccDetailActivity.class);
                        intentMoneyRecord.putExtra("userId", fragment.userData);
                        fragment.getActivity().startActivity(intentMoneyRecord);
                        break;
                    case R.id.mine_ll_already_logged_in:
                        Intent intentAccountManage = new Intent(fragment.getActivity(), AccountManageActivity.class);
                        intentAccountManage.putExtra("userId", fragment.userData);
                        intentAccountManage.putExtra("isSetting", true);
                        fragment.getActivity().startActivity(intentAccountManage);
                        break;
                    case R.id.mine_ll_invest_record:
                        Intent intentInvestRecord = new Intent();
                        intentInvestRecord.setClass(fragment.getActivity(), InvestRecordActivity.class);
                        intentInvestRecord.putExtra("userId", fragment.userData);
                        fragment.getActivity().startActivity(intentInvestRecord);
                        break;
                    case R.id.mine_ll_invite_friends:
                        // Records analytics event 19, then opens the invitation page in
                        // H5JSActivity with the stored loginToken, or an empty string when none is
                        // saved.
                        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "19");
                        Intent intentCash = new Intent(fragment.getActivity(), H5JSActivity.class);
                        intentCash.putExtra("web_url", "https://m.finance-app.example/html/app/invitations/index.html");
                        intentCash.putExtra("token", AppTokenPrefs.getAppString(fragment.getActivity(), "loginToken", ""));
                        fragment.getActivity().startActivity(intentCash);
                        break;
                    case R.id.mine_tv_table_row_cash:
                        // A payPasswordStatus of 0 shows a dialog whose action button opens
                        // SafePassWordActivity through CashPasswordSetListener; any other value
                        // goes straight to fragment.requestRecharge.
                        if (fragment.contentUser.getPayPasswordStatus() == 0) {
                            final CancelMessageDialog cashPasswordDialog = new CancelMessageDialog(fragment.getActivity(), R.style.ActionSheetDialogStyle);
                            cashPasswordDialog.setTitle("为了您的账户资金安全，请先设置交易密码");
                            cashPasswordDialog.setConfirmText("暂不考虑");
                            cashPasswordDialog.setMessage("立即设置");
                            cashPasswordDialog.show();
                            cashPasswordDialog.getMessageButton().setOnClickListener(new CashPasswordSetListener(this, cashPasswordDialog));
                        } else fragment.requestRecharge();
                        break;
                    case R.id.mine_tv_table_row_charge:
                        // Same password gate as the cash row, but a set password leads to
                        // requestCertification with the rechargeTo endpoint, and the dialog uses
                        // RechargePasswordSetListener.
                        if (fragment.contentUser.getPayPasswordStatus() == 0) {
                            final CancelMessageDialog chargPasswordDialog = new CancelMessageDialog(fragment.getActivity(), R.style.ActionSheetDialogStyle);
                            chargPasswordDialog.setTitle("为了您的账户资金安全，请先设置交易密码");
                            chargPasswordDialog.setConfirmText("暂不考虑");
                            chargPasswordDialog.setMessage("立即设置");
                            chargPasswordDialog.show();
                            chargPasswordDialog.getMessageButton().setOnClickListener(new RechargePasswordSetListener(this, chargPasswordDialog));
                        } else fragment.requestCertification("https://api.finance-app.example/rest/rechargeTo");
                        break;
                    // The stay-cash and get-all-cash rows both open AssetstatisticsActivity with
                    // page 1, while the logged-in cash row below opens it with no page extra.
                    case R.id.mine_ll_stay_cash:
                        Intent intentStay = new Intent(fragment.getActivity(), AssetstatisticsActivity.class);
                        intentStay.putExtra("page", 1);
                        fragment.getActivity().startActivity(intentStay);
                        break;
                    case R.id.mine_ll_get_all_cash:
                        Intent intentGetAll = new Intent(fragment.getActivity(), AssetstatisticsActivity.class);
                        intentGetAll.putExtra("page", 1);
                        fragment.getActivity().startActivity(intentGetAll);
                        break;
                    case R.id.mine_ll_invest_hongbao:
                        Intent intentInvest = new Intent(fragment.getActivity(), HongBaoActivity.class);
                        fragment.getActivity().startActivity(intentInvest);
                        break;
                    case R.id.mine_ll_already_logged_in_cash:
                        Intent intentView = new Intent(fragment.getActivity(), AssetstatisticsActivity.class);
                        fragment.getActivity().startActivity(intentView);
                        break;
                    default:
                        break;
                }
            }
            try {
                // An exception in this block is swallowed by the empty catch, such as substring on
                // a username shorter than 11 characters or a non-numeric amount in parseDouble.
                // Views after the failing line then keep their earlier text, while firstLoad is
                // still set.
                fragment.phoneText.setVisibility(View.VISIBLE);
                fragment.loggedInLayout.setVisibility(View.VISIBLE);
                fragment.cashLayout.setVisibility(View.VISIBLE);
                fragment.allCashLayout.setVisibility(View.VISIBLE);
                fragment.stayCashLayout.setVisibility(View.VISIBLE);
                fragment.brandText.setVisibility(View.GONE);
                fragment.loginButton.setVisibility(View.GONE);
                // CashBankListCallback also reads userData as its phone-number extra.
                fragment.userData = fragment.contentUser.getUsername();
                String username = fragment.contentUser.getUsername();
                // hide the middle digits of the phone number
                String phone = username.substring(0, 3) + "****" + username.substring(7, 11);
                // For example 12345678901 gives 123****8901, and characters after the eleventh are
                // dropped.
                fragment.phoneText.setText(phone);
                // Both amount fields go through decimalFormatter.format2Decimals, while the
                // yesterday-profit text below is the raw value joined to an empty string.
                fragment.cashText.setText(fragment.decimalFormatter.format2Decimals(fragment.contentUser.getTotalAndInvestorCollectionInterest()));
                fragment.stayCashText.setText(fragment.decimalFormatter.format2Decimals(fragment.contentUser.getSumLJSY()));
                // ableMoney arrives as a string and is parsed to double before formatting, so a
                // null or non-numeric value throws into the catch below.
                fragment.balanceText.setText("账户余额：" + fragment.decimalFormatter.format2Decimals(Double.parseDouble(fragment.contentUser.getAbleMoney())) + "元");
                fragment.allCashText.setText(fragment.contentUser.getUserYesterdayProfit() + "");
                fragment.investAmountText.setText(fragment.contentUser.getTenderRecordString());
                // hbNum is compared as a string, so only the exact text 0 selects the no-hongbao
                // message; otherwise the count is wrapped in a font tag and rendered by
                // Html.fromHtml.
                if (fragment.contentUser.getHbNum().equals("0")) {
                    fragment.hongbaoText.setText("暂无可用红包");
                } else {
                    String hbNum = fragment.contentUser.getHbNum();
                    fragment.hongbaoText.setText(Html.fromHtml("<font color='#ef3e44'>" + hbNum + "</font>" + "个可用"));
                }
                // The award string is parsed only for the zero test: 5.00 parses to 5.0, which is
                // not 0, so the text shows the original 5.00, while 0.00 gives the no-reward text.
                Double sumAward = Double.parseDouble(fragment.contentUser.getSumFriendAward());
                if (sumAward != 0) {
                    fragment.getCashText.setText("已获" + fragment.contentUser.getSumFriendAward() + "元奖励");
                } else {
                    fragment.getCashText.setText("暂无邀请奖励");
                }
            } catch (Exception e) {
            }
            // Set after every R0001 reply, even when the try block failed, so a later E0001 builds
            // the relogin dialog.
            fragment.firstLoad = true;
        } else if (fragment.contentUser.getRcd().equals("E0001")) {
            // firstLoad is cleared once the dialog is built, so repeated E0001 replies build it
            // only once until another R0001 sets firstLoad again.
            if (fragment.firstLoad) {
                final CancelMessageDialog reloginDialog = new CancelMessageDialog(fragment.getActivity(), R.style.ActionSheetDialogStyle);
                reloginDialog.setTitle("您的账户已被其他设备登录。若非本人操作，则密码可能已泄露，建议重新登录时修改登录密码");
                reloginDialog.setMessage("重新登录");
                reloginDialog.setConfirmText("忽略");
                reloginDialog.getMessageButton().setOnClickListener(new ReloginClickListener(this, reloginDialog));
                fragment.firstLoad = false;
            }
            // All preferences are cleared, not only the token, and only when a loginToken is
            // stored; commit writes them synchronously before the views are reset.
            String token = fragment.preferences.getString("loginToken", null);
            if (token != null) {
                fragment.preferences.edit().clear().commit();
            }
            // The views are reset to the logged-out state only when notLoggedText is bound.
            if (fragment.notLoggedText != null) {
                fragment.brandText.setVisibility(View.VISIBLE);
                fragment.loginButton.setVisibility(View.VISIBLE);
                fragment.loggedInLayout.setVisibility(View.VISIBLE);
                fragment.headImage.setVisibility(View.GONE);
                fragment.cashLayout.setVisibility(View.GONE);
                fragment.phoneText.setVisibility(View.GONE);
                fragment.allCashLayout.setVisibility(View.GONE);
                fragment.stayCashLayout.setVisibility(View.GONE);
                // Logged-out defaults overwrite the amounts so the previous user's balance and
                // hongbao count are not left on screen.
                fragment.balanceText.setText("账户余额：0.00元");
                fragment.investAmountText.setText("资金流水，尽在掌握");
                fragment.hongbaoText.setText("暂无可用红包");
                fragment.getCashText.setText("暂无奖励");
            }
        }
    }
}
