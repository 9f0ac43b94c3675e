/*
 * Logs a failed article request's exception message under the fragment's title on the UI thread. A
 * null exception or a null message logs nothing.
 */
package com.telrotia.jinwanlicai.fragment;

import android.util.Log;

class ArticleErrorTask implements Runnable {
    final ArticleCallback callback;
    final Exception error;

    ArticleErrorTask(ArticleCallback callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        if (error != null && error.getMessage() != null) {
            Log.i(callback.fragment.title, error.getMessage());
        }
    }
}
