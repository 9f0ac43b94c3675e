/*
 * Hosts the main screen: a custom view pager holding home, manage, discover and mine fragments,
 * under a bottom bar of four tabs whose icons and label colours are restyled by the four select
 * methods. onCreate finds the views, then builds the fragments, then starts requests for the
 * bottom-tab data, the start pages and a version check, and each callback receives this activity.
 * A broadcast receiver lets other screens switch to the manage page, and it is unregistered in
 * onDestroy. Storage permission results gate the download, and two back presses within two seconds
 * end the process.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.adapter.MainFragmentPagerAdapter;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.BTBean;
import com.telrotia.jinwanlicai.fragment.DiscoverFragment;
import com.telrotia.jinwanlicai.fragment.HomeFragment;
import com.telrotia.jinwanlicai.fragment.ManageFragment;
import com.telrotia.jinwanlicai.fragment.MineFragment;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.DownloadManager;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.MainViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Checked in onRequestPermissionsResult, so it must equal the code passed when the storage
     * permissions were requested.
     */
    public static final int storagePermissionRequestCode = 110;//下载所需权限的请求码

    /**
     * Kept as a field so that onDestroy can unregister the same instance that onCreate registered.
     */
    private TabSwitchReceiver receiver;

    private LinearLayout homeTab;
    private LinearLayout manageTab;
    private LinearLayout discoverTab;
    private LinearLayout mineTab;
    private ImageView homeIcon;
    private ImageView manageIcon;
    private ImageView discoverIcon;
    private ImageView mineIcon;
    TextView homeLabel;
    TextView manageLabel;
    TextView discoverLabel;
    TextView mineLabel;

    MainViewPager viewPager;

    /**
     * Pages are added in the order home, manage, discover, mine, which matches the tab index
     * constants and the index 3 cast in selectMineTab.
     */
    private List<Fragment> fragments;

    MineFragment mineFragment;

    /**
     * Starts at 0, so the first back press always exceeds the two-second window and only shows the
     * toast.
     */
    private long lastBackPressTime;

    /**
     * These indices also address bottomTagBean's data list, where entry n holds the checked and
     * unchecked images for tab n.
     */
    public static final int homeTabIndex = 0;
    public static final int manageTabIndex = 1;
    public static final int discoverTabIndex = 2;
    public static final int mineTabIndex = 3;

    /**
     * While this is still null, every select method throws inside its try block and leaves the
     * tabs unchanged.
     */
    BTBean bottomTagBean;//底部四个tab需要的图标和label

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppContext.addActivity(this);

        setContentView(R.layout.activity_main);

        // Read before any setup and null when the launching intent carries no such extra.
        String source = getIntent().getStringExtra("source");


        //注册Receivers
        receiver = new TabSwitchReceiver();
        // Senders must broadcast this exact action string for TabSwitchReceiver to get their
        // intents.
        IntentFilter filter = new IntentFilter("MainActivityBroadReceiver");
        registerReceiver(receiver, filter);

        // initViews must run before initFragments, because initFragments sets the adapter on the
        // viewPager found there.
        initViews();

        initFragments();

        fetchBottomTags();

        // The null check comes first so that equals is never called on a missing extra; "1"
        // selects page manageTabIndex, but only the pager moves and the tab icons are not restyled
        // here.
        if (source != null && source.equals("1")) {
            viewPager.setCurrentItem(1);
        }

        fetchStartPages();

        //每次进入主页都去检查版本更新
        DownloadManager.getInstance().checkVersion(this, "https://api.moneyapp.example/rest/version", 0, new MainDialogChecker(this));
    }

    private void fetchBottomTags() {
        // The request is tagged with this activity and its response goes to BannerCallback, which
        // receives this activity.
        HttpClient.post().url("https://api.moneyapp.example/rest/getBottomTag").tag(this).build().execute(new BannerCallback(this));
    }

    private void fetchStartPages() {
        // Posts the fixed parameters flag=1 and sizeResult=1.8; SecondCallback handles the
        // response.
        HttpClient.post().url("https://api.moneyapp.example/rest/scrollpicToStartPage").addParams("flag", "1")
                .addParams("sizeResult", "1.8").tag(this).build().execute(new SecondCallback(this));
    }

    private void initViews() {
        homeTab = (LinearLayout) findViewById(R.id.main_li_tab_home);
        manageTab = (LinearLayout) findViewById(R.id.main_li_tab_manage);
        discoverTab = (LinearLayout) findViewById(R.id.main_li_tab_discover);
        mineTab = (LinearLayout) findViewById(R.id.main_li_tab_mine);

        homeIcon = (ImageView) findViewById(R.id.main_img_home);
        manageIcon = (ImageView) findViewById(R.id.main_img_manage);
        discoverIcon = (ImageView) findViewById(R.id.main_img_discover);
        mineIcon = (ImageView) findViewById(R.id.main_img_mine);

        homeLabel = (TextView) findViewById(R.id.main_txt_home);
        manageLabel = (TextView) findViewById(R.id.main_txt_manage);
        discoverLabel = (TextView) findViewById(R.id.main_txt_discover);
        mineLabel = (TextView) findViewById(R.id.main_txt_mine);

        viewPager = (MainViewPager) findViewById(R.id.main_view_pager);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(ManageFragment.newInstance());
        fragments.add(DiscoverFragment.newInstance());
        fragments.add(MineFragment.newInstance());

        // With four pages, a limit of 3 keeps every fragment alive whatever page is current, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);//数字表示缓存的页面的数量

        final MainFragmentPagerAdapter adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * Each select method loads the checked image for its own index and the unchecked image for the
     * other three, then colours its label #FD5802 and the rest #666666. Any exception, such as a
     * null bean or fewer than four entries, is swallowed, and icons loaded before it stay as they
     * are.
     */
    final void selectHomeTab() {
        try {
            Glide.with(this).load(bottomTagBean.getData().get(0).getCheckedImg()).into(homeIcon);
            Glide.with(this).load(bottomTagBean.getData().get(1).getUncheckedImg()).into(manageIcon);
            Glide.with(this).load(bottomTagBean.getData().get(2).getUncheckedImg()).into(discoverIcon);
            Glide.with(this).load(bottomTagBean.getData().get(3).getUncheckedImg()).into(mineIcon);

            homeLabel.setTextColor(Color.parseColor("#FD5802"));
            manageLabel.setTextColor(Color.parseColor("#666666"));
            discoverLabel.setTextColor(Color.parseColor("#666666"));
            mineLabel.setTextColor(Color.parseColor("#666666"));
        } catch (Exception ignored) {
        }
    }


    final void selectManageTab() {
        try {
            Glide.with(this).load(bottomTagBean.getData().get(0).getUncheckedImg()).into(homeIcon);
            Glide.with(this).load(bottomTagBean.getData().get(1).getCheckedImg()).into(manageIcon);
            Glide.with(this).load(bottomTagBean.getData().get(2).getUncheckedImg()).into(discoverIcon);
            Glide.with(this).load(bottomTagBean.getData().get(3).getUncheckedImg()).into(mineIcon);

            manageLabel.setTextColor(Color.parseColor("#FD5802"));
            homeLabel.setTextColor(Color.parseColor("#666666"));
            discoverLabel.setTextColor(Color.parseColor("#666666"));
            mineLabel.setTextColor(Color.parseColor("#666666"));
        } catch (Exception ignored) {
        }
    }

    final void selectDiscoverTab() {
        try {
            Glide.with(this).load(bottomTagBean.getData().get(0).getUncheckedImg()).into(homeIcon);
            Glide.with(this).load(bottomTagBean.getData().get(1).getUncheckedImg()).into(manageIcon);
            Glide.with(this).load(bottomTagBean.getData().get(2).getCheckedImg()).into(discoverIcon);
            Glide.with(this).load(bottomTagBean.getData().get(3).getUncheckedImg()).into(mineIcon);

            discoverLabel.setTextColor(Color.parseColor("#FD5802"));
            homeLabel.setTextColor(Color.parseColor("#666666"));
            manageLabel.setTextColor(Color.parseColor("#666666"));
            mineLabel.setTextColor(Color.parseColor("#666666"));
        } catch (Exception ignored) {
        }
    }

    final void selectMineTab() {
        try {
            Glide.with(this).load(bottomTagBean.getData().get(0).getUncheckedImg()).into(homeIcon);
            Glide.with(this).load(bottomTagBean.getData().get(1).getUncheckedImg()).into(manageIcon);
            Glide.with(this).load(bottomTagBean.getData().get(2).getUncheckedImg()).into(discoverIcon);
            Glide.with(this).load(bottomTagBean.getData().get(3).getCheckedImg()).into(mineIcon);

            // The cast depends on initFragments putting the MineFragment at index 3.
            mineFragment = (MineFragment) fragments.get(3);
            mineLabel.setTextColor(Color.parseColor("#FD5802"));
            homeLabel.setTextColor(Color.parseColor("#666666"));
            manageLabel.setTextColor(Color.parseColor("#666666"));
            discoverLabel.setTextColor(Color.parseColor("#666666"));
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不调用super，不保存Fragment的状态
    }


    /**
     * 动态获取权限的结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case storagePermissionRequestCode:
                // The download starts only when the first two permission results are both granted;
                // otherwise a toast asks the user to turn the permission on in settings.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    DownloadManager.getInstance().startDownload();
                } else {
                    // Permission Denied
                    SafeToast.makeText(this, "您已经拒绝了下载权限，请您在设置中开启", Toast.LENGTH_SHORT).show2();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each tab gets its own listener class, and each listener receives this activity.
     */
    final void setTabClickListeners() {
        homeTab.setOnClickListener(new HomeTabClickListener(this));
        manageTab.setOnClickListener(new SecondTabClickListener(this));
        discoverTab.setOnClickListener(new ThirdTabClickListener(this));
        mineTab.setOnClickListener(new FourthTabClickListener(this));
    }




    final void loadScrollPics() {
        // A GET whose way=4 query sits in the URL itself; EventDialogCallback handles the
        // response, and unlike the other requests it is not tagged.
        HttpClient.get().url("https://api.moneyapp.example/rest/scrollpic?way=4").build().execute(new EventDialogCallback(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        AppContext.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: if the last press was at 10000 ms, a press at 13000 ms (difference 3000)
            // shows the toast and records 13000, and a press at 14500 ms (difference 1500) exits;
            // a difference of exactly 2000 also exits.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                SafeToast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show2();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit ends the whole process, not only this activity.
                System.exit(0);
            }
            // Returning true consumes the key, so the default back handling never runs for a back
            // key-down.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inner class so that it can drive viewPager and selectManageTab; all three branches do the
     * same thing.
     */
    class TabSwitchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getIntExtra("CurrentItem", 0);
            // Missing extras default to 0, so an intent carrying none of CurrentItem 1, hb 110 or
            // h5 220 changes nothing; the checks run in that order.
            if (intent.getIntExtra("CurrentItem", 0) == 1) {
                viewPager.setCurrentItem(1);
                selectManageTab();
            } else if (intent.getIntExtra("hb", 0) == 110) {
                viewPager.setCurrentItem(1);
                selectManageTab();
            } else if (intent.getIntExtra("h5", 0) == 220) {
                viewPager.setCurrentItem(1);
                selectManageTab();
            }
        }
    }
}
