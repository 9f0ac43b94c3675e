/*
 * Builds a prompt dialog from the main_update_dialog layout and wires its OK button and cancel
 * image to onClick in this class. The caller creates it, fills the text with setContent, may
 * register an OnConfirmListener, and calls show itself. Touches outside the window don't close it.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotia.jinwanlicai.huawei.R;

/**
 * 版本更新提示窗口（手动检查更新时）。Same layout as UpdateDialog, but it is not shown from the
 * constructor and back closes it. Confirm goes to the listener, which decides what happens next;
 * cancel only closes it.
 */
public class UpdatePromptDialog extends Dialog implements View.OnClickListener {
    private TextView contentView;
    private OnConfirmListener confirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public UpdatePromptDialog(Context context) {
        super(context, R.style.UpdateDialog);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_update_dialog, null);
        Button okButton = (Button) view.findViewById(R.id.btn_update_ok);
        ImageView cancelButton = (ImageView) view.findViewById(R.id.btn_update_cancel);
        contentView = (TextView) view.findViewById(R.id.txt_update_content);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_ok:
                // With no listener set, the OK button does nothing. Nothing in this branch
                // dismisses the dialog, so it stays open unless the listener closes it.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                break;
            case R.id.btn_update_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Replaces the text in the layout's content view, which initView looks up once, so it can be
     * called before or after show.
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }
}
