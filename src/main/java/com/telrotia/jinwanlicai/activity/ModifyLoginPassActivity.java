/*
 * Lets a signed-in user change the login password. initViews binds the three fields and the back,
 * submit and forget controls. submit checks the entries in a fixed order and stops at the first
 * failure with a long toast. Only when every check passes does it post the old and the new
 * password, with the login token, to updatePassword.do. ModifyLoginPassCallback handles the
 * answer. Requests carry the activity as tag, so onDestroy can cancel them.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.constant.ApiUrls;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.MessageDialog3;

/**
 * Changes the login password: the current one, then the new one twice. The new one follows the
 * registration rules (RegisterActivity). The forget link leads to the reset-by-SMS screen. Started
 * from the account settings for request 1010.
 */
public class ModifyLoginPassActivity extends BaseActivity {
    private RelativeLayout backLayout;
    private TextView titleText;
    private EditText oldPassEdit;
    private EditText newPassEdit;
    private EditText confirmPassEdit;
    private Button submitButton;
    private TextView forgetText;
    /**
     * The result dialog, created by ModifyLoginPassCallback and cleared by its button.
     */
    MessageDialog3 dialog;
    String tag = "ModifyLoginPassActivity";
    /**
     * Built from REG_BASE_URL, the same base the registration and forget-password requests use.
     */
    String updateUrl = ApiUrls.REG_BASE_URL + "/user/v1/updatePassword.do";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_modify_login_pass);
        initViews();
    }

    /**
     * Must run after setContentView, because findViewById only finds views of the layout that is
     * set.
     */
    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.bar_rel_back);
        titleText = (TextView) findViewById(R.id.bar_txt_title);
        oldPassEdit = (EditText) findViewById(R.id.modify_pass_edt_old);
        newPassEdit = (EditText) findViewById(R.id.modify_pass_edt_new);
        confirmPassEdit = (EditText) findViewById(R.id.modify_pass_edt_confirm);
        submitButton = (Button) findViewById(R.id.modify_pass_btn_submit);
        forgetText = (TextView) findViewById(R.id.modify_pass_txt_forget);
        // The bar and field ids are the same as on the trade-password screen; this title is what
        // tells the two apart.
        titleText.setText("修改登录密码");
        backLayout.setOnClickListener(new ModifyLoginPassBackClickListener(this));
        submitButton.setOnClickListener(new SubmitLoginPassClickListener(this));
        forgetText.setOnClickListener(new ForgetLoginPassClickListener(this));
    }

    /**
     * Checks the three entries and sends the change with the login token.
     */
    final void submit() {
        String oldPassword = oldPassEdit.getText().toString();
        String newPassword = newPassEdit.getText().toString();
        String confirmPassword = confirmPassEdit.getText().toString();
        // The current password is only checked for being blank. It is sent exactly as typed, and
        // trim is used only for this test, so "   " counts as empty.
        if (oldPassword.trim().equals("")) {
            SafeToast.makeText(this, "请输入原登录密码", Toast.LENGTH_LONG).show2();
        } else if (newPassword.trim().equals("")) {
            SafeToast.makeText(this, "请输入新登录密码", Toast.LENGTH_LONG).show2();
        } else if (newPassword.contains(" ")) {
            SafeToast.makeText(this, "登录密码包含了空格", Toast.LENGTH_LONG).show2();
        } else if (!RegisterActivity.isLongEnough(newPassword)) {
            SafeToast.makeText(this, "登录密码长度至少8个字符", Toast.LENGTH_LONG).show2();
        } else if (RegisterActivity.isInvalidPassword(newPassword)) {
            SafeToast.makeText(this, "登录密码必须包含字母和数字", Toast.LENGTH_LONG).show2();
        } else if (!newPassword.equals(confirmPassword)) {
            SafeToast.makeText(this, "两次密码不一致！", Toast.LENGTH_LONG).show2();
        } else {
            // The token falls back to "" when nothing is stored under loginToken; the server's
            // answer then goes to ModifyLoginPassCallback.
            HttpClient.post()
                    .url(updateUrl)
                    .tag(this)
                    .addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                    .addParams("oldPassword", oldPassword)
                    .addParams("newPassword", newPassword)
                    .build()
                    .execute(new ModifyLoginPassCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any change request still pending, so its answer does not reach this closed
        // screen.
        HttpClient.getInstance().cancelTag(this);
        AppContext.removeActivity(this);
    }
}
