/*
 * A text view that writes a verbose log line for every touch event it receives, then handles the
 * event exactly as the base class does.
 */
package com.telrotia.jinwanlicai.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class Mytext extends AppCompatTextView {
    public Mytext(Context context) {
        super(context);
    }

    public Mytext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mytext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.v("触摸", "触摸：text--------------");
        return super.onTouchEvent(event);
    }
}
