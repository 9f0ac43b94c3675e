/*
 * Checks the home tab of MainActivity. openHome starts the activity, waits for the recommended
 * product's figures, and drains every intent started while loading, so nextStarted and started
 * later see only what the test's own taps start. The tests compare rendered texts and counts,
 * follow the notice, headline, more links and banner pages, and run the buy button for logged-out,
 * password-holding, password-less and expired-token users. settle runs after each test so that
 * late answers arrive before the next test.
 */
package com.telrotia.jinwanlicai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.activity.CommonH5Activity;
import com.telrotia.jinwanlicai.activity.CommuniqueActivity;
import com.telrotia.jinwanlicai.activity.H5JSActivity;
import com.telrotia.jinwanlicai.activity.LoginActivity;
import com.telrotia.jinwanlicai.activity.MainActivity;
import com.telrotia.jinwanlicai.activity.ManageDetailActivity;
import com.telrotia.jinwanlicai.activity.NewsHeadActivity;
import com.telrotia.jinwanlicai.activity.SafePassWordActivity;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;
import com.telrotia.jinwanlicai.view.MainViewPager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeFragmentTest extends JobTestSupport {

    /** Lets answers to requests this test started arrive before the next test begins. */
    @After
    public void settle() throws InterruptedException {
        // 1.5 s of idle time lets requests still in flight get their answers before the next test
        // sets up its own state.
        idleFor(1500);
    }

    private static MainActivity openHome() throws Exception {
        MainActivity activity = start(MainActivity.class);
        idleUntil(() -> text(activity, R.id.home_txt_mark_number).length() > 0);
        // Empty loop body: each nextStarted call removes one queued intent, until none are left.
        while (nextStarted() != null) {
        }
        return activity;
    }

    private static ViewPager banner(MainActivity activity) {
        // The banner's first child is taken as its pager; the cast fails if that child is anything
        // else.
        return (ViewPager) ((ViewGroup) activity.findViewById(R.id.home_banner)).getChildAt(0);
    }

    private static void buy(MainActivity activity) throws InterruptedException {
        // Sleeps 1.1 s of real time before the buy click, keeping it more than a second after any
        // earlier press.
        Thread.sleep(1100);
        activity.findViewById(R.id.home_txt_buy).performClick();
    }

    private static String notice(MainActivity activity) {
        // Trimmed, so a switcher showing only whitespace counts as length 0 in the waits below.
        return shownTexts(activity.findViewById(R.id.home_switch_text)).trim();
    }

    private static String started() {
        Intent next = nextStarted();
        // Returns null when nothing was started, so an assertEquals against a class name fails
        // cleanly instead of throwing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeShowsBannerNoticesHeadlinesAndTheRecommendedProduct() throws Exception {
        signIn(USER);
        MainActivity activity = openHome();
        // The notice text is waited for separately, since openHome waits only for the product
        // figures.
        idleUntil(() -> notice(activity).length() > 0);
        String shown = shownTexts(activity.findViewById(R.id.home_refresh));
        for (String s : new String[]{"关于银行存管系统升级的公告", "新手福利", "平台介绍", "平台头条", "平台完成银行资金存管系统升级",
                "新手专享标", "12.00", "期限15天", "100元起投", "仅限一次", "资金由银行存管，安全有保障"}) {
            // Each expected text must appear somewhere in the refresh area; the failure message
            // lists everything shown.
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        assertEquals(3, banner(activity).getAdapter().getCount());
        assertEquals(3, ((ListView) activity.findViewById(R.id.home_news_lv)).getAdapter().getCount());
        ViewGroup icons = activity.findViewById(R.id.home_li_activity);
        assertEquals(4, icons.getChildCount());
        // The same top edge and an increasing left edge put the four icons in one horizontal row.
        assertEquals(icons.getChildAt(0).getTop(), icons.getChildAt(3).getTop());
        assertTrue(icons.getChildAt(0).getLeft() < icons.getChildAt(3).getLeft());
    }

    @Test
    public void noticeHeadlineAndMoreLinksOpenTheirPages() throws Exception {
        MainActivity activity = openHome();
        idleUntil(() -> notice(activity).length() > 0);
        activity.findViewById(R.id.home_switch_text).performClick();
        Intent notice = nextStarted();
        assertEquals(CommonH5Activity.class.getName(), notice.getComponent().getClassName());
        assertEquals("901", notice.getStringExtra("platform"));

        ListView headlines = activity.findViewById(R.id.home_news_lv);
        // Clicks the headline at position 1 with a null view and id 1.
        headlines.performItemClick(null, 1, 1);
        Intent headline = nextStarted();
        assertEquals(H5JSActivity.class.getName(), headline.getComponent().getClassName());
        assertTrue(headline.getStringExtra("web_url").endsWith("/html/app/information/2.html"));

        activity.findViewById(R.id.home_rel_more).performClick();
        assertEquals(CommuniqueActivity.class.getName(), started());
        activity.findViewById(R.id.home_more_news_rl).performClick();
        assertEquals(NewsHeadActivity.class.getName(), started());
    }

    @Test
    public void bannerOpensItsPageOrTheManageTab() throws Exception {
        MainActivity activity = openHome();
        ViewPager banner = banner(activity);
        // Waits until the pager has built more than one page, so children 0 and 1 both exist.
        idleUntil(() -> banner.getChildCount() > 1);
        banner.getChildAt(0).performClick();
        Intent page = nextStarted();
        assertEquals(H5JSActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_url").endsWith("/html/app/newcomer/index.html"));

        // Jumps to page 1 without animation before clicking child 1.
        banner.setCurrentItem(1, false);
        banner.getChildAt(1).performClick();
        // The second banner starts no screen; it switches the main pager to the products tab,
        // whose list then loads past two items.
        idleUntil(() -> ((MainViewPager) activity.findViewById(R.id.main_view_pager)).getCurrentItem() == 1);
        ListView products = activity.findViewById(R.id.manage_lv);
        idleUntil(() -> products.getAdapter().getCount() > 2);
    }

    @Test
    public void buyLoggedOutOpensLogin() throws Exception {
        MainActivity activity = openHome();
        buy(activity);
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void buyWithTradePasswordOpensTheProduct() throws Exception {
        signIn(USER);
        MainActivity activity = openHome();
        buy(activity);
        Intent[] next = new Intent[1];
        // The started intent is polled for; the one-slot array lets the lambda hand it out, since
        // a lambda can't assign a local.
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(ManageDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(121, next[0].getIntExtra("id", 0));
    }

    @Test
    public void buyWithoutTradePasswordAsksToSetIt() throws Exception {
        signIn(NEW_USER);
        MainActivity activity = openHome();
        buy(activity);
        // NEW_USER has no trade password, so buy shows a dialog asking to set one, and its button
        // opens the password screen.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CancelMessageDialog);
        CancelMessageDialog dialog = (CancelMessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("请设置交易密码", ((TextView) dialog.findViewById(R.id.imessage_title)).getText().toString());
        dialog.getMessageButton().performClick();
        assertEquals(SafePassWordActivity.class.getName(), started());
    }

    @Test
    public void expiredLoginAsksToLogInAgain() throws Exception {
        // commit writes synchronously, so the stale token is stored before MainActivity starts.
        context().getSharedPreferences("AppToken", Context.MODE_PRIVATE).edit().putString("loginToken", "stale").commit();
        start(MainActivity.class);
        // With the stale token the app shows a dialog, and its button leads to the login screen.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CancelMessageDialog);
        CancelMessageDialog dialog = (CancelMessageDialog) ShadowDialog.getLatestDialog();
        dialog.getMessageButton().performClick();
        assertEquals(LoginActivity.class.getName(), started());
    }
}
