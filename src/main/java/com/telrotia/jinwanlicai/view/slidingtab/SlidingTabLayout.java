/*
 * Keeps a row of tab views in step with a ViewPager. bind attaches one shared PageListener to the
 * pager and rebuilds the tabs. The listener's callbacks set currentTab and currentOffset, and
 * onDraw turns those two fields into the underline's position. titleViews and msgViews are lists
 * indexed like the tabs in tabsContainer, so buildTabs clears and refills all three together. Taps
 * go the other way: TabClickListener calls setCurrentItem, and the change comes back through
 * PageListener.
 */
package com.telrotia.jinwanlicai.view.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 滑动标签栏：a row of equal-width tabs bound to a ViewPager. The selected tab's title is coloured
 * and underlined; the underline follows the pager while it scrolls, and a tap on a tab selects its
 * page. Each tab can show a small message badge (showMsg / getMsgView).
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = Color.parseColor("#ff9000");
    private static final int UNSELECTED_COLOR = Color.parseColor("#666666");
    private static final int DIVIDER_COLOR = Color.parseColor("#e5e5e5");

    /**
     * The scroll view's only child. It holds one FrameLayout per tab, in page order.
     */
    private final LinearLayout tabsContainer;
    /**
     * Each entry sits at the same index as its tab. showMsg, getMsgView and onDraw read these
     * lists by position.
     */
    private final ArrayList<TextView> titleViews = new ArrayList<>();
    private final ArrayList<TextView> msgViews = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();

    private ViewPager viewPager;
    /**
     * A single instance, so bind can remove exactly the listener it added to an earlier pager.
     */
    private final PageListener pageListener = new PageListener();
    /**
     * currentTab is the page from the last pager callback. currentOffset is its fraction toward
     * the next page, from 0 up to but not including 1.
     */
    private int currentTab;
    private float currentOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches tabsContainer to the full width so the weighted tabs share it.
        // setWillNotDraw(false) is needed, or onDraw, which paints the divider and underline,
        // would be skipped.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
        dividerPaint.setColor(DIVIDER_COLOR);
    }

    /**
     * Binds the pager, which must already have its adapter; the tab titles are the adapter's page
     * titles.
     */
    public void setViewPager(ViewPager viewPager) {
        // Checked before reading the titles, because the tab count comes from the adapter.
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        PagerAdapter adapter = viewPager.getAdapter();
        String[] titles = new String[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A page without a title gets an empty tab instead of failing.
            titles[i] = title == null ? "" : title.toString();
        }
        bind(viewPager, titles);
    }

    /**
     * Gives the pager an adapter over the fragments (using the activity's fragment manager), then
     * binds it with the titles, which pair with the fragments by index.
     */
    public void setViewPager(ViewPager viewPager, String[] titles, FragmentActivity activity,
                             ArrayList<Fragment> fragments) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager can not be null");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be empty");
        }
        // getCount comes from the fragments list while getPageTitle indexes titles, so titles
        // needs at least as many entries as fragments. The fragment manager comes from the
        // activity, which isn't checked for null.
        viewPager.setAdapter(new InnerPagerAdapter(activity.getSupportFragmentManager(), fragments, titles));
        bind(viewPager, titles);
    }

    private void bind(ViewPager pager, String[] titles) {
        // Removing the listener from the old pager first stops it from moving this strip after a
        // rebind.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        // Starting from the pager's current page means colours and underline are right before any
        // callback arrives.
        currentTab = pager.getCurrentItem();
        currentOffset = 0;
        buildTabs(titles);
    }

    private void buildTabs(String[] titles) {
        // All three are cleared together to keep tabs, titles and badges paired by index.
        tabsContainer.removeAllViews();
        titleViews.clear();
        msgViews.clear();
        Context context = getContext();
        for (int i = 0; i < titles.length; i++) {
            FrameLayout tab = new FrameLayout(context);
            // The title and its badge sit in a wrapper centred in the tab; the badge takes the
            // wrapper's top right corner, just beside the title.
            FrameLayout wrapper = new FrameLayout(context);
            tab.addView(wrapper, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            TextView titleView = new TextView(context);
            titleView.setText(titles[i]);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            titleView.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            titleParams.setMargins(dp(8), dp(6), dp(8), dp(6));
            wrapper.addView(titleView, titleParams);

            TextView msgView = new MsgView(context);
            msgView.setVisibility(View.GONE);
            wrapper.addView(msgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

            // Each listener keeps the loop index, so a tap always selects the page built at that
            // position.
            tab.setOnClickListener(new TabClickListener(i));
            // Width 0 with weight 1 gives every tab an equal share. For example, 4 tabs on a 1080
            // px strip get 270 px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            titleViews.add(titleView);
            msgViews.add(msgView);
        }
        // Uses the currentTab that bind has just set, so the right title starts coloured.
        updateTabColors();
        requestLayout();
        invalidate();
    }

    private void updateTabColors() {
        for (int i = 0; i < titleViews.size(); i++) {
            titleViews.get(i).setTextColor(i == currentTab ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    /**
     * Shows the badge of a tab: a plain dot when num is 0 or less, otherwise the number.
     */
    public void showMsg(int position, int num) {
        // Positions without a tab are ignored, so a call before setViewPager does nothing.
        if (position < 0 || position >= msgViews.size()) {
            return;
        }
        TextView msgView = msgViews.get(position);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) msgView.getLayoutParams();
        // With no count, the badge is an empty 6dp square drawn as a dot beside the title.
        if (num <= 0) {
            msgView.setText("");
            params.width = dp(6);
            params.height = dp(6);
        } else {
            // Counts above 99 show "99+". For example, 5 shows "5" in a 16dp-high badge at least
            // 16dp wide with 3dp padding at the sides, so one digit looks round and longer text
            // widens it.
            msgView.setText(num > 99 ? "99+" : String.valueOf(num));
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = dp(16);
            msgView.setMinWidth(dp(16));
            msgView.setPadding(dp(3), 0, dp(3), 0);
        }
        msgView.setLayoutParams(params);
        msgView.setVisibility(View.VISIBLE);
    }

    /**
     * The badge view of a tab, or null for a position without a tab.
     */
    public TextView getMsgView(int position) {
        if (position < 0 || position >= msgViews.size()) {
            return null;
        }
        return msgViews.get(position);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. For example, 6dp at density 2.75 is 16.5 + 0.5, truncated
        // to 17 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // a thin line along the bottom
        canvas.drawRect(getScrollX(), height - 1, getScrollX() + getWidth(), height, dividerPaint);
        // Covers the case with no tabs built yet, and a pager page beyond the built tabs.
        if (titleViews.isEmpty() || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        // The underline spans the selected title and slides toward the next one with the pager.
        float left = titleLeft(currentTab);
        float right = titleRight(currentTab);
        // Suppose the user drags from tab 1 halfway to tab 2, so currentOffset is 0.5. With title
        // lefts at 100 and 400, the left edge becomes 100 + 300 × 0.5 = 250. The last tab has no
        // neighbour, so it is not moved.
        if (currentOffset > 0 && currentTab < tabsContainer.getChildCount() - 1) {
            left += (titleLeft(currentTab + 1) - left) * currentOffset;
            right += (titleRight(currentTab + 1) - right) * currentOffset;
        }
        // 2dp thick at the bottom edge. It is drawn after the divider, so it covers the divider
        // there.
        canvas.drawRect(left, height - dp(2), right, height, indicatorPaint);
    }

    /**
     * Each getLeft is relative to its parent, so the tab, wrapper and title offsets are added. The
     * sum is the title's x in tabsContainer, which is the scroll view's content space that onDraw
     * paints in.
     */
    private float titleLeft(int position) {
        View title = titleViews.get(position);
        View wrapper = (View) title.getParent();
        return tabsContainer.getChildAt(position).getLeft() + wrapper.getLeft() + title.getLeft();
    }

    /**
     * Same chain as titleLeft, ending at the title's right edge, so the underline is as wide as
     * the title text and not the whole tab.
     */
    private float titleRight(int position) {
        View title = titleViews.get(position);
        View wrapper = (View) title.getParent();
        return tabsContainer.getChildAt(position).getLeft() + wrapper.getLeft() + title.getRight();
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab in the view. For example, tab left 540, tab width 270 and view width
            // 1080 give 540 − 405 = 135. HorizontalScrollView keeps the target within its
            // scrollable range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the pair on screen. Dragging back from tab 2 to tab 1
            // reports 1, with an offset falling toward 0. Only a redraw is needed here, because
            // colours change on selection.
            currentTab = position;
            currentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // The colour update and the centring scroll happen once per selection, not on every
            // scroll frame.
            currentTab = position;
            currentOffset = 0;
            updateTabColors();
            scrollToTab(position);
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private class TabClickListener implements View.OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Tapping the current tab does nothing. Otherwise the pager moves, and the colour
            // change arrives through onPageSelected.
            if (viewPager != null && viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * The round badge. Its colour is set with setBackgroundColor, which keeps the round shape.
     */
    private static class MsgView extends TextView {
        /**
         * The badge's background; setBackgroundColor recolours this drawable in place.
         */
        private final GradientDrawable shape = new GradientDrawable();

        MsgView(Context context) {
            super(context);
            setTextColor(Color.WHITE);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            setGravity(Gravity.CENTER);
            // An 8dp radius is half of the 16dp numeric badge height, so the number badge has
            // fully rounded ends.
            shape.setCornerRadius(context.getResources().getDisplayMetrics().density * 8);
            shape.setColor(Color.parseColor("#ff0000"));
            setBackground(shape);
        }

        @Override
        public void setBackgroundColor(int color) {
            shape.setColor(color);
            invalidate();
        }
    }

    /**
     * Keeps the fragment list and title array passed in, not copies. The page count follows the
     * fragment list.
     */
    private static class InnerPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments;
        private final String[] titles;

        InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
