/*
 * Stacks a pull header, the first Pullable child and a load-more footer, shifting all three by
 * headerOffset + footerOffset in onLayout, and runs a state machine driven by touches.
 * dispatchTouchEvent turns mostly vertical drags into offsets when the Pullable child allows it
 * and switches between INIT and the RELEASE states by comparing against the header and footer
 * heights. On release it enters REFRESHING or LOADING and calls the RefreshListener. The caller
 * answers with onRefreshFinished or onLoadFinished, which set DONE and start ScrollTimer, whose
 * ticks drive the UI-thread handler that steps the offsets back to zero.
 */
package com.telrotia.jinwanlicai.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.pullableview.Pullable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义的布局，用来管理三个子控件：下拉头、包含内容的pullableView（必须实现Pullable接口）和上拉头。
 * headerOffset > 0表示下拉，footerOffset < 0表示上拉，在onLayout()中按两者之和布局。
 * 刷新或加载结束后需要调用onRefreshFinished或onLoadFinished来恢复状态
 */
public class PullToRefreshLayout extends RelativeLayout {
    public static final String TAG = "PullToRefreshLayout";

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
    // 结果：成功
    public static final int SUCCEED = 0;
    // 结果：失败
    public static final int FAIL = 1;
    // 结果：没有更多
    public static final int NO_MORE = 2;
    // 当前状态
    int state = INIT;

    // 刷新回调接口
    private RefreshListener refreshListener;

    // 下拉头部的偏移量
    public float headerOffset = 0;
    // 上拉尾部的偏移量
    float footerOffset = 0;

    // 手指按下时的Y值
    private float downY;
    /**
     * downX and initialY stay fixed from ACTION_DOWN and give the total displacement that
     * separates vertical from horizontal drags; lastY follows every event, so each ACTION_MOVE
     * adds only its own delta.
     */
    private float downX;
    private float initialY;
    private float lastY;


    // 释放刷新和释放加载的距离
    float refreshDist = 200;
    /**
     * Both thresholds start at 200 and are replaced at the first onLayout by the measured heights
     * of the header and footer, so the RELEASE states begin once the whole header or footer is
     * exposed.
     */
    float loadmoreDist = 200;

    // 下拉头的帧动画图片及其动画
    private ImageView headImage;
    private AnimationDrawable headAnimation;
    // 正在加载的图标
    private View loadingIcon;
    // 加载结果图标
    private View loadStateIcon;
    // 下拉头的状态文字
    private TextView headText;
    //上拉更多的动画
    private RotateAnimation rotateAnimation;
    private RotateAnimation reverseAnimation;
    // 加载结果：成功或失败
    private TextView loadStateText;
    // 上拉图标
    View pullUpIcon;

    // 进行实际内容展示的view，为一个可滚动的View，比如ScrollView,ListView, GridView等
    private View pullableView;

    // 多点触控标记：0表示单指，-1表示有多指触碰
    private int touchMode;
    //listview
    ListView listView;

    // 是否允许下拉、上拉
    private boolean canPullDown = true;
    /**
     * Cleared when a drag pushes one side back past zero, so the rest of that gesture moves the
     * other side instead of reopening it; every ACTION_DOWN, and every move that fits neither
     * side, sets both back to true.
     */
    private boolean canPullUp = true;

    // 下拉头和上拉头布局
    private View headView;
    private View footView;

    // 手指滑动距离与下拉头的滑动距离比，中间会随正切函数变化
    private float damping = 2;
    ScrollTimer scrollTimer;
    /**
     * Pixels removed per roll-back tick and added per autoRefresh step; with the 5 ms timer, a 200
     * pixel offset takes 25 ticks, about 125 ms.
     */
    public float animStep = 8;

    private Context context;
    /**
     * Set at the first onLayout, which finds the pullable child. The head and foot views that
     * setState and the finish methods use are bound in init, so an answer may finish before then.
     */
    private boolean initialized = false;


