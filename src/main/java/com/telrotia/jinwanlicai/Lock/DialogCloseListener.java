package com.telrotia.jinwanlicai.Lock;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.activity.GestureCodeActivity;
import com.telrotia.jinwanlicai.activity.MainActivity;
import com.telrotia.jinwanlicai.view.MessageDialog3;

/**
 * Click handler for the dialog's button. If the gesture screen was opened from "welcome",
 * "launch", "MainActivity" or "H5JSActivity", it opens MainActivity and broadcasts "finish".
 * Otherwise it only broadcasts "close".
 */
class DialogCloseListener implements View.OnClickListener {
	final GestureDialogHandler parent;

	final MessageDialog3 dialog;

	DialogCloseListener(GestureDialogHandler parent2, MessageDialog3 messageDialog3) {
		this.parent = parent2;
		this.dialog = messageDialog3;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		Intent intent;
		if (!TextUtils.isEmpty(GestureCodeActivity.fromSource) && GestureCodeActivity.fromSource.equals("welcome")) {
			intent = new Intent(this.parent.owner.context, MainActivity.class);
			this.parent.owner.activity.startActivity(intent);
			// Cleared after routing, so a later dialog does not route as if it came from this
			// source again.
			GestureCodeActivity.fromSource = null;
			this.dialog.dismiss();
			// sendResult reuses the owner's broadcast intent, overwriting any earlier "value" extra.
			this.parent.owner.sendResult("finish");
		} else if (!TextUtils.isEmpty(GestureCodeActivity.fromSource) && GestureCodeActivity.fromSource.equals("launch")) {
			intent = new Intent(this.parent.owner.context, MainActivity.class);
			this.parent.owner.activity.startActivity(intent);
			GestureCodeActivity.fromSource = null;
			this.dialog.dismiss();
			this.parent.owner.sendResult("finish");
			// Only the "launch" source also calls AppContext.finishLaunch.
			AppContext.finishLaunch();
		} else if (!TextUtils.isEmpty(GestureCodeActivity.fromSource)
				&& GestureCodeActivity.fromSource.equals("MainActivity")) {
			intent = new Intent(this.parent.owner.context, MainActivity.class);
			this.parent.owner.activity.startActivity(intent);
			GestureCodeActivity.fromSource = null;
			this.dialog.dismiss();
			this.parent.owner.sendResult("finish");
		} else if (!TextUtils.isEmpty(GestureCodeActivity.fromSource)
				&& GestureCodeActivity.fromSource.equals("H5JSActivity")) {
			intent = new Intent(this.parent.owner.context, MainActivity.class);
			this.parent.owner.activity.startActivity(intent);
			GestureCodeActivity.fromSource = null;
			this.dialog.dismiss();
			this.parent.owner.sendResult("finish");
		} else {
			// Also covers a null or empty fromSource: nothing is started, only "close" is
			// broadcast.
			this.dialog.dismiss();
			this.parent.owner.sendResult("close");
		}
	}
}
