/*
 * Runs in the background to fetch the second image through Glide at 500 by 500 and wait for it. It
 * then saves the image URL and target under the keys second and second_detail.
 */
package com.telrotia.jinwanlicai.activity;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.bean.SecondBean;
import com.telrotia.jinwanlicai.util.SharedPrefs;

class SecondImageLoader implements Runnable {

    final SecondCallback callback;
    final SecondBean bean;

    SecondImageLoader(SecondCallback callback, SecondBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // Runs on a background thread. The two keys are written only after the image load finishes.
        try {
            Glide.with(callback.activity).load(bean.getImageUrl()).submit(500, 500).get();
        } catch (Exception e) {
            // Load failures are swallowed and the keys are still written; an interrupt restores
            // the thread's interrupted flag.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
        SharedPrefs.setString(callback.activity, "second", bean.getImageUrl());
        SharedPrefs.setString(callback.activity, "second_detail", bean.getTypeTarget());
    }
}
