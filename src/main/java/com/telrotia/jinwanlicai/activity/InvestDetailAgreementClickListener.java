/*
 * Handles clicks on the loan agreement link in the investment detail screen. If the loaded detail
 * has no agreement URL, a dialog says the new electronic loan agreement will go online soon, and
 * its button only dismisses it. Otherwise the URL opens in H5JSActivity under the web_url extra.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.MessageDialog3;

class InvestDetailAgreementClickListener implements View.OnClickListener {

    final InvestDetailActivity activity;

    InvestDetailAgreementClickListener(InvestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(this.activity.bean.getUserAgreementUrl())) {
            MessageDialog3 messageDialog3 = new MessageDialog3(this.activity, R.style.ActionSheetDialogStyle);
            messageDialog3.setTitle("新版电子借款协议将于近期上线");
            messageDialog3.getMessageButton().setOnClickListener(
                    new AgreementDialogDismissListener(this, messageDialog3));
            messageDialog3.show();
            // Returning here keeps an empty URL from ever reaching H5JSActivity.
            return;
        }
        Intent intent = new Intent(this.activity, H5JSActivity.class);
        intent.putExtra("web_url", this.activity.bean.getUserAgreementUrl());
        this.activity.startActivity(intent);
    }
}
