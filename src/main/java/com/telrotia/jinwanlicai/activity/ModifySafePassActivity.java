package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.MessageDialog3;

/**
 * Changes the trade password: the current one, then the new one twice, at least 6 characters as
 * on SafePassWordActivity. The forget link (confirm) hands the phone this screen was given,
 * "currentPhoneNo", on to ForgetSafePassActivity.
 */
public class ModifySafePassActivity extends BaseActivity {
    private RelativeLayout backLayout;
    private TextView titleText;
    private EditText oldPassEdit;
    private EditText newPassEdit;
    private EditText confirmPassEdit;
    private Button submitButton;
    private TextView forgetText;
    private String phoneNo;
    /**
     * The result dialog, created by ModifySafePassCallback and cleared by its button.
     */
    MessageDialog3 dialog;
    String tag = "ModifySafePassActivity";
    String updateUrl = "https://api.lending.example/rest/userSafePwdUpdate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_modify_safe_pass);
        phoneNo = getIntent().getStringExtra("currentPhoneNo");
        initViews();
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.bar_rel_back);
        titleText = (TextView) findViewById(R.id.bar_txt_title);
        oldPassEdit = (EditText) findViewById(R.id.modify_pass_edt_old);
        newPassEdit = (EditText) findViewById(R.id.modify_pass_edt_new);
        confirmPassEdit = (EditText) findViewById(R.id.modify_pass_edt_confirm);
        submitButton = (Button) findViewById(R.id.modify_pass_btn_submit);
        forgetText = (TextView) findViewById(R.id.modify_pass_txt_forget);
        titleText.setText("修改交易密码");
        backLayout.setOnClickListener(new ModifySafePassBackClickListener(this));
        submitButton.setOnClickListener(new SubmitSafePassClickListener(this));
        forgetText.setOnClickListener(new ConfirmSafePassClickListener(this));
    }

    /**
     * Checks the three entries and sends the change with the login token. The same address sets a
     * first trade password (SafePassWordActivity); here the current one goes along as oldPassword.
     */
    final void submit() {
        String oldPassword = oldPassEdit.getText().toString();
        String newPassword = newPassEdit.getText().toString();
        String confirmPassword = confirmPassEdit.getText().toString();
        if (oldPassword.trim().equals("")) {
            SafeToast.makeText(this, "请输入原交易密码", Toast.LENGTH_LONG).show2();
        } else if (newPassword.trim().equals("") || confirmPassword.trim().equals("")) {
            SafeToast.makeText(this, "请输入交易密码!", Toast.LENGTH_LONG).show2();
        } else if (!newPassword.equals(confirmPassword)) {
            SafeToast.makeText(this, "两次密码不一致！", Toast.LENGTH_LONG).show2();
        } else if (!SafePassWordActivity.isValidLength(newPassword)) {
            SafeToast.makeText(this, "交易密码长度至少为6个字符", Toast.LENGTH_LONG).show2();
        } else {
            HttpClient.post()
                    .url(updateUrl)
                    .tag(this)
                    .addParams("token", AppTokenPrefs.getAppString(this, "loginToken", ""))
                    .addParams("oldPassword", oldPassword)
                    .addParams("newPassword", newPassword)
                    .build()
                    .execute(new ModifySafePassCallback(this));
        }
    }

    /**
     * The forget link: resetting by SMS code on ForgetSafePassActivity, which reads
     * "currentPhoneNo".
     */
    final void confirm() {
        Intent intent = new Intent(this, ForgetSafePassActivity.class);
        intent.putExtra("currentPhoneNo", phoneNo);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpClient.getInstance().cancelTag(this);
        AppContext.removeActivity(this);
    }
}
