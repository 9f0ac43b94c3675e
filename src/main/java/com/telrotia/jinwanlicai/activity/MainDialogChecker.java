/*
 * Decides whether to load the main page's pictures, calling loadScrollPics only when the stored
 * dialog time falls on a different day than now.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.util.DateFormatter;
import com.telrotia.jinwanlicai.util.DownloadManager;
import com.telrotia.jinwanlicai.util.SharedPrefs;

class MainDialogChecker implements DownloadManager.DialogCheckListener {

    final MainActivity activity;

    MainDialogChecker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkMainDialog() {
        // The default of 0 is read when the key has never been written.
        long lastDialogTime = SharedPrefs.getLong2(activity, "main_dialog_time", 0L);
        if (!DateFormatter.getInstance().isSameDay(lastDialogTime, System.currentTimeMillis())) {
            //显示主页弹出框
            activity.loadScrollPics();
        }
    }
}
