/*
 * Sets a trading password. The two entry fields and the sure button are bound in initViews, and
 * the sure button gets a listener holding this activity. submit checks both entries with validate
 * and, only if they pass, shows a loading dialog and posts the login token and new password to the
 * update endpoint. It passes this activity to SafePassWordSubmitCallback.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.IconFontTextView;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.telrotia.jinwanlicai.view.MessageDialog3;

public class SafePassWordActivity extends BaseActivity {
    private EditText password1Edit;
    private EditText password2Edit;
    private IconFontTextView backIcon;
    private Button sureButton;
    LoadingDialog2 loadingDialog;
    /**
     * Package-private, so same-package listener and callback classes holding this activity can
     * reach the dialogs.
     */
    MessageDialog3 confirmDialog;
    String fromSource;
    String TAG = "SafePassWordActivity";
    String updateUrl = "https://api.lender.example/rest/userSafePwdUpdate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        setContentView(R.layout.activity_safe_pass_word);
        initViews();
    }

    private void initViews() {
        // Reads the string extra keyed "MineFragment"; it is null when the launcher did not set
        // it.
        fromSource = getIntent().getStringExtra("MineFragment");
        backIcon = (IconFontTextView) findViewById(R.id.safe_password_back);
        password1Edit = (EditText) findViewById(R.id.safe_password_password1);
        password2Edit = (EditText) findViewById(R.id.safe_password_password2);
        sureButton = (Button) findViewById(R.id.safe_password_sure);
        sureButton.setOnClickListener(new SafePassWordSureListener(this));
        backIcon.setOnClickListener(new SafePassWordBackListener(this));
    }

    /**
     * Package-private and final, so same-package classes such as the sure listener can call it and
     * subclasses can't replace it.
     */
    final void submit() {
        if (validate(password1Edit.getText().toString(), password2Edit
                .getText().toString())) {
            // The dialog is created and started only on the first submit that passes validation. A
            // later submit reuses it without calling startLoading again.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog2(SafePassWordActivity.this);
                loadingDialog.startLoading();
            }
            HttpClient
                    .post().addParams("token",AppTokenPrefs.getAppString(this, "loginToken", ""))
                    .addParams("newPassword",password1Edit.getText().toString())
                    .url(updateUrl)
                    .build()
                    .execute(new SafePassWordSubmitCallback(this));

        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing a long toast: "  " in the
     * first field fails as empty, "abc"/"abd" as a mismatch, and "abc"/"abc" on length.
     */
    public boolean validate(String password1, String password2) {
        if (password1 == null || password1.trim().equals("")) {
            SafeToast.makeText(this,
                    "请输入交易密码!", Toast.LENGTH_LONG).show2();
            return false;
        } else if (password2 == null || password2.trim().equals("")) {
            SafeToast.makeText(this, "请输入交易密码!",
                    Toast.LENGTH_LONG).show2();
            return false;
        } else if (!password1.equals(password2)) {
            SafeToast.makeText(this, "两次密码不一致！",
                    Toast.LENGTH_LONG).show2();
            return false;
        } else if (!isValidLength(password1)) {
            SafeToast.makeText(this, "交易密码长度至少为6个字符",
                    Toast.LENGTH_LONG).show2();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Counts every character, including spaces, so "12345 " (six characters) passes and "12345"
     * fails.
     */
    public static boolean isValidLength(String password) {
        return password.length() >= 6;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.removeActivity(this);
    }
}
