/*
 * Full-screen pager over a list of photos passed in the Intent. The photos start at a chosen
 * position and show a title and an "n / total" counter. initData reads the serialized list and the
 * start index and builds a parallel list of URLs. initViews then fills the title and counters and
 * sets up PhotoPagerAdapter, which creates a zoomable PhotoView for each page and loads it with
 * Glide. PhotoDetailPageListener gets the activity to follow page changes, and a tap on a photo
 * goes to PhotoDetailBackListener.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.ProjectDetilBottomBean;
import com.telrotia.jinwanlicai.huawei.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailActivity extends BaseActivity {

    private ViewPager viewPager;
    TextView nameView;
    TextView currentPageView;
    private TextView totalPageView;
    /**
     * 1-based page number, one more than the pager's 0-based index.
     */
    private int currentPage;
    List<ProjectDetilBottomBean> photoList;
    private int totalPages;
    private List<String> urlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.addActivity(this);
        this.setContentView(R.layout.activity_photo_detail);
        // initData must run first, because initViews reads photoList, currentPage and urlList.
        initData();
        initViews();
    }

    private void initData() {
        Intent intent = getIntent();
        int position = intent.getIntExtra("position", 0);
        // The "url" extra holds the bean list, not URLs; the list must be non-null, and the
        // position must index into it.
        photoList = (List<ProjectDetilBottomBean>) intent.getSerializableExtra("url");
        // For example, position 2 in a list of 5 gives currentPage 3 and totalPages 5.
        currentPage = position + 1;
        totalPages = photoList.size();
        urlList = new ArrayList<>();
        // urlList[i] is the URL of photoList[i], so pager pages line up with the beans' titles.
        for (int i = 0; i < photoList.size(); i++) {
            urlList.add(photoList.get(i).getUrl());
        }
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_photo);
        nameView = (TextView) findViewById(R.id.txt_photo_name);
        currentPageView = (TextView) findViewById(R.id.txt_current_pag);
        totalPageView = (TextView) findViewById(R.id.txt_all_pag);
        // Uses the 0-based index again; with currentPage 3 the title comes from element 2.
        nameView.setText(photoList.get(currentPage - 1).getTitle());
        currentPageView.setText(currentPage + "");
        totalPageView.setText(totalPages + "");
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(urlList);
        viewPager.setAdapter(photoPagerAdapter);
        // Opens the pager on the tapped photo instead of the first one.
        viewPager.setCurrentItem(currentPage - 1);
        viewPager.addOnPageChangeListener(new PhotoDetailPageListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.removeActivity(this);
    }

    /**
     * 照片适配器
     */
    class PhotoPagerAdapter extends PagerAdapter {
        final PhotoDetailActivity activity = PhotoDetailActivity.this;
        private List<String> urls;

        public PhotoPagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            // A null list yields 0 pages.
            return urls != null ? urls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its PhotoView itself, so the identity check matches a view
            // to its page.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is built for every page the pager instantiates.
            PhotoView photo = new PhotoView(PhotoDetailActivity.this);
            photo.enable();
            photo.setScaleType(ImageView.ScaleType.FIT_CENTER);

            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            // Keeps the memory cache on and caches on disk with DiskCacheStrategy.ALL.
            options.skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            Glide.with(PhotoDetailActivity.this).load(urls.get(position)).apply(options).into(photo);
            // A tap on the photo is handled by PhotoDetailBackListener, which gets the adapter.
            photo.setOnClickListener(new PhotoDetailBackListener(this));
            container.addView(photo);
            return photo;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem added and returned as the key.
            container.removeView((View) object);
        }
    }

}
