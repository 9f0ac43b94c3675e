/*
 * Opens HbChooseActivity so the user can choose entries from hbList and interestHbList for this
 * investment. The candidate lists go as JSON, along with the typed amount, the mark's remaining
 * balance and its purchase cap. The choice comes back under request code 7080, and hbSelected is
 * cleared as soon as the chooser starts.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telrotia.jinwanlicai.util.JsonUtil;

class HongbaoChooseClickListener implements View.OnClickListener {

    final ConfirmInvestmentActivity activity;

    HongbaoChooseClickListener(ConfirmInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HbChooseActivity.class);
        // Each list is sent only when the mark enables it, useHongbao for hb_json and isCoupon for
        // jx_json; a zero flag leaves that extra absent.
        if (activity.investMark.getUseHongbao() != 0) {
            intent.putExtra("hb_json", JsonUtil.toJson(activity.hbList));
        }
        if (activity.investMark.getIsCoupon() != 0) {
            intent.putExtra("jx_json", JsonUtil.toJson(activity.interestHbList));
        }
        intent.putExtra("input", activity.inputMoneyEdit.getText().toString());
        intent.putExtra("remain_usable", activity.investMark.getBalance());

        // most_account carries the mark's purchase cap (mostAccount) when it has one; otherwise
        // it carries "0".
        if (!TextUtils.isEmpty(activity.investMark.getMostAccount())) {
            intent.putExtra("most_account", activity.investMark.getMostAccount());
        } else {
            intent.putExtra("most_account", "0");
        }
        activity.startActivityForResult(intent, 7080);
        // hbSelected is reset right after launch. InvestAmountWatcher resets selections only while
        // this flag is true.
        activity.hbSelected = false;
    }

}
