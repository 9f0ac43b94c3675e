/*
 * When a finger lifts, cancels the CalculatorDialog's timer if one exists; other actions leave it
 * running.
 */
package com.telrotia.jinwanlicai.view;

import android.view.MotionEvent;
import android.view.View;

class TouchCancelListener implements View.OnTouchListener {

    final CalculatorDialog dialog;
    TouchCancelListener(CalculatorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP && dialog.timer != null){
            dialog.timer.cancel();
        }
        // Returning false leaves the event unconsumed, so the view still gets its own touch
        // handling, such as clicks.
        return false;
    }
}
