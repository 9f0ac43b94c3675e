package com.telrotia.jinwanlicai.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.pullableview.Pullable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页下拉刷新布局：a sibling of PullToRefreshLayout for the home page. It holds a pull-down header
 * (refresh_head), the content (its XML child that implements Pullable) and a footer (load_more)
 * whose text is the home page's message. Pulling the header past refreshDistance and letting go
 * refreshes; pulling up only reveals the footer message, which springs back on release.
 * pullDownY > 0 is the header pull, pullUpY < 0 the footer pull; children are laid out shifted by
 * their sum. RefreshHandler moves both back toward zero on each timer tick.
 */
public class HomeRefreshLayout extends RelativeLayout {
    // 初始状态
    public static final int INIT = 0;
    // 释放刷新
    public static final int RELEASE_TO_REFRESH = 1;
    // 正在刷新
    public static final int REFRESHING = 2;
    // 释放加载
    public static final int RELEASE_TO_LOAD = 3;
    // 正在加载
    public static final int LOADING = 4;
    // 操作完毕
    public static final int DONE = 5;

    // 当前状态
    int state = INIT;
    // 下拉的距离（>= 0）和上拉的距离（<= 0）
    float pullDownY = 0;
    float pullUpY = 0;
    // 释放刷新的距离；both are replaced by the measured header and footer heights at the first layout
    float refreshDistance = 200;
    float loadMoreDistance = 200;
    // 回滚速度
    float moveSpeed = 8;
    // 手指是否在屏幕上
    boolean isTouching = false;
    UpdateTimer timer;
    HomeRefreshListener resetListener;

    private OnHomeRefreshListener refreshListener;
    private boolean initialized = false;
    private float lastY;
    private float downX;
    private float downY;
    // 手指滑动距离与拉动距离的比
    private float radio = 2;
    // 多点触控时忽略一次移动
    private int events;
    private boolean canPullDown = true;
    private boolean canPullUp = true;

    private View headView;
    private View footView;
    private View pullableView;
    private TextView headText;
    private AnimationDrawable headAnimation;
    private TextView txtLoadMessage;

    /** 刷新回调 */
    public interface OnHomeRefreshListener {
        void onRefresh(HomeRefreshLayout homeRefreshLayout);
    }

    /**
     * 状态回调：a refresh (header) or a footer pull has started, or the header or footer is back
     * at rest.
     */
    public interface HomeRefreshListener {
        void onHeaderReset();

        void onFooterReset();

        void onHeaderRefresh();

        void onFooterRefresh();
    }

