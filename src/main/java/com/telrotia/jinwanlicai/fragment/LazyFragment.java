/*
 * Holds back loadData until the fragment's views exist and it is visible to the user, and then
 * calls it only once per instance. setUserVisibleHint and onActivityCreated both call lazyLoad, so
 * whichever of the two happens last starts the load. Subclasses supply initViews, initListeners
 * and loadData, and may override onInvisible.
 */
package com.telrotia.jinwanlicai.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telrotia.jinwanlicai.base.BaseFragment;

/**
 * Fragment 懒加载
 */
public abstract class LazyFragment extends BaseFragment {

    private boolean viewCreated;   //视图控件加载完毕
    protected boolean visible;     //Fragment是否可见
    /**
     * Cleared after the first loadData, so later visibility changes do not load again.
     */
    private boolean firstLoad = true; //是否第一次加载


    /**
     * 开启懒加载必须重写这个方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back from the base class instead of trusting the parameter.
        if (getUserVisibleHint()) {
            visible = true;
            lazyLoad();
        } else {
            visible = false;
            onInvisible();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initListeners();
        // Set only after initViews and initListeners, so loadData can rely on both.
        viewCreated = true;
        lazyLoad();

    }

    /**
     * Fragment 加载数据 包括 界面可见 并且 数据没有加载过
     */
    protected void lazyLoad() {
        // Example: a hint of true that comes before onActivityCreated sets visible but loads
        // nothing; onActivityCreated then sets viewCreated and loads once.
        if (viewCreated && visible && firstLoad) {
            loadData();
            firstLoad = false;
        }
    }

    /**
     * init all views
     */
    public abstract void initViews();
    /**
     * init all listeners
     */
    protected abstract void initListeners();
    /**
     * load data
     */
    public abstract void loadData();


    /**
     * Fragment 不可见
     */
    protected void onInvisible() {

    }
}
