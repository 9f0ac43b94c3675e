/*
 * Opens the recharge limit page in H5JSActivity with a fixed page address as the web_url extra;
 * RechargeActivity stays open underneath.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class LimitLinkClickListener implements View.OnClickListener{

    final RechargeActivity activity;

    LimitLinkClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, H5JSActivity.class);
        intent.putExtra("web_url", "https://m.finance.example/html/app/limitMoney/limit.html");
        activity.startActivity(intent);
    }
}
