/*
 * Runs once per timer tick on the adapter's handler. It takes one second off every countdown row,
 * stops the timer once no row is still counting, and redraws the list. The beans change and the
 * list redraws on the handler's looper thread, not on the timer thread.
 */
package com.telrotia.jinwanlicai.adapter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telrotia.jinwanlicai.bean.ContentBean;

class CountdownHandler3 extends Handler {
    final ManageAdapter2 owner;

    CountdownHandler3(ManageAdapter2 adapter) {
        this.owner = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.hasCountdown = false;
        for (int i1 = 0; i1 < owner.items.size(); ++i1) {
            Log.e("标记--------:   ", "" + owner.items.get(i1).getTypes());
            if (owner.items.get(i1).getTypes() == 0) {
                ContentBean promotionListItem1 = (ContentBean) owner.items.get(i1);
                if (promotionListItem1.getRemainTime() != 0L) {
                    Log.v("hehehehe=", "" + promotionListItem1.getRemainTime());
                    // For example, 2500 becomes 1500, then 500, then -500. The next line clamps
                    // that to 0, so the row switches to its balance view.
                    promotionListItem1.setRemainTime(promotionListItem1.getRemainTime() - 1000);
                    if (promotionListItem1.getRemainTime() <= 0L)
                        promotionListItem1.setRemainTime(0L);
                }
            }
        }

        for (int i1 = 0; i1 < owner.items.size(); ++i1) {
            if (owner.items.get(i1).getTypes() == 0 && ((ContentBean) owner.items.get(i1)).getRemainTime() != 0L) {
                owner.hasCountdown = true;
            }
        }

        if (!owner.hasCountdown) {
            owner.timers.get(0).cancel();

        }

        owner.notifyDataSetChanged();
    }
}
