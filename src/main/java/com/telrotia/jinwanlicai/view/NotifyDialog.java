/*
 * Non-cancelable notice dialog with a message, an extra text line and an OK button. The
 * constructor inflates the layout and shows the dialog immediately, so setContent, setUpdateText
 * and setCallback change a dialog already on screen. OK reports onConfirm to the callback, if one
 * is set, and then dismisses. A key listener swallows back presses, so the dialog closes through
 * OK or an explicit dismiss() call.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telrotia.jinwanlicai.huawei.R;

public class NotifyDialog extends Dialog implements View.OnClickListener {

    private TextView contentView,updateView;
    private LayoutInflater inflater;
    private NotifyDialogCallback callback;
    private Button okButton;


    public interface NotifyDialogCallback {
        void onConfirm();

        void onCancel();
    }

    public NotifyDialog(Context context) {
        this(context, R.style.UpdateDialog);
    }

    public NotifyDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View view = inflater.inflate(R.layout.notify_dialog, null);
        okButton = (Button) view.findViewById(R.id.btn_notify_ok);
        contentView = (TextView) view.findViewById(R.id.txt_notify_content);
        updateView = (TextView) view.findViewById(R.id.update_tx);
        okButton.setOnClickListener(this);
        setContentView(view);
        // show() runs before the key listener and setCancelable are applied; both are read when
        // keys arrive, so they still govern the open dialog.
        show();
        setOnKeyListener(new NotifyDialogKeyListener(this));
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_notify_ok:
                // The callback runs before dismiss, so it sees the dialog still showing.
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
                break;
            case R.id.btn_update_ok:
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            case R.id.btn_update_cancel:
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
        }
    }

    public void setCallback(NotifyDialogCallback callback) {
        this.callback = callback;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setUpdateText(String content) {
        updateView.setText(content);
    }

    /**
     * Exposes the OK button so callers can change its text or listener; a new listener replaces
     * the callback-then-dismiss behaviour.
     */
    public Button getOkButton() {
        return okButton;
    }
}
