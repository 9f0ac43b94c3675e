/*
 * Two-page vertical container: the first child fills the view and the second sits directly below
 * it, and a drag or fling moves both by offsetY between 0 (first child in view) and -viewHeight
 * (second child in view). dispatchTouchEvent sees every event first: it tracks velocity, moves
 * offsetY while dragging, and on release picks a direction and starts a ScrollTimer whose timer
 * thread posts to scrollHandler every 2 ms until an end is reached. The contentView touch listener
 * decides on each down whether a pull may start. onLayout places both children from offsetY, so
 * every change ends in requestLayout.
 */
package com.telrotia.jinwanlicai.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

//内容在header之上「用户可以选择向上或向下看，但不可以同事向上向下看」
public class ScrollViewContainer extends RelativeLayout {

    public static final int STATE_TOP = 0;              //显示上面
    public static final int STATE_BOTTOM = 1;           //显示下面
    public static final int STATE_NONE = 2;             //停靠状态

    public static final float MIN_DISTANCE = 10.0f;

    /**
     * Container height from the first measure; it is the travel distance, so offsetY stays within
     * [-viewHeight, 0].
     */
    int viewHeight;
    ScrollTimer scrollTimer;
    float offsetY;          //滑动到的偏移量
    /**
     * Set on the first onMeasure; children and size are captured once, so later resizes or child
     * changes are not seen.
     */
    private boolean initialized = false;

    /**
     * Chooses the settle animation: STATE_TOP moves offsetY toward -viewHeight, STATE_BOTTOM
     * toward 0, and STATE_NONE means no settle is running.
     */
    int state = STATE_NONE;
    /**
     * STATE_TOP once offsetY has reached 0 and STATE_BOTTOM once it has reached -viewHeight; it
     * selects which drag branch runs on a move.
     */
    int edge = STATE_TOP;      //出现拖动的时候边缘位置
    private VelocityTracker velocityTracker;
    private int viewWidth;
    private float lastY;
    private float downX;
    private float downY;
    /**
     * Drag branches run only while this is 0: any move that takes neither branch raises it, which
     * blocks dragging until the next down resets it, and a pointer change sets -1 so exactly one
     * more move is skipped.
     */
    private int ignoredMoves;   //开始时需要忽略的移动次数，否则会出现莫名bug
    private View contentView;
    private View footerView;
    /**
     * Both pull flags are set per gesture by the contentView listener; canPullDown is also cleared
     * by a move that is more horizontal than vertical and can be forced through setCanPullDown.
     */
    private boolean canPullDown;
    boolean canPullUp;

    ScrollListener scrollListener;

    public interface ScrollListener {
        public void onTopScroll(float scroll);

        public void onBottomScroll(float scroll);

        public void onTopRelease(float scroll);

        public void onBottomRelease(float scroll);
    }

    /**
     * One settle step per timer tick, run on the thread that created the view: offsetY moves 8 px
     * toward the chosen end and is clamped there, then the timer stops, edge flips and the
     * listener hears the final offset. From -300 with STATE_BOTTOM, 37 steps reach -4 and the 38th
     * passes 0 and clamps.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (state) {
                //向上向下看的时候的惯性处理
                case STATE_TOP:
                    offsetY -= 8;
                    if (offsetY < (-viewHeight)) {
                        offsetY = -viewHeight;
                        requestLayout();
                        state = STATE_NONE;
                        edge=STATE_BOTTOM;

                        // Cancels only the task; the Timer thread stays for the next schedule.
                        scrollTimer.cancel();

                        if(scrollListener!=null)
                            scrollListener.onBottomRelease(offsetY);

                    } else {
                        requestLayout();
                    }

                    break;
                //向上回复到顶端
                case STATE_BOTTOM:
                    offsetY += 8;
                    if (offsetY > 0) {
                        offsetY = 0;
                        requestLayout();
                        state = STATE_NONE;
                        edge=STATE_TOP;

                        scrollTimer.cancel();

                        if(scrollListener!=null)
                            scrollListener.onTopRelease(offsetY);

                    } else {
                        requestLayout();
                    }
                    break;

                case STATE_NONE:
                    break;
            }
        }
    };

    /**
     * Drives the settle animation: a java.util.Timer task posts an empty message to the handler at
     * a fixed period, so offset and layout changes happen on the handler's thread instead of the
     * timer thread.
     */
    class ScrollTimer {
        private Handler handler;
        private Timer timer;
        private TickTask task;

        public ScrollTimer(Handler handler) {
            this.handler = handler;
            timer = new Timer();
        }

