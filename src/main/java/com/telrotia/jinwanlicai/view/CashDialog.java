/*
 * Builds a dialog from cash_dialog with an amount view, a password field, a prompt, a forget link
 * and cancel and confirm texts. The (Context, int) constructor inflates the views and makes cancel
 * dismiss the dialog through CashDialogCancelListener. It then sets the content and gives it a
 * minimum width taken from the screen. It does not show the dialog or react to confirm or forget.
 * Callers get those views from the getters, attach listeners and call show themselves.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.telrotia.jinwanlicai.huawei.R;

public class CashDialog extends Dialog{

    private View rootView;
    private Context context;
    private TextView cancelView, sureView, forgetView, promptView, moneyView;
    private EditText passwordEdit;

    private int width;

    /**
     * Only calls super, so rootView and all views stay null and every getter returns null.
     */
    public CashDialog(@NonNull Context context) {
        super(context);
    }

    public CashDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        // initView must run first, because initWindow installs rootView as content and sizes it.
        initView();
        initWindow();
    }

    /**
     * 初始化
     */
    private void initView(){
        rootView = View.inflate(context, R.layout.cash_dialog, null);
        cancelView = (TextView) rootView.findViewById(R.id.cash_dialog_cancle);
        forgetView = (TextView) rootView.findViewById(R.id.cash_dialog_forget);
        moneyView = (TextView) rootView.findViewById(R.id.cash_dialog_money);
        passwordEdit = (EditText) rootView.findViewById(R.id.cash_dialog_password);
        promptView = (TextView) rootView.findViewById(R.id.cash_dialog_prompt);
        sureView = (TextView) rootView.findViewById(R.id.cash_dialog_sure);
        cancelView.setOnClickListener(new CashDialogCancelListener(this));
    }
    /**
     * 设置属性
     */
    private void initWindow(){
        setContentView(rootView);
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels. The minimum width below uses integer math and keeps three
        // quarters of it: 1080 - 1080/4 = 810. It is only a floor, so content may still be wider.
        width = windowManager.getDefaultDisplay().getWidth();
        //通过width设置dialog大小
        rootView.setMinimumWidth(width-width/4);
    }
    /**
     * 获取密码输入框，以用来监听事件
     */
    public EditText getPasswordEdit(){
        return passwordEdit;
    }
    /**
     * 获取确定按钮，以用来监听事件
     */
    public TextView getSureView(){
        return sureView;
    }
    /**
     * 获取忘记密码文字，以用来监听事件
     */
    public TextView getForgetView(){
        return forgetView;
    }
    /**
     * 获取提示文字
     */
    public TextView getPromptView(){
        return promptView;
    }
    /**
     * 获取提现金额
     */
    public TextView getMoneyView(){
        return moneyView;
    }

}
