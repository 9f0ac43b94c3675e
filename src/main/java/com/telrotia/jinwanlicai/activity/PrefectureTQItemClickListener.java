/*
 * Opens the detail screen for a tapped product in the PrefectureTQ list. The item is looked up in
 * the activity's manageList. Its concrete bean type decides where the id comes from, and its
 * isNewbor value picks between the two detail activities.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telrotia.jinwanlicai.bean.Content2Bean;
import com.telrotia.jinwanlicai.bean.Content3Bean;
import com.telrotia.jinwanlicai.bean.ContentBean;
import com.telrotia.jinwanlicai.bean.ManageBean;

class PrefectureTQItemClickListener implements AdapterView.OnItemClickListener {
	
	final PrefectureTQActivity activity;
	
	PrefectureTQItemClickListener(PrefectureTQActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent;
		// List positions run one ahead of manageList, so position 1 maps to index 0.
		ManageBean manageBean = activity.manageList.get(position - 1);
		
		// Items whose types value equals 2 open nothing.
		if (manageBean.getTypes() != 2) {
			if (manageBean instanceof ContentBean) {
				// An isNewbor of 3 selects ManageDetailActivityTwo; any other value selects
				// ManageDetailActivity.
				if (((ContentBean) manageBean).getIsNewbor() == 3) {
					intent = new Intent(activity, ManageDetailActivityTwo.class);
				} else {
					intent = new Intent(activity, ManageDetailActivity.class);
				}
				intent.putExtra("id", ((ContentBean) manageBean).getId());
			} else if (manageBean instanceof Content3Bean) {
				if (((Content3Bean) manageBean).getIsNewbor() == 3) {
					intent = new Intent(activity, ManageDetailActivityTwo.class);
				} else {
					intent = new Intent(activity, ManageDetailActivity.class);
				}
				intent.putExtra("id", ((Content3Bean) manageBean).getId());
			} else if (manageBean instanceof Content2Bean) {
				if (((Content2Bean) manageBean).getIsNewbor() == 3) {
					intent = new Intent(activity, ManageDetailActivityTwo.class);
				} else {
					intent = new Intent(activity, ManageDetailActivity.class);
				}
				intent.putExtra("id", ((Content2Bean) manageBean).getId());
			} else {
				// Any other ManageBean type opens ManageDetailActivity without an id extra.
				intent = new Intent(activity, ManageDetailActivity.class);
			}
			activity.startActivity(intent);
		}
	}
}
