/*
 * Receives gesture lock events for GestureCodeActivity, but its pattern, result and reset handlers
 * are all empty, so registering it changes nothing on the screen.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.Lock.GestureLockViewGroup;

class GestureCodeLockListener implements GestureLockViewGroup.GestureEventListener{

    private final GestureCodeActivity activity;

    GestureCodeLockListener(
            GestureCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternChanged(int result) {

    }

    @Override
    public void onResultChanged(boolean result) {

    }

    @Override
    public void onReset() {

    }
}
