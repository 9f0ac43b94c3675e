/*
 * Bottom-anchored popup offering an online chat, a phone call or cancel. The constructor inflates
 * the layout, sets full width and a transparent background, then finds the buttons and attaches
 * one listener object per button plus a dismiss listener; those listeners reach back through the
 * package-visible context field and callPhone. showAtBottom shows the popup and sets the host
 * window's alpha to 0.5; the dismiss listener sets it back to 1. The context must be an Activity,
 * since both alpha changes cast it.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.telrotia.jinwanlicai.huawei.R;

public class OnlineServicePopup extends PopupWindow {

    Context context;
    private View contentView;
    private LayoutInflater inflater;
    private Button serviceButton;
    private Button phoneButton;
    private Button cancelButton;

    public OnlineServicePopup(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.popup_online_service, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
        setTouchable(true);
        setAnimationStyle(R.style.Calculator_Popup);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindViews();
        bindListeners();
    }

    public void showAtBottom() {
        // A second call while the popup is showing does nothing, so the dimming is not applied
        // again.
        if (!isShowing()) {
            showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            setWindowAlpha((Activity) context, 0.5f);
        }
    }

    private void bindViews() {
        serviceButton = (Button) contentView.findViewById(R.id.popup_online_service);
        phoneButton = (Button) contentView.findViewById(R.id.popup_online_phone);
        cancelButton = (Button) contentView.findViewById(R.id.popup_online_cancel);
    }

    private void bindListeners() {
        serviceButton.setOnClickListener(new OnlineServiceClickListener(this));
        phoneButton.setOnClickListener(new PhoneClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        setOnDismissListener(new OnlinePopupDismissListener(this));
    }

    final void callPhone() {
        // Each call builds a new confirm dialog: its OK dials the number and closes both the
        // dialog and the popup, and its Cancel closes only the dialog.
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setMessage("400-555-0100");
        confirmDialog.setPositiveButton("确定", new ConfirmCallListener(this, confirmDialog));
        confirmDialog.setNegativeButton("取消", new CancelDialListener(this, confirmDialog));
        confirmDialog.show();
    }

    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Sets the whole window's opacity: 0.5 while the popup is open and 1 after it closes.
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

}
