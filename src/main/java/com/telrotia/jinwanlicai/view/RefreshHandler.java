/*
 * Handler driven by HomeRefreshLayout's timer. Each message moves the header or footer one step
 * back toward rest, writing moveSpeed, pullDownY, pullUpY and state directly on the layout. While
 * not touched, it pins the offset at refreshDistance in state 2 or loadMoreDistance in state 4.
 * When an offset passes zero it clamps it and tells resetListener. The timer is cancelled once
 * both offsets are zero.
 */
package com.telrotia.jinwanlicai.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class RefreshHandler extends Handler {

    final HomeRefreshLayout layout;

    RefreshHandler(HomeRefreshLayout layout) {
        this.layout = layout;
    }

    /**
     * Speed example: with a measured height of 800 and a total pull of 400 the angle is π/4, tan
     * is 1 and the speed is 13. With no pull it is 8, and it rises steeply as the pull nears the
     * full height.
     */
    @Override
    public void handleMessage(Message msg) {
        // the return speed grows with the current pull distance
        layout.moveSpeed = (float) (8 + 5 * Math.tan(Math.PI / 2
                / layout.getMeasuredHeight() * (layout.pullDownY + Math.abs(layout.pullUpY))));
        // While a finger is down nothing is pinned, so the offset keeps shrinking.
        if (!layout.isTouching) {
            if (layout.state == 2
                    && layout.pullDownY <= layout.refreshDistance) {
                // In state 2 this holds the header at refreshDistance and cancels the timer so no
                // further ticks run.
                layout.pullDownY =  layout.refreshDistance;
                layout.timer.cancel();
            } else if (layout.state == 4
                    && -layout.pullUpY <= layout.loadMoreDistance) {
                layout.pullUpY = -layout.loadMoreDistance;
                layout.timer.cancel();
            }
        }
        // Only one side moves per tick, and the header takes priority.
        if (layout.pullDownY > 0) {
            layout.pullDownY -= layout.moveSpeed;
        } else if (layout.pullUpY < 0) {
            layout.pullUpY += layout.moveSpeed;
        }
        // A step that overshoots zero is clamped back to zero. The state drops to 0 unless it is 2
        // or 4; then the timer stops, the layout is redone and onHeaderReset fires.
        if (layout.pullDownY < 0) {
            layout.pullDownY = 0;
            if (layout.state != 2
                    && layout.state != 4) {
                layout.changeState(0);
            }
            layout.timer.cancel();
            layout.requestLayout();
            if (layout.resetListener != null) {
                layout.resetListener.onHeaderReset();
            }
        }
        // The same clamp for the footer, ending with onFooterReset.
        if (layout.pullUpY > 0) {
            layout.pullUpY = 0;
            if (layout.state != 2
                    && layout.state != 4) {
                layout.changeState(0);
            }
            layout.timer.cancel();
            layout.requestLayout();
            if (layout.resetListener != null) {
                layout.resetListener.onFooterReset();
            }
        }

        Log.d("handle","handle");
        // A layout pass is requested on every tick so the new offsets are applied.
        layout.requestLayout();
        // The sum is zero only when both offsets are exactly zero, which the clamps above produce.
        if (layout.pullDownY + Math.abs(layout.pullUpY) == 0) {
            layout.timer.cancel();
        }
    }
}
