/*
 * Opens the detail screen for a tapped row of ManageMoreActivity's list, choosing between the two
 * detail activities by the item's getIsNewbor value.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telrotia.jinwanlicai.bean.ManageMoreBean;

class ManageMoreItemClickListener implements AdapterView.OnItemClickListener {

    final ManageMoreActivity activity;

    ManageMoreItemClickListener(ManageMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.items directly, so the adapter must show items in the same
        // order with no extra leading rows.
        ManageMoreBean.DataBean item =
                activity.items.get(position);
        Intent intent;
        // Type 3 opens ManageDetailActivityTwo; every other value opens ManageDetailActivity. Both
        // read the project under "id".
        if (item.getIsNewbor() == 3) {
            intent = new Intent(activity,
                    ManageDetailActivityTwo.class);
        } else {
            intent = new Intent(activity,
                    ManageDetailActivity.class);
        }
        intent.putExtra("id", item.getId());
        activity.startActivity(intent);
    }
}