    /**
     * Set by a drag made during REFRESHING or LOADING and cleared only by a release beyond a
     * threshold; while it is set, the handler takes the header roll-back branch for any nonzero
     * offset, whatever the state.
     */
    boolean refreshPending = false;
    //上拉加载更多
    private PullUpListener pullUpListener; //监听接口
    private int lastVisiblePosition; //最后可见条目的索引

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /** 刷新加载回调接口 */
    public interface RefreshListener {
        /* 刷新操作 */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /* 加载操作 */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /** 下拉回调事件 */
    PullStateListener stateListener;

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /** 获取Tag : "PullToRefreshLayout" */
    public static String getTAG() {
        return TAG;
    }

    /** 初始化 */
    private void init(Context context) {
        this.context = context;
        // The handler field's initializer runs before any constructor body, so it already exists
        // here; a no-argument Handler binds to the constructing thread's Looper, so this view has
        // to be built on a thread that has one, normally the UI thread.
        scrollTimer = new ScrollTimer(handler);
        //加载动画
        reverseAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.reverse_anim);
        //不停的旋转
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotating);
        // 添加匀速转动动画
        LinearInterpolator lir = new LinearInterpolator();
        reverseAnimation.setInterpolator(lir);
        rotateAnimation.setInterpolator(lir);
        // 根据 xml 文件初始化头部和脚部
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated against this layout to get RelativeLayout params but added by hand, so the
        // header and footer become the first two children and any children from XML follow them.
        headView = inflater.inflate(R.layout.refresh_head, this, false);
        footView = inflater.inflate(R.layout.load_more, this, false);
        // 添加头部和脚部
        addView(headView);
        addView(footView);
        // Must run after both inflations; headAnimation is a cast of the header image's
        // background, which fails for any other drawable type.
        bindViews();
    }

    // 获取去真正的可以上拉下拉的View
    public View getPullableView() {
        // Caches the first child that implements Pullable, and also keeps it as a ListView when it
        // is one; with no such child the previous value, null at first, is returned, and onLayout
        // needs it to be non-null.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Pullable) {
                pullableView = child;
                if (pullableView instanceof ListView) {
                    listView = (ListView) pullableView;
                }
                return pullableView;
            }
        }
        return pullableView;
    }

    /** 启动定时器 */
    final void startAutoScroll() {
        // Replaces any running task with one that ticks every 5 ms, starting at once; the handler
        // cancels it when the offsets reach zero.
        scrollTimer.schedule(5);
    }

    /** 刷新结束 */
    /* 约定： result = 0 表示正确结束；其他值表示失败； */
    public void onRefreshFinished(int result) {
        // 设置动画（图案）停止,这里让其一次展示
        if(headAnimation.isRunning()){
            // Switching to one-shot makes the looping frame animation stop after its current pass
            // rather than loop on.
            headAnimation.setOneShot(true);
        }
        // Only 0 shows the success text; 1 and every other value show the failure text.
        switch (result) {
            case 0: //数据加载成功
                headText.setText(R.string.refresh_succeed);
                break;
            case 1: //数据加载失败
            default:
                headText.setText(R.string.refresh_fail);
                break;
        }
        // 使停留1秒
        if (headerOffset > 0) {
            // The wait happens only while the header is open, so the result text stays readable; a
            // closed header skips it.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    setState(DONE);
                    startAutoScroll();
                }
            }.sendEmptyMessageDelayed(0, 1000);
        } else {
            setState(DONE);
            startAutoScroll();
        }
    }

    /**
     * Posts the state change to the current thread after delayTime ms and then calls onRefresh or
     * onLoadMore for REFRESHING or LOADING; unlike a release, it moves no offsets and starts no
     * roll-back.
     */
    public void setStateDelayed(final int state, int delayTime) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                setState(state);
                if (state == REFRESHING && refreshListener != null) {
                    refreshListener.onRefresh(PullToRefreshLayout.this);
                } else if (state == LOADING && refreshListener != null) {
                    refreshListener.onLoadMore(PullToRefreshLayout.this);
                }
            }
        }, delayTime);
    }

    public void setStateShortly(final int state) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                setState(state);
                if (state == REFRESHING && refreshListener != null) {
                    refreshListener.onRefresh(PullToRefreshLayout.this);
                } else if (state == LOADING && refreshListener != null) {
                    refreshListener.onLoadMore(PullToRefreshLayout.this);
                }
            }
        }, 200);
    }

    /**
     * Result 0 shows the success text, 2 the no-more text and every other value the failure text;
     * the spinner is stopped and hidden first.
     */
    public final void onLoadFinished(int result) {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
        switch (result) {
            case 0:
                loadStateText.setText(R.string.load_succeed);
                break;
            case 2:
                loadStateText.setText(R.string.no_more);
                break;
            case 1:
            default:
                loadStateText.setText(R.string.load_fail);
                break;
        }
        if (footerOffset < 0) {
            // 显示结果1秒后再回弹
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 底部弹回
                    setState(DONE);
                    startAutoScroll();
                }
            }.sendEmptyMessageDelayed(0, 1000);
        } else {
            setState(DONE);
            startAutoScroll();
        }
    }

    /** 设置具体状态 */
    final void setState(int newState) {
        // Only texts, icons and animations change here; offsets and layout are left to the
        // callers, and DONE changes nothing but the stored state.
        state = newState;
        switch (state) {
            // INIT resets both the header and the footer, because one state serves both sides;
            // loadingIcon is not hidden here, only by onLoadFinished.
            case INIT:
                // 刷新
                headText.setText(R.string.pull_to_refresh);
                if(headAnimation.isRunning()){
                    headAnimation.stop();
                }
                loadStateIcon.setVisibility(View.GONE);
                // 加载
                loadStateText.setText(R.string.pullup_to_load);
                pullUpIcon.clearAnimation();
                pullUpIcon.setVisibility(View.VISIBLE);
                break;
            case RELEASE_TO_REFRESH:
                // 刷新
                headText.setText(R.string.release_to_refresh);
                break;
            case RELEASE_TO_LOAD:
                loadStateText.setText(R.string.release_to_load);
                pullUpIcon.startAnimation(reverseAnimation);
                break;
            case REFRESHING:
                // 刷新
                headText.setText(R.string.refreshing);
                if(!headAnimation.isRunning()){
                    // 这里进行循环播放
                    headAnimation.setOneShot(false);
                    headAnimation.start();
                }
                break;
            case LOADING:
                // 加载
                pullUpIcon.clearAnimation();
                loadingIcon.setVisibility(View.VISIBLE);
                pullUpIcon.setVisibility(View.INVISIBLE);
                loadingIcon.startAnimation(rotateAnimation);
                loadStateText.setText(R.string.loading);
                break;
            default:
        }
    }

    // 重置允许下拉、上拉的标记
    private void resetFlags() {
        canPullDown = true;
        canPullUp = true;
    }

    /**
     * Always returns true and always passes the event on to super, so this layout keeps receiving
     * the whole gesture while children see it until it is rewritten to a cancel.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                downX = ev.getX();
                initialY = ev.getY();

                // 当按到的时候，取消时钟滚动
                scrollTimer.cancelTask();
                touchMode = 0;
                resetFlags();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 多指触碰时本次移动不拉动
                touchMode = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // 获取此次移动的X、Y距离
                float curDistanceY = Math.abs(ev.getY() - initialY);
                float curDistanceX = Math.abs(ev.getX() - downX);
                // Displacement is measured from the down point, so moving 30 down and 10 sideways
                // pulls, while 10 down and 30 sideways does not; a move right after a pointer
                // change takes the else branch, which resets touchMode so the next move pulls
                // again.
                if (touchMode == 0 && curDistanceY > curDistanceX) {
                    // && binds tighter than ||: an open header follows the finger whatever the
                    // child or state, while starting a pull down needs the child at its top,
                    // canPullDown set and no load in progress.
                    if (headerOffset > 0
                            || ((Pullable) pullableView).canPullDown()
                            && canPullDown && state != LOADING) {
                        // 下拉
                        headerOffset += (ev.getY() - lastY) / damping;
                        // The delta just added was divided by damping, so with damping 2 a 60
                        // pixel move down adds 30; a move up that would take the header below 0
                        // clamps it and hands the rest of the gesture to pulling up.
                        if (headerOffset < 0) {
                            // 回到顶部后只允许上拉
                            headerOffset = 0;
                            canPullDown = false;
                            canPullUp = true;
                        }
                        // 限制最大下拉距离
                        if (headerOffset > getMeasuredHeight()) {
                            headerOffset = getMeasuredHeight();
                        }
                        if (state == REFRESHING) {
                            refreshPending = true;
                        }
                        // 下拉回调事件
                        if(stateListener!=null){
                            stateListener.onPullDown();
                        }
                    } else if (footerOffset < 0
                            || ((Pullable) pullableView).canPullUp()
                            && canPullUp && state != REFRESHING) {
                        // 上拉加载
                        footerOffset += (ev.getY() - lastY) / damping;
                        // 回到底部后只允许下拉
                        if (footerOffset > 0) {
                            footerOffset = 0;
                            canPullDown = true;
                            canPullUp = false;
                        }
                        // 限制最大上拉距离
                        if (footerOffset < -getMeasuredHeight()) {
                            footerOffset = -getMeasuredHeight();
                        }
                        if (state == LOADING) {
                            refreshPending = true;
                        }
                        // 上拉回调事件
                        if(pullUpListener!=null){
                            pullUpListener.onPullUp();
                        }
                    } else {
                        // 既不能下拉也不能上拉，重置标记
                        resetFlags();
                    }
                } else {
                    touchMode = 0;
                }
                //设置下一个事件的Y偏移量
                lastY = ev.getY();
                // 根据拉动距离用正切函数计算 damping，拉得越远越难拉
                damping = (float) (2.0 + 2.0 * Math.tan(Math.PI / 2
                        / getMeasuredHeight() * (headerOffset + Math.abs(footerOffset))));

                // 有偏移时重新布局
                if (headerOffset > 0 || footerOffset < 0) {
                    requestLayout();
                }

                // Example with a 200 pixel header: passing 200 while INIT switches to
                // RELEASE_TO_REFRESH, and going back to 200 or less from RELEASE_TO_REFRESH or
                // DONE returns to INIT; REFRESHING and LOADING are never changed here.
                if (headerOffset > 0) {
                    // 根据下拉距离切换刷新状态
                    if (headerOffset <= refreshDist
                            && (state == RELEASE_TO_REFRESH || state == DONE)) {
                        setState(INIT);
                    }
                    if (headerOffset >= refreshDist && state == INIT) {
                        setState(RELEASE_TO_REFRESH);
                    }
                } else if (footerOffset < 0) {
                    // 根据上拉距离切换加载状态
                    if (-footerOffset <= loadmoreDist
                            && (state == RELEASE_TO_LOAD || state == DONE)) {
                        setState(INIT);
                    }
                    if (-footerOffset >= loadmoreDist && state == INIT) {
                        setState(RELEASE_TO_LOAD);
                    }
                }

                // Once the offsets total more than 8 pixels, the same event object is rewritten to
                // ACTION_CANCEL before super dispatches it, so children drop pending presses and
                // clicks.
                if (headerOffset + Math.abs(footerOffset) > 8) {
                    // 发生偏移的时候，取消子组件的事件
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // After a second finger lifts, the next move only resets touchMode instead of
                // applying a delta.
                touchMode = -1;
                break;
            case MotionEvent.ACTION_UP:
                // A release beyond either threshold clears refreshPending. Only the RELEASE states
                // start a refresh or load, but every release starts the roll-back, which in
                // REFRESHING or LOADING runs in the handler's first branch.
                if (headerOffset > refreshDist
                        || -footerOffset > loadmoreDist) {
                    refreshPending = false;
                }
                if (state == RELEASE_TO_REFRESH) {
                    setState(REFRESHING);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    setState(LOADING);
                    if (refreshListener != null) {
                        refreshListener.onLoadMore(this);
                    }
                }
                // 启动回滚
                startAutoScroll();
                break;
            default:
                break;
        }

        // 事件分发交给父类
        super.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * Runs HeaderAnimationTask with a 10 ms pause per step; it opens the header to refreshDist,
     * enters REFRESHING, calls onRefresh and starts the roll-back.
     */
    public void autoRefresh() {
        new HeaderAnimationTask().execute(10);
    }

    // 自动加载更多
    public void autoLoad() {
        // Shows the whole footer at once and enters LOADING without starting the timer, so the
        // footer stays until onLoadFinished begins the roll-back.
        footerOffset = -loadmoreDist;
        requestLayout();
        setState(LOADING);
        if (refreshListener != null) {
            refreshListener.onLoadMore(PullToRefreshLayout.this);
        }
    }

    // 绑定全部布局文件
    private void bindViews() {
        headText = (TextView) headView.findViewById(R.id.state_tv);
        headImage = (ImageView)headView.findViewById(R.id.img_frame);
        headAnimation = (AnimationDrawable) headImage.getBackground();

        pullUpIcon = footView.findViewById(R.id.pullup_icon);
        loadStateText = (TextView) footView.findViewById(R.id.loadstate_tv);
        loadingIcon = footView.findViewById(R.id.loading_icon);
        loadStateIcon = footView.findViewById(R.id.loadstate_iv);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int w, int h) {
        Log.d("Test", "Test");
        // The first layout finds the pullable child and measures the header and footer with
        // unspecified specs; their natural heights become refreshDist and loadmoreDist.
        if (!initialized) {
            // 获取去真正的可以上拉下拉的View
            getPullableView();
            initialized = true;
            headView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            refreshDist = headView.getMeasuredHeight();
            footView.measure(MeasureSpec.UNSPECIFIED,
                    MeasureSpec.UNSPECIFIED);
            loadmoreDist = footView.getMeasuredHeight();
        }
        // 改变子控件的布局，这里直接用(headerOffset + footerOffset)作为偏移量，这样就可以不对当前状态作区分
        headView.layout(0, (int) (headerOffset + footerOffset)
                - headView.getMeasuredHeight(), headView.getMeasuredWidth(),
                (int) (headerOffset + footerOffset));
        // Example: headerOffset 120 puts the header's bottom and the content's top at 120, while
        // footerOffset -80 lifts the content by 80 and exposes the top 80 pixels of the footer
        // beneath it.
        pullableView.layout(0, (int) (headerOffset + footerOffset),
                pullableView.getMeasuredWidth(), (int) (headerOffset + footerOffset)
                        + pullableView.getMeasuredHeight());
        footView.layout(0, (int) (headerOffset + footerOffset)
                + pullableView.getMeasuredHeight(), footView.getMeasuredWidth(),
                (int) (headerOffset + footerOffset) + pullableView.getMeasuredHeight()
                        + footView.getMeasuredHeight());

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a roll-back that a detach interrupted.
        if (headerOffset != 0 || footerOffset != 0) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the task and the Timer thread; a cancelled Timer cannot take new tasks, so the
        // field is cleared and schedule creates a new one on reattach.
        scrollTimer.release();
        super.onDetachedFromWindow();
    }

    // 时钟类
    class ScrollTimer {
        private TimerRefreshTask task;
        private Timer timer;
        private Handler handler;

        public ScrollTimer(Handler handler) {
            this.handler = handler;
            timer = new Timer();
        }

        public void schedule(long interval) {
            if (task != null) {
                task.cancel();
                task = null;
            }
            task = new TimerRefreshTask(handler);
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(task, 0, interval);
        }

        private void release() {
            cancelTask();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        public void cancelTask() {
            if (task != null) {
                task.cancel();
                task = null;
            }
        }

        class TimerRefreshTask extends TimerTask {
            private Handler handler;

            public TimerRefreshTask(Handler handler) {
                this.handler = handler;
            }

            public void run() {
                // Runs on the Timer thread and only posts an empty message, so all offset and
                // layout changes happen in the handler on its Looper's thread.
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    // 处理自动回滚的Handler
    Handler handler = new Handler() {
        // Each tick takes one branch. During REFRESHING, LOADING or a pending drag, headerOffset
        // drops by animStep; otherwise a pulled-up footer rises by animStep; anything else snaps
        // to zero. Reaching zero cancels the task, so the ticks stop.
        @Override
        public void handleMessage(Message msg) {
            // 下拉效果时，执行
            if (state == REFRESHING || state == LOADING
                    || (refreshPending && headerOffset + footerOffset != 0)) {

                // With the header at 0, as it is when loading began from a pull-up, the first tick
                // takes it below zero and clears both offsets at once, hiding the footer; during
                // REFRESHING the header shrinks by animStep per tick until it is closed.
                headerOffset -= animStep;
                // 回滚到顶部时停止
                if (headerOffset <= 0 || (headerOffset + footerOffset) < 0) {
                    headerOffset = 0;
                    footerOffset = 0;

                    canPullUp = true;
                    canPullDown = true;
                    // 解除定时
                    scrollTimer.cancelTask();
                }
                requestLayout();
                // 上拉加载也是相同
            } else if (headerOffset + footerOffset < 0) {
                // 正在往上拉，或者正在加载
                footerOffset += animStep;
                // 上拉添加时，不断滚动到0，停止刷新
                if (headerOffset + footerOffset >= 0) {
                    footerOffset = 0;
                    headerOffset = 0;

                    canPullUp = true;
                    canPullDown = true;
                    // 解除定时
                    scrollTimer.cancelTask();
                }
                requestLayout();
            } else {
                // Any remaining pull snaps back: zero everything, relayout and stop the ticks.
                headerOffset = 0;
                footerOffset = 0;
                canPullUp = true;
                canPullDown = true;
                scrollTimer.cancelTask();
                requestLayout();
            }
        }
    };

    // 记录最后可见条目的索引
    private void updateLastVisiblePosition() {
        if (pullableView instanceof ListView) {
            lastVisiblePosition = ((ListView) pullableView)
                    .getLastVisiblePosition();
        } else if (pullableView instanceof GridView) {
            lastVisiblePosition = ((GridView) pullableView)
                    .getLastVisiblePosition();
        }
    }

    // 加载监听，对外提供
    public void setMore(PullUpListener pullUpListener) {
        this.pullUpListener = pullUpListener;
    }

    // 设置Head状态
    public void setStateListener(PullStateListener listener){
        this.stateListener=listener;
    }

    /** 上拉加载更多 */
    public interface PullUpListener {
        //当pullup时候调用
        void onPullUp();
    }
    public interface PullStateListener {
        //下拉时调用
        void onPullDown();
        void onPullReset();
    }

    /** 实现异步加载动画 */
    private class HeaderAnimationTask extends AsyncTask<Integer, Float, String> {

        //doInBackground方法内部执行后台任务,不可在此方法内修改UI
        @Override
        protected String doInBackground(Integer... params) {
            return animateHeader(params);
        }


        @Override
        protected void onProgressUpdate(Float... values) {
            onHeaderProgress(values);
        }


        @Override
        protected void onPostExecute(String result) {
            onHeaderAnimated(result);
        }

        // 逐步展开下拉头
        protected String animateHeader(Integer... params) {
            float offset = headerOffset;
            // Example: from 0 with refreshDist 200 and step 8, 25 steps of 10 ms publish 8 through
            // 200; a distance that is not a multiple of 8 ends one step past it.
            while (offset < 1 * refreshDist) {
                offset += animStep;
                publishProgress(offset);
                try {
                    Thread.sleep(params[0]);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        // 下拉头展开后进入刷新状态
        protected void onHeaderAnimated(String result) {
            // Runs once the header has opened; the roll-back started here runs in the handler's
            // REFRESHING branch, so the header closes again while the refresh is still in
            // progress.
            setState(REFRESHING);
            if (refreshListener != null) {
                refreshListener.onRefresh(PullToRefreshLayout.this);
            }
            startAutoScroll();
        }

        // 超过刷新距离时切换状态，并重新布局
        protected void onHeaderProgress(Float... values) {
            // Progress runs on the UI thread, so offset, state and layout changes happen here.
            headerOffset = values[0];
            // Only a value above refreshDist changes the state; a final value exactly equal to it
            // stays in INIT until onHeaderAnimated sets REFRESHING.
            if (headerOffset > refreshDist) {
                setState(RELEASE_TO_REFRESH);
            }
            requestLayout();
        }
    }
}
