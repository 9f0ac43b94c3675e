/*
 * Covers the app update flow: the offer main shows on start, the manual check from the mine page,
 * the mobile-data warning, the up-to-date toast, and the refusal that turns the offer off. shown
 * waits until a dialog of a given type is the latest and showing. installerOpened waits for the
 * download to end in an install request for the saved APK. installedVersion sets the version the
 * app reads as installed. The before-method places the public Downloads folder under the
 * external-storage root so the file provider can share the APK saved there.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.SharedPrefs;
import com.telrotia.jinwanlicai.view.DownloadProgressDialog;
import com.telrotia.jinwanlicai.view.HomeDialog;
import com.telrotia.jinwanlicai.view.NetTypeDialog;
import com.telrotia.jinwanlicai.view.UpdateDialog;
import com.telrotia.jinwanlicai.view.UpdatePromptDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import java.io.File;
import java.util.HashMap;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityUpdateTest extends JobTestSupport {

    /**
     * These are the two storage permissions the download asks for. Granted results come back as 0
     * each, the value of PackageManager.PERMISSION_GRANTED.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** As on a device, the public Downloads folder lies in external storage (FileProvider's external-path root). */
    @Before
    public void downloadsInExternalStorage() {
        // Makes the external storage root the parent of Downloads, so a file in Downloads has a
        // path under that root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Empties the support FileProvider's static cache of path strategies, which would
        // otherwise keep a root seen by an earlier test.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    static <D extends Dialog> D shown(final Class<D> type) throws Exception {
        // The wait only ends once the newest dialog is both of the wanted type and showing, so the
        // cast below cannot fail.
        idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Waits for the package installer to be asked to open the downloaded APK. */
    static void installerOpened() throws Exception {
        // nextStarted consumes each intent it returns, so any intents other than the install
        // request are dropped while polling.
        idleUntil(() -> {
            Intent next = nextStarted();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction())
                    && "application/vnd.android.package-archive".equals(next.getType())
                    && next.getData().toString().startsWith("content://com.telrotia.jinwanlicai.fileprovider/");
        });
        // The APK is looked for in the same public Downloads folder that the before-method mapped
        // under external storage, and must reach 4096 bytes.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "jinwanlicai.apk");
        idleUntil(() -> apk.length() == 4096);
    }

    static void installedVersion(String name) throws Exception {
        PackageManager pm = context().getPackageManager();
        // Changes versionName on the app's own entry in the shadow package manager, so the app's
        // installed-version reads return name.
        shadowOf(pm).getInternalMutablePackageInfo(context().getPackageName()).versionName = name;
    }

    @Test
    public void aNewerVersionIsOfferedOnStartAndDownloadedAfterStorageIsAllowed() throws Exception {
        MainActivity main = start(MainActivity.class);
        UpdateDialog offer = shown(UpdateDialog.class);
        assertEquals("V1.1.0", ((TextView) offer.findViewById(R.id.update_version_name)).getText().toString());
        assertTrue(((TextView) offer.findViewById(R.id.txt_update_content)).getText().toString().contains("新增尊享专区"));

        // Accepting closes the offer and asks for storage with request code 110. Granting in the
        // shadow application and then calling onRequestPermissionsResult with both results 0
        // mimics the user allowing it.
        offer.findViewById(R.id.btn_update_ok).performClick();
        assertFalse(offer.isShowing());
        assertEquals(110, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf((android.app.Application) context()).grantPermissions(STORAGE);
        main.onRequestPermissionsResult(110, STORAGE, new int[]{0, 0});

        installerOpened();
        DownloadProgressDialog progress = (DownloadProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof DownloadProgressDialog).findFirst().get();
        // The progress dialog is found among all shown dialogs because it is no longer showing. It
        // stopped at 100 with the done message before closing.
        assertEquals(100, progress.getProgressBar().getProgress());
        assertEquals("下载完成！", progress.getMessageView().getText().toString());
        assertFalse(progress.isShowing());
    }

    @Test
    public void theManualCheckWarnsOnMobileDataBeforeDownloading() throws Exception {
        // Storage is granted in advance so no permission request comes between the prompt and the
        // download. update_no_tips keeps the start-up offer away.
        shadowOf((android.app.Application) context()).grantPermissions(STORAGE);
        SharedPrefs.setBoolean(context(), "update_no_tips", true);
        MainActivity main = start(MainActivity.class);
        idleFor(300);
        main.findViewById(R.id.mine_rl_check_update).performClick();
        UpdatePromptDialog prompt = shown(UpdatePromptDialog.class);
        assertTrue(((TextView) prompt.findViewById(R.id.txt_update_content)).getText().toString().contains("优化充值体验"));
        prompt.findViewById(R.id.btn_update_ok).performClick();

        // Confirming the prompt shows the network-type warning, which here names the mobile
        // network. Its ok button goes on to the download.
        NetTypeDialog warning = shown(NetTypeDialog.class);
        assertEquals("移动网络", ((TextView) warning.findViewById(R.id.txt_net_type)).getText().toString());
        warning.findViewById(R.id.btn_ok).performClick();
        installerOpened();
    }

    @Test
    public void theManualCheckSaysWhenTheAppIsUpToDate() throws Exception {
        // The installed version is set to 1.1.0, the same number as the V1.1.0 offered at start in
        // the first test, and the manual check then ends in the up-to-date toast.
        installedVersion("1.1.0");
        SharedPrefs.setBoolean(context(), "update_no_tips", true);
        MainActivity main = start(MainActivity.class);
        idleFor(300);
        main.findViewById(R.id.mine_rl_check_update).performClick();
        idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRefusedUpdateIsNotOfferedAgainAndTheDaysPopupShowsOnceInstead() throws Exception {
        start(MainActivity.class);
        // Cancelling the offer stores update_no_tips as true.
        shown(UpdateDialog.class).findViewById(R.id.btn_update_cancel).performClick();
        assertTrue(SharedPrefs.getBoolean2(context(), "update_no_tips", false));

        MainActivity again = start(MainActivity.class);
        HomeDialog popup = shown(HomeDialog.class);
        // On the second start the day's home popup shows instead, and no update offer is showing.
        assertFalse(ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).anyMatch(Dialog::isShowing));
        popup.findViewById(R.id.home_dialog_iv).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1, ((ViewPager) again.findViewById(R.id.main_view_pager)).getCurrentItem());

        start(MainActivity.class);
        idleFor(1000);
        // Across all three starts the home popup is counted once. The first start showed the offer
        // instead, and the third came on the same day as the second.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof HomeDialog).count());
    }
}
