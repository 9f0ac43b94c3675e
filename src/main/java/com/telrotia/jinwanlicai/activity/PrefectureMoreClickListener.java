/*
 * Opens ManageMoreActivity from the prefecture screen, passing the activity's flag as the flag
 * extra. The flag is read at the time of the tap.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class PrefectureMoreClickListener implements View.OnClickListener {
	final PrefectureActivity activity;
	
	PrefectureMoreClickListener(PrefectureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ManageMoreActivity.class);
		intent.putExtra("flag", activity.flag);
		activity.startActivity(intent);
	}
}
