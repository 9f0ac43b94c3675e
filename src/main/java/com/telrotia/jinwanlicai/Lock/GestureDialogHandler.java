package com.telrotia.jinwanlicai.Lock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.MessageDialog3;

/**
 * Shows, on the UI thread, the dialog that follows the last wrong gesture. Its button
 * (DialogCloseListener) ends the gesture screen.
 */
class GestureDialogHandler extends Handler {
	final GestureLockViewGroup owner;

	GestureDialogHandler(GestureLockViewGroup owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		MessageDialog3 dialog = new MessageDialog3(owner.context, R.style.ActionSheetDialogStyle);
		dialog.setTitle("手势密码错误次数过多，请重新登录");
		dialog.setMessage("确定");
		dialog.getMessageButton().setOnClickListener(new DialogCloseListener(this, dialog));
		dialog.show();
	}
}
