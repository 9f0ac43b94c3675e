/*
 * A dialog from lmessage_dialog with a title, a head text and a message button, each settable in
 * text, size and color. setCancelable(false) stops the back key and outside taps from closing it.
 * The dialog attaches no listeners and never shows itself, so callers wire getMessageButton and
 * call show and dismiss.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telrotia.jinwanlicai.huawei.R;

public class MessageDialog3 extends Dialog{
    private TextView titleView;
    private TextView headView;
    private Button messageButton;
    private Context context;

    /**
     * This constructor inflates nothing, so the setters need the (Context, int) constructor, whose
     * views they write to.
     */
    public MessageDialog3(Context context) {
        super(context, 0);
    }

    public MessageDialog3(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
        // setupExtra runs after initView but its body is empty, so it changes nothing.
        setupExtra();
    }

    /**
     * 初始化
     */
    private void initView(){
        View dialogView = View.inflate(context, R.layout.lmessage_dialog, null);
        titleView = (TextView) dialogView.findViewById(R.id.imessage_title);
        messageButton = (Button) dialogView.findViewById(R.id.imessage_message);
        headView = (TextView) dialogView.findViewById(R.id.imessage_head);
        setCancelable(false);
        setContentView(dialogView);

    }
    private void setupExtra(){

    }
    /**
     * 获取内容按钮，以用来监听事件
     */
    public TextView getMessageButton(){
        // Returns the Button typed as a TextView; this is the only view handed out for click
        // handling.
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
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
        // setMessageColor and setHeadColor behave the same way.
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
     * 设置头部字体颜色
     * @param content 颜色字符串
     */
    public void setHeadColor(String content){
        headView.setTextColor(Color.parseColor(content));
    }
    public void setHeadSize(int size){
        headView.setTextSize(size);
    }
    public void setHead(String text){
        headView.setText(text);
    }
}
