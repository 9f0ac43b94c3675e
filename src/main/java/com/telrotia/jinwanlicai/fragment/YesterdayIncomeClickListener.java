/*
 * Shows a MessageDialog3 that explains how yesterday's income is made up (principal earnings plus
 * red packet use plus cash reward), then sets the dialog's message button to close it.
 */
package com.telrotia.jinwanlicai.fragment;

import android.view.View;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.MessageDialog3;

class YesterdayIncomeClickListener implements View.OnClickListener {
    final AssetFragment fragment;

    YesterdayIncomeClickListener(AssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MessageDialog3 dialog = new MessageDialog3(fragment.getActivity(), R.style.ActionSheetDialogStyle);
        dialog.setTitle("昨日收益=昨日在投本金产生收益+昨日使用红包金额+昨日现金奖励金额");
        dialog.show();
        dialog.getMessageButton().setOnClickListener(new ActionSheetDismissListener(this, dialog));
    }
}
