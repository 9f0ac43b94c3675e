/*
 * Confirms the red-packet and coupon choice. The selected red-packet IDs and then the coupon IDs
 * are joined into one string. That string is returned to the caller under result code 9092,
 * together with the chosen code, the red-packet count, the coupon amount and both JSON snapshots,
 * and then the screen finishes. The fields it reads are filled in by HbChangeCallback and
 * JxChangeCallback.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class HbConfirmClickListener implements View.OnClickListener {

    final HbChooseActivity activity;

    HbConfirmClickListener(HbChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringBuffer stringBuffer = new StringBuffer("");
        if (this.activity.hbList != null && this.activity.hbList.size() > 0) {
            int size = this.activity.hbList.size();
            for (int i = 0; i < size; i++) {
                stringBuffer.append(this.activity.hbList.get(i));
            }
            // Drops the last character appended so far. If each item ends with a separator,
            // ["3,","7,"] becomes "3,7". Usually only one list is non-empty, because checking one
            // kind clears the other list.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        if (this.activity.jxList != null && this.activity.jxList.size() > 0) {
            int size2 = this.activity.jxList.size();
            for (int i2 = 0; i2 < size2; i2++) {
                stringBuffer.append(this.activity.jxList.get(i2));
            }
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        Intent intent = new Intent();
        intent.putExtra("input", this.activity.selectedTitle);
        intent.putExtra("hbID", stringBuffer.toString());
        intent.putExtra("hb_count", this.activity.selectedIndex);
        intent.putExtra("hb_json", this.activity.hbJson);
        intent.putExtra("jx_json", this.activity.jxJson);
        intent.putExtra("jx_count", this.activity.selectedAmount);
        // The caller must match 9092 in onActivityResult, and setResult has to run before finish()
        // for the intent to be delivered.
        this.activity.setResult(9092, intent);
        HbChooseActivity hbChooseActivity = this.activity;
        hbChooseActivity.finish();
    }
}