    public HomeRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        timer = new UpdateTimer(new RefreshHandler(this));
        LayoutInflater inflater = LayoutInflater.from(context);
        headView = inflater.inflate(R.layout.refresh_head, this, false);
        footView = inflater.inflate(R.layout.load_more, this, false);
        addView(headView);
        addView(footView);
        headText = (TextView) headView.findViewById(R.id.state_tv);
        ImageView headImage = (ImageView) headView.findViewById(R.id.img_frame);
        Drawable background = headImage.getBackground();
        if (background instanceof AnimationDrawable) {
            headAnimation = (AnimationDrawable) background;
        }
        txtLoadMessage = (TextView) footView.findViewById(R.id.loadstate_tv);
        // The footer only carries the message: the pull-up arrow and load icons stay hidden.
        hideIfPresent(footView.findViewById(R.id.pullup_icon));
        hideIfPresent(footView.findViewById(R.id.loading_icon));
        hideIfPresent(footView.findViewById(R.id.loadstate_iv));
        headText.setText(R.string.pull_to_refresh);
        txtLoadMessage.setText("");
    }

    private static void hideIfPresent(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void setOnRefreshListener(OnHomeRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setStateListener(HomeRefreshListener listener) {
        this.resetListener = listener;
    }

    /**
     * The footer's text, which the home page fills with its message.
     */
    public TextView getTxtLoadMessage() {
        return txtLoadMessage;
    }

    /**
     * Starts the roll-back ticks (every 5 ms); RefreshHandler stops them once at rest.
     */
    void hide() {
        timer.schedule(5);
    }

    void changeState(int to) {
        state = to;
        switch (state) {
            case INIT:
                headText.setText(R.string.pull_to_refresh);
                if (headAnimation != null) {
                    headAnimation.stop();
                }
                break;
            case RELEASE_TO_REFRESH:
                headText.setText(R.string.release_to_refresh);
                break;
            case REFRESHING:
                headText.setText(R.string.refreshing);
                if (headAnimation != null) {
                    headAnimation.setOneShot(false);
                    headAnimation.start();
                }
                break;
            default:
                // DONE keeps the result text that finishRefresh set.
                break;
        }
    }

    /**
     * Ends a refresh: result 0 shows success, anything else failure; after delayMs the header
     * rolls back (RefreshDoneHandler).
     */
    public void finishRefresh(int result, int delayMs) {
        if (headAnimation != null) {
            headAnimation.stop();
        }
        if (result == 0) {
            headText.setText(R.string.refresh_succeed);
        } else {
            headText.setText(R.string.refresh_fail);
        }
        new RefreshDoneHandler(this).sendEmptyMessageDelayed(0, delayMs);
    }

    /**
     * Opens the header step by step as if pulled (one ScrollRunnable every 10 ms), then refreshes.
     */
    public void autoRefresh() {
        Handler handler = new Handler();
        int steps = 0;
        for (float y = moveSpeed; y < refreshDistance; y += moveSpeed) {
            handler.postDelayed(new ScrollRunnable(this, (int) y), steps * 10L);
            steps++;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToPosition((int) refreshDistance);
                startRefresh();
                hide();
            }
        }, steps * 10L);
    }

    /**
     * Puts the header at y pixels of pull and relayouts.
     */
    void scrollToPosition(int y) {
        pullDownY = y;
        if (pullDownY >= refreshDistance && state == INIT) {
            changeState(RELEASE_TO_REFRESH);
        }
        requestLayout();
    }

    private void startRefresh() {
        changeState(REFRESHING);
        if (resetListener != null) {
            resetListener.onHeaderRefresh();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                downX = ev.getX();
                downY = ev.getY();
                timer.cancel();
                isTouching = true;
                events = 0;
                canPullDown = true;
                canPullUp = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                events = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only mostly vertical moves pull; horizontal drags reach the children unchanged.
                if (events == 0 && pullableView != null
                        && Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    if (pullDownY > 0 || (((Pullable) pullableView).canPullDown() && canPullDown
                            && state != LOADING)) {
                        // 下拉
                        pullDownY = pullDownY + (ev.getY() - lastY) / radio;
                        if (pullDownY < 0) {
                            pullDownY = 0;
                            canPullDown = false;
                            canPullUp = true;
                        }
                        if (pullDownY > getMeasuredHeight()) {
                            pullDownY = getMeasuredHeight();
                        }
                    } else if (pullUpY < 0 || (((Pullable) pullableView).canPullUp() && canPullUp
                            && state != REFRESHING)) {
                        // 上拉
                        pullUpY = pullUpY + (ev.getY() - lastY) / radio;
                        if (pullUpY > 0) {
                            pullUpY = 0;
                            canPullDown = true;
                            canPullUp = false;
                        }
                        if (pullUpY < -getMeasuredHeight()) {
                            pullUpY = -getMeasuredHeight();
                        }
                    } else {
                        canPullDown = true;
                        canPullUp = true;
                    }
                } else {
                    events = 0;
                }
                lastY = ev.getY();
                // 拉得越远越难拉
                radio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight()
                        * (pullDownY + Math.abs(pullUpY))));
                if (pullDownY > 0 || pullUpY < 0) {
                    requestLayout();
                }
                if (pullDownY > 0) {
                    if (pullDownY <= refreshDistance
                            && (state == RELEASE_TO_REFRESH || state == DONE)) {
                        changeState(INIT);
                    }
                    if (pullDownY >= refreshDistance && state == INIT) {
                        changeState(RELEASE_TO_REFRESH);
                    }
                } else if (pullUpY < 0) {
                    if (-pullUpY <= loadMoreDistance
                            && (state == RELEASE_TO_LOAD || state == DONE)) {
                        changeState(INIT);
                    }
                    if (-pullUpY >= loadMoreDistance && state == INIT) {
                        changeState(RELEASE_TO_LOAD);
                    }
                }
                // 拉动时取消子控件的事件，so a pull never becomes a click or a scroll
                if (pullDownY + Math.abs(pullUpY) > 8) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
                if (state == RELEASE_TO_REFRESH) {
                    startRefresh();
                } else if (state == RELEASE_TO_LOAD) {
                    // Nothing to load here: the footer message was shown, and it springs back.
                    changeState(INIT);
                    if (resetListener != null) {
                        resetListener.onFooterRefresh();
                    }
                }
                hide();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A parent took the gesture: nothing starts, the pull just springs back.
                isTouching = false;
                if (state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD) {
                    changeState(INIT);
                }
                hide();
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!initialized) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof Pullable) {
                    pullableView = child;
                    break;
                }
            }
            initialized = true;
            refreshDistance = headView.getMeasuredHeight();
            loadMoreDistance = footView.getMeasuredHeight();
        }
        int offset = (int) (pullDownY + pullUpY);
        headView.layout(0, offset - headView.getMeasuredHeight(), headView.getMeasuredWidth(), offset);
        int contentHeight = 0;
        if (pullableView != null) {
            contentHeight = pullableView.getMeasuredHeight();
            pullableView.layout(0, offset, pullableView.getMeasuredWidth(), offset + contentHeight);
        }
        footView.layout(0, offset + contentHeight, footView.getMeasuredWidth(),
                offset + contentHeight + footView.getMeasuredHeight());
    }

    /**
     * A restartable tick source: each schedule replaces the running task, and cancel stops it.
     * Ticks only post a message, so RefreshHandler runs on the UI thread.
     */
    class UpdateTimer {
        private final Handler handler;
        private Timer timer;
        private TimerTask task;

        UpdateTimer(Handler handler) {
            this.handler = handler;
        }

        void schedule(long period) {
            cancel();
            task = new TimerTask() {
                @Override
                public void run() {
                    handler.obtainMessage().sendToTarget();
                }
            };
            timer = new Timer();
            timer.schedule(task, 0, period);
        }

        void cancel() {
            if (task != null) {
                task.cancel();
                task = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }
}
