package com.telrotia.jinwanlicai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telrotia.jinwanlicai.huawei.R;

/**
 * 风险评估提示：the user has no risk rank yet and is asked to take the assessment. It uses the
 * lmessage_dialog layout of MessageDialog3; its one button (getConfirmButton) is wired by the
 * caller, which also shows the dialog.
 */
public class RiskAssessmentDialog extends Dialog {
    private Button assessButton;
    private Context context;

    public RiskAssessmentDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    private void initView() {
        View dialogView = View.inflate(context, R.layout.lmessage_dialog, null);
        TextView headView = (TextView) dialogView.findViewById(R.id.imessage_head);
        TextView titleView = (TextView) dialogView.findViewById(R.id.imessage_title);
        assessButton = (Button) dialogView.findViewById(R.id.imessage_message);
        headView.setText("风险评估");
        titleView.setText("您还未进行风险承受能力评估，投资前请先完成评估");
        assessButton.setText("立即评估");
        setContentView(dialogView);
    }

    /**
     * 获取评估按钮
     */
    public Button getConfirmButton() {
        return assessButton;
    }
}
