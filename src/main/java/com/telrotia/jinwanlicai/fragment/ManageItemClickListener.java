/*
 * Opens the detail screen for a tapped project in ManageFragment's list. The row position is
 * shifted by one to index manageList, and items whose types is 2 ignore the tap. ContentBean,
 * Content3Bean and Content2Bean items pass their id and open ManageDetailActivityTwo when isNewbor
 * is 3, and ManageDetailActivity otherwise. Any other ManageBean opens ManageDetailActivity
 * without an id.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.ManageDetailActivity;
import com.telrotia.jinwanlicai.activity.ManageDetailActivityTwo;

/**
 * 项目点击监听器
 */
class ManageItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    private final ManageFragment fragment;

    ManageItemClickListener(ManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // position - 1 skips the list's first row, so position 1 maps to manageList index 0.
        com.telrotia.jinwanlicai.bean.ManageBean bean = fragment.manageList.get(position - 1);
        // Items whose types is 2 open nothing.
        if (bean.getTypes() != 2) {
            if (bean instanceof com.telrotia.jinwanlicai.bean.ContentBean) {
                if (((com.telrotia.jinwanlicai.bean.ContentBean) bean).getIsNewbor() == 3) {
                    intent = new Intent(fragment.activity, ManageDetailActivityTwo.class);
                } else {
                    intent = new Intent(fragment.activity, ManageDetailActivity.class);
                }
                intent.putExtra("id", ((com.telrotia.jinwanlicai.bean.ContentBean) bean).getId());
            } else if (bean instanceof com.telrotia.jinwanlicai.bean.Content3Bean) {
                if (((com.telrotia.jinwanlicai.bean.Content3Bean) bean).getIsNewbor() == 3) {
                    intent = new Intent(fragment.activity, ManageDetailActivityTwo.class);
                } else {
                    intent = new Intent(fragment.activity, ManageDetailActivity.class);
                }
                intent.putExtra("id", ((com.telrotia.jinwanlicai.bean.Content3Bean) bean).getId());
            } else if (bean instanceof com.telrotia.jinwanlicai.bean.Content2Bean) {
                if (((com.telrotia.jinwanlicai.bean.Content2Bean) bean).getIsNewbor() == 3) {
                    intent = new Intent(fragment.activity, ManageDetailActivityTwo.class);
                } else {
                    intent = new Intent(fragment.activity, ManageDetailActivity.class);
                }
                intent.putExtra("id", ((com.telrotia.jinwanlicai.bean.Content2Bean) bean).getId());
            } else {
                // Beans of other subclasses start ManageDetailActivity with no id extra.
                intent = new Intent(fragment.activity, ManageDetailActivity.class);
            }
            fragment.startActivity(intent);
        }
    }
}
