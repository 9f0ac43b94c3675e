/*
 * Click handler for one row of JxChooseAdapter. When the adapter has an itemListener, it flips the
 * DataIncreaseInterestHbBean's isright flag and passes the position, the holder's checkBox and the
 * new state. Without a listener, a click leaves the flag untouched.
 */
package com.telrotia.jinwanlicai.adapter;

import android.view.View;

import com.telrotia.jinwanlicai.bean.InvestMarkBean;

class JxChooseClickListener implements View.OnClickListener{
    JxChooseClickListener(JxChooseAdapter adapter, InvestMarkBean.DataIncreaseInterestHbBean bean, int position, JxChooseAdapter.JxViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }
    private final JxChooseAdapter adapter;
    private final InvestMarkBean.DataIncreaseInterestHbBean bean;
    private final int position;
    private final JxChooseAdapter.JxViewHolder holder;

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
