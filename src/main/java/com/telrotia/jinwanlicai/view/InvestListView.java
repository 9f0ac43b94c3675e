package com.telrotia.jinwanlicai.view;

import android.content.Context;
import android.util.AttributeSet;

import com.telrotia.jinwanlicai.view.pullableview.PullableListView;

/**
 * The investment-record list. It sits in a PullToRefreshLayout, which refreshes it at its top and
 * loads the next page at its bottom.
 */
public class InvestListView extends PullableListView {

    public InvestListView(Context context) {
        super(context);
    }

    public InvestListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InvestListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
