/*
 * Streams a download's body to a file on the worker thread and posts each step of progress to the
 * main thread. The parsed File then reaches onResponse through HttpClient.
 */
package com.telrotia.jinwanlicai.okhttp.callback;

import com.telrotia.jinwanlicai.okhttp.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/** Saves the answer's body to destFileDir/destFileName, reporting progress (0..1), and hands the File on. */
public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        // Is -1 when the length is unknown, and progress then stays 0.
        final long total = response.body().contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        byte[] buffer = new byte[8192];
        long sum = 0;
        // Both streams close even when writing fails, and the exception then goes to onError.
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            for (int len; (len = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, len);
                sum += len;
                final float progress = total > 0 ? sum * 1.0f / total : 0f;
                // One runnable is posted per chunk read. For example, with a total of 16384 and
                // two full 8192-byte reads, inProgress receives 0.5 and then 1.0.
                HttpClient.getInstance().runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(progress, total, id);
                    }
                });
            }
        }
        return file;
    }
}
