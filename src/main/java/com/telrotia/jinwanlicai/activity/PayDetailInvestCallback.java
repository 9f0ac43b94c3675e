/*
 * Turns the invest response into the next screen. On any parsed response it opens
 * InvestResultActivity and then finishes PayDetailActivity. On the expected result code the intent
 * carries the amount, project, expected earnings, red-packet count and the bean's time, term and
 * VIP fields, and three "finish" events are posted on EventBus. Otherwise it carries isSuccess and
 * the server's rmg message, and a StringValue "refresh" is posted. A network error only shows a
 * toast and leaves the screen open.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.InvestBean;
import com.telrotia.jinwanlicai.event.IntStringPair;
import com.telrotia.jinwanlicai.event.StringValue;
import com.telrotia.jinwanlicai.event.StringWrapper;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

class PayDetailInvestCallback extends StringCallback {
    final PayDetailActivity activity;

    PayDetailInvestCallback(PayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        SafeToast.makeText(activity, "连接网络失败", Toast.LENGTH_SHORT).show2();
    }

    public void handleResponse(String response, int id) {
        InvestBean investBean = JsonUtil.fromJson(response, InvestBean.class);
        int count = 0;
        if (!TextUtils.isEmpty(this.activity.hbCount)) {
            // The cast truncates a decimal string, so "3.0" gives 3 and "2.7" gives 2; a
            // non-numeric value makes parseFloat throw NumberFormatException.
            count = (int) Float.parseFloat(this.activity.hbCount);
        }
        Intent intent = new Intent(this.activity, InvestResultActivity.class);
        if (investBean.getRcd().equals("")) {
            if (TextUtils.isEmpty(this.activity.hbCount)) {
                // An empty or null hbCount becomes "0" so the parse for the extra below cannot
                // fail on it.
                this.activity.hbCount = "0";
            }
            intent.putExtra("money", this.activity.inputMoney);
            intent.putExtra("time", investBean.getTime());
            intent.putExtra("project", this.activity.markName);
            intent.putExtra("exceptS", this.activity.expectedMoney);
            intent.putExtra("hongbaoCount", (int) Float.parseFloat(this.activity.hbCount));
            intent.putExtra("isNewbor", investBean.getIsNewbor());
            intent.putExtra("timeLimit", investBean.getTimeLimit());
            intent.putExtra("hbType", investBean.getHbType());
            intent.putExtra("interstQuota", investBean.getInterstQuota());
            intent.putExtra("vipRewardState", investBean.getVipDataState());
            // getVipData is dereferenced for four extras, so this branch needs VIP data in the
            // bean.
            intent.putExtra("vipRewardState1", investBean.getVipData().getVipRewardState());
            intent.putExtra("title", investBean.getVipData().getTitle());
            intent.putExtra("Subtitle", investBean.getVipData().getSubtitle());
            intent.putExtra("vipBorrowId", investBean.getVipData().getVipBorrowId());
            this.activity.startActivity(intent);
            // The same "finish" text goes out as three event types, so subscribers of each type
            // receive it.
            EventBus.getDefault().post(new StringValue("finish"));
            EventBus.getDefault().post(new StringWrapper("finish"));
            EventBus.getDefault().post(new IntStringPair(0, "finish"));
        } else {
            intent.putExtra("isSuccess", true);
            intent.putExtra("defeatedMsg", investBean.getRmg());
            this.activity.startActivity(intent);
            EventBus.getDefault().post(new StringValue("refresh"));
        }
        this.activity.finish();
    }
}
