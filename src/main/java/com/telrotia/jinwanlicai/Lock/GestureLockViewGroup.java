package com.telrotia.jinwanlicai.Lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telrotia.jinwanlicai.activity.GestureCodeActivity;
import com.telrotia.jinwanlicai.activity.H5JSActivity;
import com.telrotia.jinwanlicai.activity.MainActivity;
import com.telrotia.jinwanlicai.constant.ApiUrls;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.util.CacheHolder;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码：a 3×3 grid of GestureNode cells that the finger connects; the path is drawn as a line
 * and the pattern is the cell numbers 1–9 in drawing order, e.g. "14789".
 * <p>
 * Without an answer (setAnswer not called) it sets a gesture: the first drawing is kept in
 * CacheHolder under the user id ("again"), the second must match it ("difference" otherwise) and
 * is then stored in the prefs file named by the user id, under the user id ("finish").
 * <p>
 * With an answer it checks the drawing. A wrong one costs a try; the tries left are kept as a
 * String under "mTryTimes" in the same file ("mTryTimes"). When none are left the stored gesture
 * and the login are dropped, the server is told (logout) and GestureDialogHandler shows the
 * dialog that ends the screen. A right one ends the screen as the caller asked: gesture off
 * (cancle=sure, "finish"), change gesture (cancle=modify, "modify"), or unlock ("finish", opening
 * MainActivity after the welcome screen, or the H5 page given as web_url).
 * <p>
 * Drawings of fewer than 4 cells are refused ("four"). Every result goes to GestureCodeActivity as
 * a local (in-app) "GesturebroadCast" broadcast with the extra "value".
 */
public class GestureLockViewGroup extends ViewGroup {
    private static final int MIN_NODES = 4;
    private static final int MAX_TRIES = 5;
    /**
     * How long a wrong drawing stays red before the grid resets.
     */
    private static final long WRONG_DELAY = 1000;
    /**
     * How long an accepted first drawing stays visible before the grid resets.
     */
    private static final long RESET_DELAY = 300;
    private static final int LINE_COLOR = Color.parseColor("#6fa0fd");
    private static final int WRONG_COLOR = Color.parseColor("#ff0000");

    Context context;
    Activity activity;
    LoadingDialog2 loadingDialog;
    Handler handler;
    Intent broadcastIntent = new Intent("GesturebroadCast");
    /**
     * True while a first drawing of a new gesture sits in CacheHolder; GestureCodeActivity drops
     * it when the screen closes.
     */
    public boolean hasCachedAnswer;

    private String answer;
    private String webUrl;
    private int source;
    private String userId = "0";
    private GestureEventListener listener;

    private final ImageView[] cells = new ImageView[9];
    private final List<GestureNode> nodes = new ArrayList<>();
    private final List<GestureNode> path = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fingerX;
    private float fingerY;
    private boolean drawing;
    /**
     * Set while a result is on show; touches are ignored until reset().
     */
    private boolean locked;

    public interface GestureEventListener {
        /**
         * The drawing now has this many cells.
         */
        void onPatternChanged(int count);

        /**
         * A finished drawing was checked against the answer.
         */
        void onResultChanged(boolean matched);

        /**
         * The grid was cleared for a new drawing.
         */
        void onReset();
    }

    public GestureLockViewGroup(Context context) {
        super(context);
        setup(context);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private void setup(Context context) {
        this.context = context;
        this.handler = new GestureDialogHandler(this);
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        linePaint.setColor(LINE_COLOR);
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new ImageView(context);
            addView(cells[i]);
        }
    }

    /**
     * Binds the view to its screen. webUrl and source are the H5 page to open after an unlock
     * (both may be absent).
     */
    public void init(Activity activity, String webUrl, int source) {
        this.activity = activity;
        this.context = activity;
        this.webUrl = webUrl;
        this.source = source;
        String id = activity.getSharedPreferences("UserId", Context.MODE_PRIVATE).getString("UserId", null);
        this.userId = id == null ? "0" : id;
    }

