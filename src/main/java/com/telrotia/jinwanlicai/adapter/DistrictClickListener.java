/*
 * Click listener created for each district row on every bind. It passes that row's borrow area to
 * the adapter's OnAreaSelectedListener, which must be set before any click because it is read
 * without a null check.
 */
package com.telrotia.jinwanlicai.adapter;

import android.view.View;

import com.telrotia.jinwanlicai.bean.DistrictBean;

class DistrictClickListener implements View.OnClickListener {
    final ManageAdapter adapter;
    final DistrictBean bean;

    DistrictClickListener(ManageAdapter adapter, DistrictBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onAreaSelected(bean.getBorrowArea());
    }
}
