/*
 * Receives interest-coupon selection changes in the chooser screen and stores the code, summed
 * amount, coupon ID list and JSON on the activity. When a coupon is checked while red packets are
 * marked checked, the red-packet count and list are cleared. Every isright flag in hbJson is then
 * reset, the rebuilt JSON is posted on EventBus as a ValueBox, and hbChecked is cleared. It
 * mirrors HbChangeCallback.
 */
package com.telrotia.jinwanlicai.activity;

import com.alibaba.fastjson.JSON;
import com.telrotia.jinwanlicai.bean.InvestMarkBean;
import com.telrotia.jinwanlicai.callback.PriceItemsCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.ValueBox;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class JxChangeCallback implements PriceItemsCallback {

    final HbChooseActivity activity;

    JxChangeCallback(HbChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItems(int code, List<String> items, double sum, String msg, boolean checked) {
        // Overwritten on every call, whatever checked is. sum becomes selectedAmount.
        this.activity.selectedTitle = "" + code;
        this.activity.selectedAmount = sum;
        this.activity.jxList = items;
        this.activity.jxJson = msg;
        // Choosing an interest coupon clears any chosen red packets
        if (checked && this.activity.hbChecked) {
            this.activity.selectedIndex = 0;
            this.activity.hbList = null;
            // If hbJson does not parse to a list, the count and list are already cleared, but
            // hbChecked stays true and no event is posted.
            List<InvestMarkBean.DataBean> dataBeans = JSON.parseArray(this.activity.hbJson, InvestMarkBean.DataBean.class);
            if (dataBeans != null) {
                for (InvestMarkBean.DataBean next : dataBeans) {
                    if (next.isright) {
                        next.isright = false;
                    }
                }
                this.activity.hbJson = JsonUtil.toJson(dataBeans);
                this.activity.hbChecked = false;
                EventBus.getDefault().post(new ValueBox(this.activity.hbJson));
            }
        }
        // Unchecking leaves jxChecked as it was; in the code shown, only HbChangeCallback clears
        // it.
        if (checked) {
            this.activity.jxChecked = true;
        }
    }
}