    /**
     * The stored gesture; with it the view checks drawings instead of setting a new gesture.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setOnGestureLockViewListener(GestureEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
        int nodeSize = nodeSize(width, height);
        int spec = MeasureSpec.makeMeasureSpec(nodeSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
    }

    /**
     * A cell is a third of the square grid; its node takes 60 % of it.
     */
    private static int nodeSize(int width, int height) {
        return Math.min(width, height) / 3 * 3 / 5;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int size = Math.min(width, height);
        int cell = size / 3;
        int nodeSize = nodeSize(width, height);
        int offsetX = (width - size) / 2;
        int offsetY = (height - size) / 2;
        boolean rebuild = changed || nodes.isEmpty();
        if (rebuild) {
            nodes.clear();
            path.clear();
        }
        for (int i = 0; i < cells.length; i++) {
            int left = offsetX + (i % 3) * cell + (cell - nodeSize) / 2;
            int top = offsetY + (i / 3) * cell + (cell - nodeSize) / 2;
            cells[i].layout(left, top, left + nodeSize, top + nodeSize);
            if (rebuild) {
                GestureNode node = new GestureNode(left, left + nodeSize, top, top + nodeSize, cells[i], i + 1);
                node.setState(0);
                nodes.add(node);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The line runs through the chosen cells and on to the finger while it is down.
        for (int i = 1; i < path.size(); i++) {
            GestureNode from = path.get(i - 1);
            GestureNode to = path.get(i);
            canvas.drawLine(from.getCenterX(), from.getCenterY(), to.getCenterX(), to.getCenterY(), linePaint);
        }
        if (drawing && !path.isEmpty()) {
            GestureNode last = path.get(path.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), fingerX, fingerY, linePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return true;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawing = true;
                addNodeAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                addNodeAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!path.isEmpty()) {
                    finishDrawing();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                reset();
                break;
        }
        invalidate();
        return true;
    }

    private void addNodeAt(float x, float y) {
        for (GestureNode node : nodes) {
            if (x >= node.getLeftX() && x <= node.getRightX()
                    && y >= node.getTopY() && y <= node.getBottomY()) {
                if (!path.contains(node)) {
                    node.setState(1);
                    path.add(node);
                    if (listener != null) {
                        listener.onPatternChanged(path.size());
                    }
                }
                return;
            }
        }
    }

    private String pattern() {
        StringBuilder builder = new StringBuilder();
        for (GestureNode node : path) {
            builder.append(node.getIndex());
        }
        return builder.toString();
    }

    private void finishDrawing() {
        String pattern = pattern();
        if (path.size() < MIN_NODES) {
            sendResult("four");
            showWrong();
            return;
        }
        if (answer == null) {
            setGesture(pattern);
        } else {
            checkGesture(pattern);
        }
    }

    private void setGesture(String pattern) {
        Object first = CacheHolder.getCache().get(userId);
        if (first == null) {
            CacheHolder.getCache().put(userId, pattern);
            hasCachedAnswer = true;
            sendResult("again");
            resetLater(RESET_DELAY);
        } else if (first.toString().equals(pattern)) {
            context.getSharedPreferences(userId, Context.MODE_PRIVATE).edit()
                    .putString(userId, pattern)
                    .remove("mTryTimes")
                    .commit();
            CacheHolder.getCache().remove(userId);
            hasCachedAnswer = false;
            locked = true;
            sendResult("finish");
        } else {
            // The first drawing stays, so the next one is compared with it again.
            sendResult("difference");
            showWrong();
        }
    }

    private void checkGesture(String pattern) {
        boolean matched = answer.equals(pattern);
        if (listener != null) {
            listener.onResultChanged(matched);
        }
        SharedPreferences prefs = context.getSharedPreferences(userId, Context.MODE_PRIVATE);
        if (matched) {
            prefs.edit().remove("mTryTimes").commit();
            locked = true;
            onUnlocked(prefs);
            return;
        }
        int triesLeft = triesLeft(prefs) - 1;
        if (triesLeft > 0) {
            prefs.edit().putString("mTryTimes", String.valueOf(triesLeft)).commit();
            sendResult("mTryTimes");
            showWrong();
        } else {
            // Out of tries: the gesture and its counter go, and the user is logged out.
            prefs.edit().clear().commit();
            showWrong();
            logout();
        }
    }

    private static int triesLeft(SharedPreferences prefs) {
        String value = prefs.getString("mTryTimes", null);
        if (value == null) {
            return MAX_TRIES;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return MAX_TRIES;
        }
    }

    private void onUnlocked(SharedPreferences prefs) {
        String cancel = GestureCodeActivity.cancelSource;
        if ("sure".equals(cancel)) {
            // 关闭手势密码
            prefs.edit().remove(userId).commit();
            sendResult("finish");
        } else if ("modify".equals(cancel)) {
            // 修改手势密码: the old one goes, and the caller opens the screen again to set a new one.
            prefs.edit().remove(userId).commit();
            sendResult("modify");
        } else {
            if (webUrl != null) {
                Intent intent = new Intent(activity, H5JSActivity.class);
                intent.putExtra("web_url", webUrl);
                intent.putExtra("source", source);
                activity.startActivity(intent);
            } else if ("welcome".equals(GestureCodeActivity.fromSource)) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            sendResult("finish");
        }
    }

    /**
     * Drops the login on this device and tells the server. DismissLoadingCallback then shows the
     * dialog through handler, whatever the answer.
     */
    private void logout() {
        String token = AppTokenPrefs.getAppString(context, "loginToken", "");
        context.getSharedPreferences("AppToken", Context.MODE_PRIVATE).edit().clear().commit();
        loadingDialog = new LoadingDialog2(context);
        loadingDialog.startLoading();
        HttpClient.post()
                .url(ApiUrls.LOGOUT_URL)
                .tag(this)
                .addParams("token", token)
                .build()
                .execute(new DismissLoadingCallback(this));
    }

    void sendResult(String value) {
        broadcastIntent.putExtra("value", value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
    }

    /**
     * Marks the drawing red and clears the grid after a moment.
     */
    private void showWrong() {
        for (GestureNode node : path) {
            node.setState(2);
        }
        linePaint.setColor(WRONG_COLOR);
        invalidate();
        resetLater(WRONG_DELAY);
    }

    private void resetLater(long delay) {
        locked = true;
        postDelayed(new GestureRedrawRunnable(this), delay);
    }

    /**
     * Clears the drawing: every cell back to normal and touches accepted again.
     */
    public void reset() {
        for (GestureNode node : nodes) {
            node.setState(0);
        }
        path.clear();
        drawing = false;
        locked = false;
        linePaint.setColor(LINE_COLOR);
        invalidate();
        if (listener != null) {
            listener.onReset();
        }
    }
}
