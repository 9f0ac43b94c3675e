/*
 * Download callback for the update file that mirrors progress into a progress dialog. At 100 it
 * closes the dialog and asks the updater to install the APK; on error it only cancels the dialog.
 */
package com.telrotia.jinwanlicai.util;

import com.telrotia.jinwanlicai.okhttp.callback.FileCallBack;
import com.telrotia.jinwanlicai.view.DownloadProgressDialog;

import java.io.File;

class UpdateDownloadCallback extends FileCallBack {
    final DownloadProgressDialog progressDialog;
    final DownloadManager updater;

    UpdateDownloadCallback(DownloadManager updater, String destDir, String fileName, DownloadProgressDialog progressDialog) {
        super(destDir, fileName);
        this.updater = updater;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The response is cast to File and passed to onDownloaded, whose body is empty, so
        // completion is handled in inProgress.
        this.onDownloaded(((File) response), id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        this.progressDialog.cancel();
    }

    public void onDownloaded(File file, int id) {
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        // Scaled by 100 and truncated: 0.996 gives 99, so only progress of 1.0 reaches 100 and
        // triggers installation.
        this.progressDialog.getProgressBar().setProgress(((int) (progress * 100f)));
        if (this.progressDialog.getProgressBar().getProgress() == 100) {
            this.progressDialog.getMessageView().setText("下载完成！");
            this.progressDialog.cancel();
            this.updater.installApk(this.updater.context);
        }
    }
}
