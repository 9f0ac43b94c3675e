/*
 * A themed message dialog with a title, a message button and a confirm button that closes it. The
 * (Context, int) constructor inflates canclemessage_dialog, points the confirm button at
 * CancelMessageDismissListener and then shows the dialog straight away. The setters therefore
 * restyle a dialog that is already on screen. Callers attach their own listener to the message
 * button, which they get from getMessageButton.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telrotia.jinwanlicai.huawei.R;

public class CancelMessageDialog extends Dialog{
    private TextView titleView;
    private Button messageButton;
    private Button confirmButton;
    private Context context;

    /**
     * This constructor inflates no layout, so the view fields stay null; the setters and
     * getMessageButton need the (Context, int) constructor.
     */
    public CancelMessageDialog(Context context) {
        super(context, 0);
    }

    public CancelMessageDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // initView inflates with the context, so context must be assigned before this call.
        initView();
    }

    /**
     * 初始化
     */
    private void initView(){
        View dialogView = View.inflate(context, R.layout.canclemessage_dialog, null);
        titleView = (TextView) dialogView.findViewById(R.id.imessage_title);
        messageButton = (Button) dialogView.findViewById(R.id.imessage_message);
        confirmButton = (Button) dialogView.findViewById(R.id.imessage_message1);
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay();
        setContentView(dialogView);
        // The confirm button only dismisses the dialog; any reaction to the user's choice has to
        // hang on the message button.
        confirmButton.setOnClickListener(new CancelMessageDismissListener(this));
        // Building the dialog is enough to put it on screen, so callers need no separate show
        // call.
        CancelMessageDialog.this.show();
    }
    /**
     * 获取内容按钮，以用来监听事件
     */
    public TextView getMessageButton(){
        // Returns the Button typed as a TextView; cast it back if Button methods are needed.
        return messageButton;
    }
    /**
     * 设置信息标题
     * @param title
     */
    public void setTitle(String title){
        titleView.setText(title);
    }
    /**
     * 设置信息内容
     * @param content
     */
    public void setMessage(String content){
        messageButton.setText(content);
    }
    /**
     * 设置信息标题字号
     * @param size
     */
    public void setTitleSize(int size){
        titleView.setTextSize(size);
    }
    /**
     * 设置信息内容字号
     * @param size
     */
    public void setMessageSize(int size){
        messageButton.setTextSize(size);
    }
    /**
     * 设置信息标题字体颜色
     * @param hex 颜色字符串
     */
    public void setTitleColor(String hex){
        // Color.parseColor takes strings such as "#RRGGBB" and throws IllegalArgumentException for
        // a string it cannot parse; the same holds for every color setter here.
        titleView.setTextColor(Color.parseColor(hex));
    }
    /**
     * 设置信息内容字体颜色
     * @param hex 颜色字符串
     */
    public void setMessageColor(String hex){
        messageButton.setTextColor(Color.parseColor(hex));
    }
    /**
     * 设置确认字体颜色
     * @param hex 颜色字符串
     */
    public void setConfirmColor(String hex){
        confirmButton.setTextColor(Color.parseColor(hex));
    }
    /**
     * 设置确认字
     * @param content
     */
    public void setConfirmText(String content){
        confirmButton.setText(content);
    }
}
