/*
 * Click handler for one row of HbChooseAdapter. When the adapter has an itemListener, it flips the
 * row bean's isright flag and reports the position, the holder's checkBox and the new state. With
 * no listener set, a click changes nothing, not even the flag.
 */
package com.telrotia.jinwanlicai.adapter;

import android.view.View;

import com.telrotia.jinwanlicai.bean.InvestMarkBean;

class HbChooseClickListener implements View.OnClickListener{
    HbChooseClickListener(HbChooseAdapter adapter, InvestMarkBean.DataBean bean, int position, HbChooseAdapter.HbViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }
    private final HbChooseAdapter adapter;
    private final InvestMarkBean.DataBean bean;
    private final int position;
    private final HbChooseAdapter.HbViewHolder holder;

    @Override
    public void onClick(View v) {
        if (adapter.itemListener != null) {
            if (bean.isright) {
                bean.isright = false;
            } else {
                bean.isright = true;
            }
            adapter.itemListener.onItemChecked(position, holder.checkBox, bean.isright);
        }
    }
}
