/*
 * A dialog from fengxian_dialog with a type text, a message button and a second button. Both
 * constructors inflate the views. Neither shows the dialog or attaches listeners, so callers wire
 * getMessageButton and getSecondButton and call show and dismiss themselves.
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

public class RiskDialog extends Dialog{
    private TextView typeView;
    private Button messageButton;
    private Button secondButton;
    private Context context;

    public RiskDialog(Context context) {
        // Inflates the views with the default theme, like the (Context, int) constructor.
        super(context, 0);
        this.context = context;
        initView();
    }

    public RiskDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    /**
     * 初始化
     */
    private void initView(){
        View dialogView = View.inflate(context, R.layout.fengxian_dialog, null);
        typeView = (TextView) dialogView.findViewById(R.id.fengxian_dialog_type);
        messageButton = (Button) dialogView.findViewById(R.id.imessage_message);
        secondButton = (Button) dialogView.findViewById(R.id.imessage_message1);
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay();
        setContentView(dialogView);
    }
    /**
     * 获取内容按钮，以用来监听事件
     */
    public TextView getMessageButton(){
        // Returns the Button typed as a TextView for callers to attach a listener.
        return messageButton;
    }
    /**
     * 设置type
     * @param content
     */
    public void setType(String content){
        typeView.setText(content);
    }
    /**
     * 设置信息内容字号
     * @param size
     */
    public void setMessageSize(int size){
        messageButton.setTextSize(size);
    }
    /**
     * 设置信息内容字体颜色
     * @param hex 颜色字符串
     */
    public void setMessageColor(String hex){
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, as does
        // setSecondColor.
        messageButton.setTextColor(Color.parseColor(hex));
    }
    /**
     * 设置确认字体颜色
     * @param hex 颜色字符串
     */
    public void setSecondColor(String hex){
        secondButton.setTextColor(Color.parseColor(hex));
    }
    /**
     * Handed out so callers can attach a click listener; no listener is set here.
     */
    public Button getSecondButton(){
        return secondButton;
    }
    /**
     * 设置确认字
     * @param content
     */
    public void setSecondText(String content){
        secondButton.setText(content);
    }
}
