/*
 * Runs one countdown tick for ManageListAdapter. It lowers the remaining time of each running
 * type-3 row and recomputes whether any row is still counting. It cancels the first stored timer
 * once none is, then makes the list rebind.
 */
package com.telrotia.jinwanlicai.adapter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telrotia.jinwanlicai.bean.Content3Bean;

class CountdownHandler extends Handler {
	final ManageListAdapter adapter;

	CountdownHandler(ManageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		adapter.hasCountdown=false;
		for (int i = 0; i < adapter.items.size(); i++) {
			Log.e("标记--------:   ", adapter.items.get(i).getTypes()+"");
			if(adapter.items.get(i).getTypes()==3){
				Content3Bean item = (Content3Bean)adapter.items.get(i);
				if(item.getRemainTime()==0){
					continue;
				}
				Log.v("hehehehe=", item.getRemainTime()+"");
				// Each tick removes 1000, which matches the timer's 1000 ms period. For example,
				// 1500 becomes 500, then -500, which the next check clamps to 0 so the row counts
				// as finished and is skipped afterwards.
				item.setRemainTime(item.getRemainTime()-1000);
				if (item.getRemainTime()<=0) {
					item.setRemainTime(0);
				}
			}			
		}
		for (int i = 0; i < adapter.items.size(); i++) {
			if(adapter.items.get(i).getTypes()==3){
				Content3Bean item = (Content3Bean)adapter.items.get(i);
				if(item.getRemainTime()!=0){
					adapter.hasCountdown=true;
				}
			}			
		}
		if(!adapter.hasCountdown){
			adapter.timers.get(0).cancel();
		}
		adapter.notifyDataSetChanged();

	}
}
