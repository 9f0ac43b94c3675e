/*
 * A two-button confirm dialog built from common_dialog, with a settable title and message. Both
 * constructors inflate the layout, and the one-argument form uses the UpdateDialog style. Both
 * buttons send their clicks to this dialog's onClick, which tells them apart by view id. Cancel
 * dismisses the dialog. OK only calls the CommonDialogConfirmListener given to setCallback. The
 * dialog appears only when display or show is called.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telrotia.jinwanlicai.huawei.R;

public class CommonDialog extends Dialog implements View.OnClickListener{

    private LayoutInflater inflater;
    private TextView titleView;
    private TextView messageView;
    private Button okButton;
    private Button cancelButton;
    /**
     * Stays null until setCallback is called, and until then OK clicks do nothing.
     */
    private CommonDialogConfirmListener callback;

    public CommonDialog(@NonNull Context context) {
        this(context, R.style.UpdateDialog);
    }

    public CommonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View view = inflater.inflate(R.layout.common_dialog, null);
        titleView = (TextView) view.findViewById(R.id.common_title);
        messageView = (TextView) view.findViewById(R.id.common_message);
        okButton = (Button) view.findViewById(R.id.common_btn_ok);
        cancelButton = (Button) view.findViewById(R.id.common_btn_cancel);
        // Both buttons share this listener, so any new button needs its own case in onClick.
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        setContentView(view);
    }

    /**
     * The constructor never shows the dialog; this call does.
     */
    public void display(){
        this.show();
    }

    @Override
    public void onClick(View v) {
        // The OK branch leaves the dialog open, so it stays up unless the callback dismisses it.
        // The cancel branch dismisses without calling the callback.
        switch (v.getId()) {
            case R.id.common_btn_ok:
                if (null != callback) {
                    callback.onConfirm();
                }
                break;

            case R.id.common_btn_cancel:
                this.dismiss();
                break;

            default:
                break;
        }
    }

    public Button getOkButton() {
        return okButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setMessage(String message){
        messageView.setText(message);
    }

    public void setCallback(CommonDialogConfirmListener callback) {
        this.callback = callback;
    }

    public interface CommonDialogConfirmListener {
        void onConfirm();
    }

}
