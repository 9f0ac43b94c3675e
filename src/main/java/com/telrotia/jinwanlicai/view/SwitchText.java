/*
 * Single-line text ticker that cycles through a list of strings with slide animations. start()
 * sends the first switch message once; each handled message advances currentIndex modulo the list
 * size, shows that text and schedules the next switch delayMillis later, so the loop keeps itself
 * going. Detaching removes the pending message, and reattaching resumes the loop after one full
 * delay. Taps report currentIndex to an item listener set through setOnClickListener2.
 */
package com.telrotia.jinwanlicai.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.telrotia.jinwanlicai.huawei.R;

import java.util.List;

public class SwitchText extends TextSwitcher {
    private static final int MSG_SWITCH = 110;

    long delayMillis = 3000;          //显示每句话的之间的时长
    int currentIndex = -1;
    /**
     * True until start() runs; it also tells onAttachedToWindow whether there is a loop to resume.
     */
    private boolean waitingToStart = true;

    OnItemClickListener itemClickListener;
    Handler switchHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SWITCH) {
                // A missing or empty list ends the loop here without scheduling another switch, so
                // a later setData does not restart it until a detach and reattach.
                if ((texts == null) || (texts.size() == 0))
                    return;
                // Starting from -1 the first tick shows item 0; with three texts the index runs 0,
                // 1, 2, 0, and if the list shrinks the modulo brings the index back into range.
                currentIndex = (++currentIndex) % texts.size();
                setText(texts.get(currentIndex));
                switchHandler.sendEmptyMessageDelayed(MSG_SWITCH, delayMillis);
            }
        }
    };

    public void setDelayMillis(long delayMillis) {
        // Takes effect from the next switch scheduled; a message already queued keeps its old
        // delay.
        this.delayMillis = delayMillis;
    }

    List<String> texts;

    public void setData(List<String> texts) {
        // The list is kept by reference, so later changes to it show up on the next switch.
        this.texts = texts;
    }

    Context context;

    public SwitchText(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SwitchText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                tv.setSingleLine();
                tv.setTextSize(16);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                return tv;
            }
        });
        setInAnimation(context, R.anim.enter_bottom);
        setOutAnimation(context, R.anim.leave_top);
    }


    public void start() {
        if (waitingToStart) {
            // Sent without delay, so the first text appears at once.
            switchHandler.sendEmptyMessage(MSG_SWITCH);
            waitingToStart = false;
        }


    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the loop when the view comes back after a detach.
        if (!waitingToStart && !switchHandler.hasMessages(MSG_SWITCH)) {
            switchHandler.sendEmptyMessageDelayed(MSG_SWITCH, delayMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending switch so the handler stops updating a detached view.
        switchHandler.removeMessages(MSG_SWITCH);
        super.onDetachedFromWindow();
    }

    public void setOnClickListener2(OnItemClickListener listener) {
        this.itemClickListener = listener;
        // A tap reports the index of the text on show; before the first text there is none.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && currentIndex >= 0) {
                    itemClickListener.onItemClick(currentIndex);
                }
            }
        });
    }


    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
