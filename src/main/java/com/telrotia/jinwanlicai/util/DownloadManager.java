package com.telrotia.jinwanlicai.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.view.DownloadProgressDialog;
import com.telrotia.jinwanlicai.view.NetTypeDialog;
import com.telrotia.jinwanlicai.view.UpdateDialog;
import com.telrotia.jinwanlicai.view.UpdatePromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * App update: asks the version service for the latest version, offers the update, warns when not
 * on Wi-Fi, downloads the APK with a progress dialog and hands it to the package installer.
 * <p>
 * The version answer: {"rcd":"R0001","versionName":"2.1.0","content":"...","url":"<apk url>",
 * "forceUpdate":"0"|"1"}. A version is newer when its dotted numbers are greater than the
 * installed versionName.
 */
public class DownloadManager {
    /** The automatic check when the home screen opens. */
    private static final int CHECK_AUTO = 0;
    /** The check the user asks for in Mine. */
    private static final int CHECK_MANUAL = 1;
    /** The request code MainActivity and MineFragment handle for the storage permissions. */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 110;
    private static final String APK_NAME = "jinwanlicai.apk";

    private static DownloadManager instance;

    Context context;
    String forceUpdate;
    UpdateDialog.UpdateDialogCallback updateListener;
    private int checkType;
    private DialogCheckListener dialogCheckListener;
    private String apkUrl;
    private File apkFile;

    /** Runs when no update dialog is shown, so the home screen may show its own popup. */
    public interface DialogCheckListener {
        void checkMainDialog();
    }

    private DownloadManager() {
        super();
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Requests the version at url. type is CHECK_AUTO or CHECK_MANUAL; listener may be null.
     */
    public void checkVersion(Activity activity, String url, int type, DialogCheckListener listener) {
        this.context = activity;
        this.checkType = type;
        this.dialogCheckListener = listener;
        HttpClient.get().url(url).build().execute(new UpdateCheckCallback(this));
    }

    void onVersionResult(String json) {
        String versionName = null;
        String content = null;
        String url = null;
        String force = null;
        try {
            JSONObject object = new JSONObject(json);
            if ("R0001".equals(object.optString("rcd"))) {
                versionName = object.optString("versionName", null);
                content = object.optString("content", "");
                url = object.optString("url", null);
                force = object.optString("forceUpdate", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (versionName == null || url == null
                || compareVersion(versionName, AppUtil.getVersionName(context)) <= 0) {
            if (checkType == CHECK_MANUAL) {
                SafeToast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show2();
            }
            onNoDialog();
            return;
        }

        apkUrl = url;
        forceUpdate = force;
        if (checkType == CHECK_MANUAL) {
            UpdatePromptDialog promptDialog = new UpdatePromptDialog(context);
            promptDialog.setContent(content);
            promptDialog.setOnConfirmListener(new UpdateDialogListener(this, promptDialog));
            promptDialog.show();
            return;
        }
        // A refused update is not offered again automatically, unless it is a forced one.
        if (!"1".equals(forceUpdate) && SharedPrefs.getBoolean2(context, "update_no_tips", false)) {
            onNoDialog();
            return;
        }
        UpdateDialog dialog = new UpdateDialog(context);
        dialog.setVersion(versionName);
        dialog.setContent(content);
        updateListener = new UpdateDialogActionListener(this, dialog);
        dialog.setCallback(updateListener);
        if ("1".equals(forceUpdate)) {
            dialog.getCancelButton().setVisibility(View.GONE);
        } else {
            dialog.getCancelButton().setOnClickListener(new UpdateCancelListener(this, dialog));
        }
    }

    void onVersionError() {
        onNoDialog();
    }

    private void onNoDialog() {
        if (dialogCheckListener != null) {
            dialogCheckListener.checkMainDialog();
        }
    }

    /**
     * Asks for the storage permissions first (the answer comes back to the Activity, which then
     * calls startDownload). Off Wi-Fi the user confirms the download in a NetTypeDialog.
     */
    public void prepareDownload() {
        if (Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE);
            return;
        }

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            startDownload();
            return;
        }
        NetTypeDialog netTypeDialog = new NetTypeDialog(context);
        if (info == null) {
            netTypeDialog.setNetType("无网络");
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            netTypeDialog.setNetType("移动网络");
        } else {
            netTypeDialog.setNetType(info.getTypeName());
        }
        netTypeDialog.setCallback(new UpdateNoticeListener(this, netTypeDialog));
    }

    public void startDownload() {
        DownloadProgressDialog progressDialog = new DownloadProgressDialog(context);
        progressDialog.show();
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();
        apkFile = new File(dir, APK_NAME);
        HttpClient.get().url(apkUrl).build()
                .execute(new UpdateDownloadCallback(this, dir, APK_NAME, progressDialog));
    }

    /**
     * Opens the downloaded APK with the package installer. From Android 7 the file goes through
     * the app's FileProvider (authority: package name + ".fileprovider").
     */
    public void installApk(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /** Compares dotted version names number by number; a missing part counts as 0. */
    private static int compareVersion(String v1, String v2) {
        String[] parts1 = v1.split("\\.");
        String[] parts2 = (v2 == null ? "" : v2).split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int n1 = i < parts1.length ? parseNumber(parts1[i]) : 0;
            int n2 = i < parts2.length ? parseNumber(parts2[i]) : 0;
            if (n1 != n2) {
                return n1 < n2 ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseNumber(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