        /**
         * Replaces any running task, so repeated releases never stack ticks, and recreates the
         * Timer if release() dropped it; the zero delay makes the first step immediate.
         */
        public void schedule(long period) {
            if (task != null) {
                task.cancel();
                task = null;
            }

            task = new TickTask(handler);
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(task, 0, period);
        }

        public void cancel() {
            if (task != null) {
                task.cancel();
                task = null;
            }
        }

        /**
         * Also ends the timer thread; it is called on detach, after which schedule builds a new
         * Timer.
         */
        private void release() {
            cancel();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        class TickTask extends TimerTask {

            private Handler handler;

            public TickTask(Handler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                // Runs on the timer thread and only posts a message, leaving view changes to the
                // handler.
                handler.obtainMessage().sendToTarget();
            }

        }
    }

    public ScrollViewContainer(Context context) {
        super(context);
        initScrollTimer();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollTimer();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollTimer();
    }

    private void initScrollTimer() {
        scrollTimer = new ScrollTimer(scrollHandler);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a settle cut short by a detach, since onDetachedFromWindow released the timer
        // while state was not yet STATE_NONE.
        if (state != STATE_NONE) {
            scrollTimer.schedule(2);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        scrollTimer.release();
        super.onDetachedFromWindow();
    }

    /**
     * Handles each event before the children do and always returns true, so this view keeps the
     * whole gesture; children still receive the event through super, possibly rewritten to
     * ACTION_CANCEL.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //上下滑动过程，内子容部与头部布局的接触处理

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The tracker is reused across gestures and recycled on cancel, so it is obtained
                // here when needed.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                lastY = event.getY();
                downY = event.getY();
                downX = event.getX();
                velocityTracker.addMovement(event);
                ignoredMoves=0;
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                // Measured from the down point; once a move is more horizontal than vertical,
                // pulling down stays off for the rest of the gesture.
                if (Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                    canPullDown = false;
                }
                //如果在滑动的过程中，手指方向发生了变化
                //会导致canPullUp，canPullDown同时生效；所以当两者都为true时，必须根据edge来判断
                if (canPullUp && edge == STATE_TOP && ignoredMoves == 0) {
                    // Follows the finger: a move 50 px up takes offsetY from 0 to -50, bringing
                    // the footer 50 px into view.
                    offsetY += event.getY() - lastY;
                    if (offsetY > 0) {
                        offsetY = 0;
                        edge = STATE_TOP;
                    } else if (offsetY < (-viewHeight)) {
                        offsetY = -viewHeight;
                        edge = STATE_BOTTOM;
                    }
                    //防止由于手指手指偏移引起上下拖动过程，无法触发onTouchEvent中的ACTION_UP事件的bug
                    if (offsetY < -8) {
                        // Once the offset passes 8 px the children receive a cancel instead of the
                        // move, so they stop handling the gesture while the container drags.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }

                    if (scrollListener != null) {
                        scrollListener.onTopScroll(offsetY);
                    }
                } else if (canPullDown && edge == STATE_BOTTOM && ignoredMoves == 0) {
                    offsetY += event.getY() - lastY;
                    if (offsetY < (-viewHeight)) {
                        offsetY = -viewHeight;
                        edge = STATE_BOTTOM;
                    } else if (offsetY > 0) {
                        offsetY = 0;
                        edge = STATE_TOP;
                    }
                    // Mirror of the pull-up case: the cancel starts once offsetY is more than 8 px
                    // above -viewHeight, e.g. above -1592 on a 1600 px view.
                    if (offsetY > (8 - viewHeight)) {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }

                    if (scrollListener != null) {
                        scrollListener.onBottomScroll(offsetY);
                    }
                } else {
                    ignoredMoves++;
                }
                // Updated on every move, ignored ones included, so a skipped move does not turn
                // into a jump on the next counted one.
                lastY = event.getY();
                requestLayout();

                break;

            case MotionEvent.ACTION_UP:
                //滑动过程结束，决定是向上看还是向下看
                lastY = event.getY();
                velocityTracker.addMovement(event);
                // Velocity in pixels per 500 ms, so the 500 threshold below means 1000 px per
                // second.
                velocityTracker.computeCurrentVelocity(500);
                float yVelocity = velocityTracker.getYVelocity();
                // Only an offset strictly between the ends needs settling; at 0 or -viewHeight no
                // timer starts.
                if ((offsetY != 0) && (offsetY != -viewHeight)) {
                    float deltaX = Math.abs(event.getX() - downX);
                    float deltaY = Math.abs(event.getY() - downY);

                    //手指按在上面又迅速的按在下面,或者手指持续的按在上面或者下面不放
                    if (Math.abs(yVelocity) < 500) {
                        // A slow release settles at the nearer end: with viewHeight 1600 the
                        // midpoint is -800, so an offset of -900 gets STATE_TOP and is carried to
                        // -1600.
                        if (offsetY <= (-viewHeight / 2)) {
                            state = STATE_TOP;
                        } else if (offsetY > (-viewHeight / 2)) {
                            state = STATE_BOTTOM;
                        }
                    } else {
                        // On a fast release, an upward fling goes to the footer. A downward one
                        // returns to the top only if the gesture was more vertical than
                        // horizontal; otherwise state keeps its previous value, or settles on the
                        // nearer end when none is set.
                        if (yVelocity < 0) {
                            state = STATE_TOP;
                        } else if (deltaX < deltaY) {
                            state = STATE_BOTTOM;
                        } else if (state == STATE_NONE) {
                            state = (offsetY <= (-viewHeight / 2)) ? STATE_TOP : STATE_BOTTOM;
                        }
                    }
                    // Ticks every 2 ms; scrollHandler cancels the task when the end is reached.
                    scrollTimer.schedule(2);
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                try {
                    // Recycles the tracker; the next down obtains a fresh one.
                    velocityTracker.recycle();
                    velocityTracker = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second pointer going down or up makes the next move be skipped, after which
                // dragging may resume.
                ignoredMoves = -1;
                break;
        }
        //对db_down事件进行拦截，然后由contentView和headerView处理
        super.dispatchTouchEvent(event);
        // Returning true even when no child took the down keeps the later moves and the up coming
        // to this view.
        return true;
    }

    /**
     * Ignores the given bounds: content spans its measured height from offsetY and the footer
     * follows right below, e.g. offsetY -400 with content 1600 tall puts the footer's top at 1200.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //layout的高度跟随偏移量走，完成拖动等效果。
        contentView.layout(0, (int) offsetY, viewWidth, contentView.getMeasuredHeight() + (int) offsetY);
        footerView.layout(0, contentView.getMeasuredHeight() + (int) offsetY, viewWidth, contentView.getMeasuredHeight() + (int) offsetY + footerView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Child 0 is taken as the content and child 1 as the footer; both are read only here.
        if (!initialized) {
            initialized = true;
            contentView = getChildAt(0);
            footerView = getChildAt(1);
            viewHeight = getMeasuredHeight();
            viewWidth = getMeasuredWidth();
            // Attached here because the children exist only after inflation, not when the
            // constructor runs.
            contentView.setOnTouchListener(touchListener);
        }

    }

    /**
     * Runs when contentView receives an ACTION_DOWN, after dispatchTouchEvent has already set
     * downY from the same event, and returns false so contentView's own handling goes on. For a
     * ChildScrollViewContainer child it sets each pull flag from isTop or isBottom, the event's y
     * against downY, and state; any other child allows both pulls. Only touches landing on
     * contentView reach it, so the flags otherwise keep their last values.
     */
    private OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //向上向下拉伸
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (contentView instanceof ChildScrollViewContainer) {
                        if(!((ChildScrollViewContainer) contentView).isTop())
                            canPullUp=false;
                        else if(event.getY()-downY>0)
                            canPullUp=true;
                        else if(state!=STATE_BOTTOM)
                            canPullUp=true;
                        else canPullUp=false;
                    } else {
                        canPullUp=true;
                    }

                    // Same test for the footer, with isBottom and the opposite sign of the y
                    // difference.
                    if (footerView instanceof ChildScrollViewContainer) {
                        if (!((ChildScrollViewContainer) footerView).isBottom()){
                            canPullDown=false;
                        }
                        else if(event.getY()-downY<0)
                            canPullDown=true;
                        else if(state!=STATE_TOP)
                            canPullDown=true;
                        else
                            canPullDown=false;
                    } else {
                        canPullDown=true;
                    }

                    if (canPullUp || canPullDown) {
                        lastY = event.getY();
                    }

                    downX = event.getX();
                    downY = event.getY();
                    break;
            }

            return false;
        }
    };

    /**
     * The value holds until the next down on contentView recomputes the flag.
     */
    public void setCanPullDown(boolean canPullDown){
        this.canPullDown=canPullDown;

    }

    /**
     * Registers the listener that receives the offset on each drag move and the final offset when
     * a settle ends.
     */
    public void setUpOrDown(ScrollListener scrollListener){
        this.scrollListener=scrollListener;
    }
}
