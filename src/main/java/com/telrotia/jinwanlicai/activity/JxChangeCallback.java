package com.telrotia.jinwanlicai.activity;

import com.alibaba.fastjson.JSON;
import com.telrotia.jinwanlicai.bean.InvestMarkBean;
import com.telrotia.jinwanlicai.callback.PriceItemsCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.ValueBox;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Counterpart of HbChangeCallback for interest coupons. Choosing a coupon unticks every red packet
 * in hbJson.
 */
class JxChangeCallback implements PriceItemsCallback {

    final HbChooseActivity activity;

    JxChangeCallback(HbChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItems(int i, List<String> list, double d, String str, boolean z) {
        // Overwritten on every call, whatever z is. d becomes selectedAmount.
        this.activity.selectedTitle = "" + i;
        this.activity.selectedAmount = d;
        this.activity.jxList = list;
        this.activity.jxJson = str;
        // Choosing an interest coupon clears any chosen red packets
        if (z && this.activity.hbChecked) {
            this.activity.selectedIndex = 0;
            this.activity.hbList = null;
            List<InvestMarkBean.DataBean> dataBeans = JSON.parseArray(this.activity.hbJson, InvestMarkBean.DataBean.class);
            if (dataBeans != null) {
                for (InvestMarkBean.DataBean next : dataBeans) {
                    if (next.isright) {
                        next.isright = false;
                    }
                }
                // The rewritten hbJson is posted as a ValueBox so its listeners get the unticked
                // list.
                this.activity.hbJson = JsonUtil.toJson(dataBeans);
                // Reset only when hbJson parsed to a non-null list.
                this.activity.hbChecked = false;
                EventBus.getDefault().post(new ValueBox(this.activity.hbJson));
            }
        }
        if (z) {
            this.activity.jxChecked = true;
        }
    }
}
