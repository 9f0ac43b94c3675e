package com.telrotia.jinwanlicai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.huawei.R;

/**
 * 确认对话框：标题、信息和两个按钮。Neither button closes the dialog by itself; its listener
 * decides (the listeners dismiss it). The title view has id R.id.title and the message view
 * R.id.message.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private ConfirmDialogOkListener okListener;
    private ConfirmDialogCancelListener cancelListener;

    public interface ConfirmDialogOkListener {
        void onConfirm();
    }

    public interface ConfirmDialogCancelListener {
        void onCancel();
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.CustomDialog);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);
        root.setMinimumWidth(dp(270));

        titleView = new TextView(context);
        titleView.setId(R.id.title);
        titleView.setText("提示");
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(16), dp(18), dp(16), dp(6));
        root.addView(titleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setId(R.id.message);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(dp(16), dp(6), dp(16), dp(18));
        root.addView(messageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = createButton(context, "#666666");
        positiveButton = createButton(context, "#6fa0fd");
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(46), 1));
        View buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#e5e5e5"));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(46), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Until a listener is set, a button stays hidden.
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        setContentView(root);
    }

    private Button createButton(Context context, String color) {
        Button button = new Button(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.parseColor(color));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPositiveButton(String text, ConfirmDialogOkListener listener) {
        this.okListener = listener;
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(String text, ConfirmDialogCancelListener listener) {
        this.cancelListener = listener;
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == positiveButton) {
            if (okListener != null) {
                okListener.onConfirm();
            }
        } else if (v == negativeButton) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
    }
}
