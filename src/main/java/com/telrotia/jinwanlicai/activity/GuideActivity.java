/*
 * Shows a full-screen, swipeable run of four pre-inflated intro pages and records in shared
 * preferences that the intro has been seen. onCreate builds the page list first, then attaches a
 * pager adapter that reads that list, and only then binds listeners. bindListeners needs both
 * pager and goButton, which the two earlier steps assign, so the three calls must keep this order.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {


    private ViewPager pager;
    private List<View> pages;
    private Button goButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);

        // The flag is cleared as soon as the screen is created, before any page is swiped, so the
        // intro counts as seen even if the user leaves it early.
        SharedPrefs.setBoolean(this, "isFirst", false);

        initPages();
        initViewPager();
        bindListeners();
    }

    private void bindListeners() {
        pager.addOnPageChangeListener(new GuidePageChangeListener(this));
        goButton.setOnClickListener(new GuideEnterListener(this));
    }

    /**
     * Serves the fixed, already inflated pages. Each page View is its own key object, so
     * instantiateItem adds the stored view and destroyItem removes that same instance; nothing is
     * inflated again while swiping.
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object handed back by instantiateItem is the view itself, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            container.addView(view);
            return view;
        }
    }

    private void initPages() {
        pages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        View page1 = inflater.inflate(R.layout.guide_1, null);
        View page2 = inflater.inflate(R.layout.guide_2, null);
        View page3 = inflater.inflate(R.layout.guide_3, null);
        View page4 = inflater.inflate(R.layout.guide_4, null);
        // The enter button belongs to the fourth page's layout, so it is looked up on that
        // inflated view, not through the activity's findViewById.
        goButton = (Button) page4.findViewById(R.id.guide_btn_go);

        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        pages.add(page4);
    }

    private void initViewPager() {
        pager = (ViewPager) findViewById(R.id.guide_vp);
        pager.setAdapter(new GuidePagerAdapter());
    }

}
