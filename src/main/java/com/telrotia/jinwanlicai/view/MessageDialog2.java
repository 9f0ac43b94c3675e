/*
 * Alert dialog with one message line and a confirm button. The constructor installs its layout
 * through super.setContentView, and all three setContentView overrides are empty, so callers
 * cannot replace that layout. showMessage sets the text, makes the confirm button dismiss the
 * dialog and shows it in one step.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotia.jinwanlicai.huawei.R;

/**
 * 警告信息提示窗口。
 */
public class MessageDialog2 extends Dialog {

    private TextView messageView;
    private TextView confirmButton;

    public MessageDialog2(Context context) {
        super(context, R.style.CustomDialog);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.message_dialog_layout, null);
        messageView = (TextView) view.findViewById(R.id.message_dialog_msg);
        confirmButton = (TextView) view.findViewById(R.id.message_dialog_confirm);
        // Must go to super: the overrides below ignore every setContentView call, this one
        // included.
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    @Override
    public void setContentView(View view) {
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Replaces any earlier handler, including the dismissing one that showMessage installs;
     * showMessage in turn overwrites a handler set here.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    /**
     * Sets the message, makes the confirm button close the dialog, and shows it.
     */
    public void showMessage(String message) {
        setMessage(message);
        setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }
}
