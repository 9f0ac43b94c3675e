/*
 * Non-cancelable update prompt showing notes, a version label, and OK and cancel controls. The
 * constructor inflates the layout, wires both controls to this class's onClick and shows the
 * dialog immediately, so setContent, setVersion and setCallback change a dialog already on screen.
 * OK only calls onConfirm and leaves the dialog open; cancel calls onCancel and then dismisses. A
 * key listener swallows back presses, so the dialog closes through cancel or an explicit dismiss()
 * call.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotia.jinwanlicai.huawei.R;

/**
 * 版本更新确认窗口。
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    private TextView contentView;
    private LayoutInflater inflater;
    private UpdateDialogCallback callback;
    private ImageView cancelButton;
    private TextView versionView;

    public interface UpdateDialogCallback {
        void onConfirm();

        void onCancel();
    }

    public UpdateDialog(Context context) {
        this(context, R.style.UpdateDialog);
    }

    public UpdateDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View view = inflater.inflate(R.layout.main_update_dialog, null);
        Button okButton = (Button) view.findViewById(R.id.btn_update_ok);
        cancelButton = (ImageView) view.findViewById(R.id.btn_update_cancel);
        contentView = (TextView) view.findViewById(R.id.txt_update_content);
        versionView = (TextView) view.findViewById(R.id.update_version_name);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setContentView(view);
        // show() runs before the key listener and setCancelable are applied; both are read when
        // keys arrive, so they still govern the open dialog.
        show();
        setOnKeyListener(new UpdateDialogKeyListener(this));
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_ok:
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            case R.id.btn_update_cancel:
                if (callback != null) {
                    callback.onCancel();
                }
                // Reached only for the cancel id; this case has no break but is the last one.
                dismiss();
        }
    }

    public void setCallback(UpdateDialogCallback callback) {
        this.callback = callback;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * Exposed so callers can hide or restyle the cancel control; setting a new listener on it
     * replaces the callback-then-dismiss path.
     */
    public ImageView getCancelButton() {
        return cancelButton;
    }

    public void setVersion(String version) {
        // Only prefixes the given text with V; no other formatting is applied.
        versionView.setText("V" + version);
    }


}
