package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.QrCodeDialog;

import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class H5JSActivityTest extends JobTestSupport {

    /**
     * Opens the screen on the newcomer page. A source of 10 adds no "source" extra, so open(10) is
     * the plain launch and open(1) is a launch carrying source 1; later tests compare the two
     * paths.
     */
    static H5JSActivity open(int source) {
        Intent intent = new Intent(context(), H5JSActivity.class).putExtra("web_url", server.origin() + "/html/app/newcomer/index.html");
        if (source != 10) intent.putExtra("source", source);
        return start(H5JSActivity.class, intent);
    }

    /**
     * Unwraps the platform WebView so that Robolectric's shadow can report the last URL loaded and
     * the last script evaluated.
     */
    static WebView system(H5JSActivity activity) {
        return (WebView) activity.webView.getView();
    }

    /** The page navigates to a link, as a tap in it does. */
    static boolean follow(H5JSActivity activity, String link) {
        // Returns the client's answer: true means the screen handled the link itself instead of
        // letting the view load it.
        return activity.webView.getWebViewClient().shouldOverrideUrlLoading(activity.webView, link);
    }

    /**
     * Scans every broadcast the application has sent so far, not only the latest. A missing int
     * extra reads as 0, so a value of 0 would also match intents that lack the extra.
     */
    static boolean broadcast(String action, String extra, int value) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> action.equals(i.getAction()) && i.getIntExtra(extra, 0) == value);
    }

    /**
     * The suppression covers the unchecked cast of the captured script callback to
     * ValueCallback<String>.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void thePageGetsTheTokenAndSharesThroughTheShareBoard() throws Exception {
        String token = signIn(USER);
        H5JSActivity activity = open(10);
        assertEquals(server.origin() + "/html/app/newcomer/index.html", shadowOf(system(activity)).getLastLoadedUrl());
        // The refresh broadcast with h5_js 111 must make the screen pass the signed-in token to
        // the page's getToken. Idling 50 ms lets the main looper deliver the broadcast before the
        // last script is read.
        context().sendBroadcast(new Intent("intent.action.h5js.refresh.token").putExtra("h5_js", 111));
        idleFor(50);
        assertEquals("javascript:getToken('" + token + "')", shadowOf(system(activity)).getLastEvaluatedJavascript());

        // When the page finishes loading, the screen asks it through andriodIsShow whether to
        // offer sharing. Answering "1" through the captured callback is what makes the share bar
        // visible.
        activity.webView.getWebViewClient().onPageFinished(activity.webView, server.origin() + "/html/app/newcomer/index.html");
        assertEquals("javascript:andriodIsShow()", shadowOf(system(activity)).getLastEvaluatedJavascript());
        ((ValueCallback<String>) shadowOf(system(activity)).getLastEvaluatedJavascriptCallback()).onReceiveValue("1");
        View share = activity.findViewById(R.id.h5_js_rel_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        // Tapping the share bar hands control to the page by calling its appshare.
        share.performClick();
        assertEquals("javascript:appshare()", shadowOf(system(activity)).getLastEvaluatedJavascript());

        // A status=2 link carries the URL-encoded title, link and description. The screen answers
        // it by requesting read-storage permission and showing a board of four entries, with "微信"
        // first.
        assertTrue(follow(activity, "gkand://web?status=2&shareTitle=" + URLEncoder.encode("新手福利", "UTF-8")
                + "&shareUrl=" + URLEncoder.encode(server.origin() + "/html/app/newcomer/index.html", "UTF-8") + "&shareDescription=hi"));
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        ListView board = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(4, board.getAdapter().getCount());
        assertEquals("微信", board.getAdapter().getItem(0));
        // The first entry is picked; the test expects this share to end in the failure toast that
        // names WEIXIN.
        board.performItemClick(board.getChildAt(0), 0, 0);
        idleFor(50);
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkOpensTheNamedNativeScreen() throws Exception {
        signIn(USER);
        H5JSActivity activity = open(10);
        // A status=0 link starts the screen named in "activity", passing id as the int 101 and
        // "current" as "h5". Without a source on this screen, no source is forwarded.
        assertTrue(follow(activity, "gkand://web?status=0&activity=ManageDetailActivity&id=101"));
        Intent detail = nextStarted();
        assertEquals(ManageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("id", 0));
        assertEquals("h5", detail.getStringExtra("current"));
        assertFalse(detail.hasExtra("source"));

        // From a source-1 launch, an id of "undefined" is dropped, sectionType is passed as the
        // string extra "flag", and source 1 is forwarded.
        H5JSActivity fromAds = open(1);
        follow(fromAds, "gkand://web?status=0&activity=ManageMoreActivity&id=undefined&sectionType=2");
        Intent more = nextStarted();
        assertEquals(ManageMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("2", more.getStringExtra("flag"));
        assertEquals(1, more.getIntExtra("source", 0));
        assertFalse(more.hasExtra("id"));
    }

    @Test
    public void theManageLinkLeadsToTheManageTab() throws Exception {
        H5JSActivity activity = open(10);
        // On a plain launch, status=3 with fragment 440 tells the main screen by broadcast (h5
        // 220), sets result code 1234 and finishes.
        follow(activity, "gkand://web?status=3&fragment=440");
        assertTrue(broadcast("MainActivityBroadReceiver", "h5", 220));
        assertEquals(1234, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        Thread.sleep(1100);
        H5JSActivity fromAds = open(1);
        // The same link from a source-1 launch instead starts MainActivity itself, with source as
        // the string "1".
        follow(fromAds, "gkand://web?status=3&fragment=440");
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("source"));
        assertTrue(fromAds.isFinishing());
    }

    @Test
    public void theInviteQrCodeShowsAndCloses() throws Exception {
        H5JSActivity activity = open(10);
        // A status=1 link shows the QR dialog for the URL-encoded invitation link; its image holds
        // a bitmap 350 pixels wide, and close_ll dismisses it.
        follow(activity, "gkand://web?status=1&twoDimensionalUrl=" + URLEncoder.encode(server.origin() + "/html/app/invitations/index.html?u=13800000001", "UTF-8"));
        QrCodeDialog dialog = (QrCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        BitmapDrawable code = (BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_bigImage)).getDrawable();
        assertNotNull(code);
        assertEquals(350, code.getBitmap().getWidth());
        dialog.findViewById(R.id.close_ll).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thePageOrTheAppClosesTheScreen() throws Exception {
        H5JSActivity risk = open(10);
        // A status=4 link sets result code 1234 and finishes the screen.
        follow(risk, "gkand://web?status=4");
        assertEquals(1234, shadowOf(risk).getResultCode());
        assertTrue(risk.isFinishing());

        H5JSActivity page = open(10);
        // A refresh broadcast with h5_js 333 makes the screen ask the main screen for CurrentItem
        // 1 and then finish.
        context().sendBroadcast(new Intent("intent.action.h5js.refresh.token").putExtra("h5_js", 333));
        idleFor(50);
        assertTrue(broadcast("MainActivityBroadReceiver", "CurrentItem", 1));
        assertTrue(page.isFinishing());

        Thread.sleep(1100);
        H5JSActivity fromAds = open(1);
        // Back from a source-1 launch starts MainActivity before finishing, rather than only
        // finishing.
        fromAds.findViewById(R.id.h5_js_rel_back).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(fromAds.isFinishing());
    }
}
