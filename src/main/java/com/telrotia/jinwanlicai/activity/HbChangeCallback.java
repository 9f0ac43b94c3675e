/*
 * Receives red-packet selection changes in the chooser screen and copies the code, count, ID list
 * and JSON onto the activity. Red packets and interest coupons exclude each other. When a red
 * packet is checked while coupons are marked checked, the coupon amount and list are cleared. The
 * coupon JSON is then re-parsed, every entry's isright flag is reset, and the rebuilt JSON is
 * posted on EventBus as a LabelBox. JxChangeCallback does the reverse.
 */
package com.telrotia.jinwanlicai.activity;

import com.alibaba.fastjson.JSON;
import com.telrotia.jinwanlicai.bean.InvestMarkBean;
import com.telrotia.jinwanlicai.callback.ItemsCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.LabelBox;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class HbChangeCallback implements ItemsCallback {

    final HbChooseActivity activity;

    HbChangeCallback(HbChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItems(int code, List<String> items, int total, String msg, boolean checked) {
        // These fields are overwritten on every call, whatever checked is.
        this.activity.selectedTitle = "" + code;
        this.activity.selectedIndex = total;
        this.activity.hbList = items;
        this.activity.hbJson = msg;
        // Choosing a red packet clears any chosen interest coupons
        if (checked && this.activity.jxChecked) {
            this.activity.selectedAmount = 0.0;
            this.activity.jxList = null;
            // If jxJson does not parse to a list, the amount and list are already cleared, but
            // jxChecked stays true and no event is posted.
            List<InvestMarkBean.DataIncreaseInterestHbBean> dataIncreaseInterestHbBeans = JSON.parseArray(this.activity.jxJson, InvestMarkBean.DataIncreaseInterestHbBean.class);
            if (dataIncreaseInterestHbBeans != null) {
                for (InvestMarkBean.DataIncreaseInterestHbBean next : dataIncreaseInterestHbBeans) {
                    if (next.isright) {
                        next.isright = false;
                    }
                }
                this.activity.jxJson = JsonUtil.toJson(dataIncreaseInterestHbBeans);
                this.activity.jxChecked = false;
                EventBus.getDefault().post(new LabelBox(this.activity.jxJson));
            }
        }
        // Unchecking leaves hbChecked as it was; in the code shown, only JxChangeCallback clears
        // it.
        if (checked) {
            this.activity.hbChecked = true;
        }
    }
}
