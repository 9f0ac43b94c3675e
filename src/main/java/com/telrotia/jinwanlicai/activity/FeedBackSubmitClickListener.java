/*
 * Checks the feedback form before sending. Content is checked before contact, so with both empty
 * only the content toast appears. submitFeedback(content, contact) runs only when both are
 * non-empty.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;
import android.widget.Toast;

import com.telrotia.jinwanlicai.util.SafeToast;

class FeedBackSubmitClickListener implements View.OnClickListener {
	final FeedBackActivity activity;

	FeedBackSubmitClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String contact = activity.contactEdit.getText().toString();
		String content = activity.contentEdit.getText().toString();
		// Only length is checked, so input of spaces alone counts as filled.
		if (content.length() == 0) {
			SafeToast.makeText(activity, "反馈内容不能为空", Toast.LENGTH_SHORT).show2();
		} else if (contact.length() == 0) {
			SafeToast.makeText(activity, "请填写您的联系方式", Toast.LENGTH_SHORT).show2();
		} else { // 提交反馈意见
			activity.submitFeedback(content, contact);
		}

	}
}
