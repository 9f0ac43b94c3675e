/*
 * A dialog from check_net_type_dialog that shows a network-type text with OK and cancel buttons.
 * Both constructors inflate the layout and show the dialog at once, so setNetType and setCallback
 * act on a dialog already on screen. onClick tells the buttons apart by id. Cancel dismisses. OK
 * calls the NetTypeConfirmListener and leaves the dialog open.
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

public class NetTypeDialog extends Dialog implements View.OnClickListener {

    /**
     * Null until setCallback is called; an OK click before then does nothing.
     */
    private NetTypeConfirmListener callback;
    private LayoutInflater inflater;
    private TextView netTypeView;

    public NetTypeDialog(Context context) {
        this(context, R.style.UpdateDialog);
    }

    public NetTypeDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View view = inflater.inflate(R.layout.check_net_type_dialog, null);
        Button okBtn = (Button) view.findViewById(R.id.btn_ok);
        Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        netTypeView = (TextView) view.findViewById(R.id.txt_net_type);

        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        setContentView(view);
        // Showing here means constructing the dialog is enough to display it.
        this.show();

    }

    @Override
    public void onClick(View v) {
        // Only the cancel branch dismisses; whether an OK press closes the dialog is left to the
        // callback.
        switch (v.getId()) {
            case R.id.btn_ok:
                if (null != callback) {
                    callback.onConfirm();
                }
                break;

            case R.id.btn_cancel:
                this.dismiss();
                break;

            default:
                break;
        }
    }

    public void setCallback(NetTypeConfirmListener callback) {
        this.callback = callback;
    }

    public void setNetType(String netTypeString) {
        netTypeView.setText(netTypeString);
    }

    public interface NetTypeConfirmListener {
        void onConfirm();
    }

}
