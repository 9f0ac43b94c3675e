/*
 * A ListView that adds a hidden footer row and, when a scroll comes to rest with the last row on
 * screen, shows the footer, sets a loading flag and calls the registered LoadMoreListener.
 * onScroll records positions and onScrollStateChanged acts on them. The flag blocks further calls
 * until the caller ends the load with onLoadComplete or hideFooter. onLoadComplete hides the
 * footer's progress bar and sets the footer text from the value given to setFalg.
 */
package com.telrotia.jinwanlicai.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrotia.jinwanlicai.huawei.R;

/**
 * 加载更多的ListView
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    //上拉加载更多监听器
    private LoadMoreListener loadMoreListener;

    /**
     * Count from the last onScroll, footer row included, compared with lastVisibleItem to detect
     * the bottom.
     */
    private int totalItemCount;

    //是否正在加载更多
    private boolean loading;

    //初始化布局加载器
    private LayoutInflater inflater;

    //为ListView初始化尾布局
    private View footer;

    //尾布局的文本
    private TextView noMoreText;

    /**
     * Chooses the text onLoadComplete shows: 0 and 1 pick the two history texts, and every other
     * value, including this initial one, picks the end-of-list text.
     */
    private int footerType = 0x123;

    //当前ListView 最后一项的位置索引
    private int lastVisibleItem;

    public LoadMoreListView(Context context) {
        super(context);
        initView(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        footer = inflater.inflate(R.layout.load_more_footer, null,
                false);
        //获取尾布局的文本
        noMoreText = (TextView) footer.findViewById(R.id.no_more_textView);
        //初始化时将它隐藏
        footer.setVisibility(View.GONE);
        addFooterView(footer);
        //为ListView设置滚动监听器
        setOnScrollListener(this);
    }

    /**
     * Example: first visible 10 with 5 visible gives 15, which equals a total of 15 only when the
     * last row is on screen.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        //onScroll方法中时刻获取lastVisibleItem值，以便在onScrollStateChanged方法中使用
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    /**
     * The check runs only on the change to SCROLL_STATE_IDLE, so a list that stops at the bottom
     * triggers once per stop, not on every scroll frame.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //当滑到ListView底部并且滑动已经停止时，加载更多
        if (totalItemCount == lastVisibleItem
                && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            Log.v("isLoading", "yes");
            // loading stays true until onLoadComplete or hideFooter, so stopping at the bottom
            // again in the meantime does not call onLoadMore twice; with no listener set, nothing
            // happens and loading stays false.
            if (!loading && footer != null && loadMoreListener != null) {
                loading = true;
                footer.setVisibility(View.VISIBLE);
                loadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * 为Activity提供设置加载更多监听器的方法
     */
    public void setLoadMoreListen(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 加载完毕调用此方法，恢复LoadMoreListView至初始状态
     */
    public void onLoadComplete() {
        ProgressBar mProgressBar = (ProgressBar) footer
                .findViewById(R.id.load_more_progressBar);
        mProgressBar.setVisibility(GONE);
        if(footerType==0){
            noMoreText.setText("查看历史抵扣红包");
        }else if(footerType==1){
            noMoreText.setText("查看历史加息红包");
        }else{
            noMoreText.setText("已经到底啦");
        }

        loading = false;
    }

    /**
     * 隐藏加载更多布局
     */
    public void hideFooter() {
        footer.setVisibility(View.GONE);
        loading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * 将尾布局文本重置为正在加载并隐藏尾布局
     */
    public void showLoading() {
        noMoreText.setText("正在加载");
        // Only the text and the footer visibility change here; the progress bar and the loading
        // flag keep their current values.
        footer.setVisibility(View.GONE);
    }

    /**
     * 显示FOOTER
     */
    public void showFooter() {
        footer.setVisibility(View.VISIBLE);
    }

    public View getFooter() {
        return footer;
    }

    public TextView getFooterText() {
        return noMoreText;
    }
    public void setFalg(int flag){
        this.footerType=flag;
    }

    /**
     * 加载更多监听器，所有的加载更多触发事件都会在onLoadMore方法中执行
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

}
