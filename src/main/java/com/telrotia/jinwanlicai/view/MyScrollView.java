/*
 * A ScrollView that, on each finger move, reports the scroll offset to a ScrollListener and
 * whether the content is at the bottom, not at the bottom or at the top. It then lets normal
 * scrolling handle the event and allows ancestors to intercept again.
 */
package com.telrotia.jinwanlicai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 滑动时回调滚动位置以及是否到达顶部、底部的ScrollView
 */
public class MyScrollView extends ScrollView {
    private ScrollListener scrollListener;


    public void setScrollListener(ScrollListener listener){
        scrollListener=listener;
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            // Only ACTION_MOVE reports, so scrolling that continues after the finger lifts
            // produces no callbacks.
            case MotionEvent.ACTION_MOVE:
                if(scrollListener!=null){
                    int scrollHeight=getChildAt(0).getHeight();
                    int showHeight=getHeight();
                    int scrollY=getScrollY();
                    scrollListener.onScrolled(scrollY);
                    // Example: content 2000 high, view 800, scrollY 1200 gives 2000, not below
                    // 2000, so onBottom; content no taller than the view always counts as bottom,
                    // and onTop may follow in the same move.
                    if(scrollY+showHeight<scrollHeight&&scrollHeight>showHeight){
                            scrollListener.onNotBottom();
                    }else{
                        scrollListener.onBottom();
                    }
                    if(scrollY==0){
                        scrollListener.onTop();
                    }
                }
                break;
        }
        // super may forbid ancestor interception once it starts dragging; the call after it lifts
        // that ban, so a parent such as a pull layout can still take over.
        boolean returnVal = super.onTouchEvent(ev);
        // 不拦截父布局的Touch事件
        this.requestDisallowInterceptTouchEvent(false);
        return returnVal;
    }

    public interface ScrollListener{
        void onBottom();
        void onNotBottom();
        void onTop();
        void onScrolled(int currentY);
    }
}
