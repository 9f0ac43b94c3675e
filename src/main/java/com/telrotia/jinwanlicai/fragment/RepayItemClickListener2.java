/*
 * Opens RepayMentActivity for a tapped tender row, passing the tender id, borrow id and borrow
 * name as extras.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telrotia.jinwanlicai.activity.RepayMentActivity;
import com.telrotia.jinwanlicai.bean.UserTenderList;

class RepayItemClickListener2 implements AdapterView.OnItemClickListener {
    final RepayMentFragment fragment;

    RepayItemClickListener2(RepayMentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the end of tenderItems are ignored.
        if (position < fragment.tenderItems.size()) {
            UserTenderList.TzListBean.UserTenderListBean item = (UserTenderList.TzListBean.UserTenderListBean) fragment.tenderItems.get(position);
            int borrowStatus = item.getBorrowStatus();
            // Only rows with borrowStatus 1, 3, 5 or 7, or with isNewbor equal to 1, open the
            // detail. For example, a row with status 2 and isNewbor 0 does nothing.
            if (borrowStatus == 1 || borrowStatus == 7 || item.getIsNewbor() == 1
                    || borrowStatus == 3 || borrowStatus == 5) {
                Intent i = new Intent(fragment.getActivity(), RepayMentActivity.class);
                if (fragment.tenderItems != null) {
                    i.putExtra("id", item.getTenderid());
                    i.putExtra("projectId", item.getBorrowId());
                    i.putExtra("name", item.getBorrowName());
                }
                fragment.startActivity(i);
            }
        }
    }
}
