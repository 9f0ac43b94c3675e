/*
 * Opens H5JSActivity on a fixed page passed as the web_url extra. No state from the confirm screen
 * is sent along.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class LimitMoneyClickListener implements View.OnClickListener {

    final ConfirmInvestmentActivity activity;

    LimitMoneyClickListener(ConfirmInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, H5JSActivity.class);
        intent.putExtra("web_url", "https://m.app.example/html/app/limitMoney/limit.html");
        activity.startActivity(intent);
    }

}
