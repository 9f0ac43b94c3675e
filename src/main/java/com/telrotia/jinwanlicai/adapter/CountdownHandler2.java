/*
 * Runs on the thread of the handler's looper each time a timer task posts message 0. It subtracts
 * one second from the remaining time of every type 0 and type 3 item, stopping at zero. It then
 * rescans the items to decide whether any countdown is still running, cancels the first tracked
 * timer when none is, and redraws the list. The item list, the timer list and the hasCountdown
 * flag belong to ManageAdapter and are shared with it.
 */
package com.telrotia.jinwanlicai.adapter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telrotia.jinwanlicai.bean.Content3Bean;
import com.telrotia.jinwanlicai.bean.ContentBean;
import com.telrotia.jinwanlicai.bean.ManageBean;

class CountdownHandler2 extends Handler {
    final ManageAdapter adapter;

    CountdownHandler2(ManageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        // Cleared first so that only the second pass decides the flag; any item still above zero
        // after this tick sets it again.
        adapter.hasCountdown = false;
        for (int i = 0;i < adapter.items.size();i++){
            Log.e("标记--------:   ",adapter.items.get(i).getTypes()+"");
            // Only types 0 and 3 carry a remaining time, so rows of other types are skipped.
            if (adapter.items.get(i).getTypes() == 0 || adapter.items.get(i).getTypes() == 3) {
                ManageBean manageBean;
                if (adapter.items.get(i).getTypes() == 0) {
                    manageBean = (ContentBean) adapter.items.get(i);
                    // A time already at zero is left alone, so finished items never go below zero.
                    // Example: 2500 ms becomes 1500, then 500, then -500, which is clamped to 0.
                    if (((ContentBean)manageBean).getRemainTime()!=0) {
                        Log.v("hehehehe=",""+(((ContentBean)manageBean).getRemainTime()));
                        ((ContentBean)manageBean).setRemainTime(((ContentBean)manageBean).getRemainTime()-1000L);
                        if (((ContentBean)manageBean).getRemainTime()<=0) {
                            ((ContentBean)manageBean).setRemainTime(0L);
                        }
                    }
                } else {
                    manageBean = (Content3Bean) adapter.items.get(i);
                    // Same decrement and clamp as the type 0 branch, applied to Content3Bean.
                    if (((Content3Bean)manageBean).getRemainTime()!=0) {
                        Log.v("hehehehe=",""+(((Content3Bean)manageBean).getRemainTime()));
                        ((Content3Bean)manageBean).setRemainTime(((Content3Bean)manageBean).getRemainTime()-1000L);
                        if (((Content3Bean)manageBean).getRemainTime()<=0) {
                            ((Content3Bean)manageBean).setRemainTime(0L);
                        }
                    }
                }
            }
        }
        // Runs after all decrements so the flag reflects the new values; an item that had 1000 ms
        // reaches 0 this tick and does not keep the timer running.
        for (int i = 0;i < adapter.items.size();i++){
            if (adapter.items.get(i).getTypes() == 0 || adapter.items.get(i).getTypes() == 3) {
                ManageBean manageBean;
                if (adapter.items.get(i).getTypes() == 0) {
                    manageBean = (ContentBean) adapter.items.get(i);

                    if (((ContentBean)manageBean).getRemainTime()!=0) {
                        adapter.hasCountdown = true;
                    }
                } else {
                    manageBean = (Content3Bean) adapter.items.get(i);

                    if (((Content3Bean)manageBean).getRemainTime()!=0) {
                        adapter.hasCountdown = true;
                    }
                }
            }
        }
        // Only the timer at index 0 is cancelled and the list is not cleared; startCountdown
        // cancels and clears the whole list the next time it runs.
        if (!adapter.hasCountdown) {
            adapter.timers.get(0).cancel();
        }
        // Redraws on every tick, including the last one, so rows whose time just reached zero
        // switch from the countdown boxes to the balance layout.
        adapter.notifyDataSetChanged();
    }
}
