/*
 * Working replacement for PRDownloader (not served anywhere): downloads for real with OkHttp on a
 * background thread and reports start, progress, completion and errors on the main thread.
 */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /** Downloads are never paused. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        // The listener is dropped, so onPause is never called; PRDownloader itself calls it when a
        // download is paused.
        return this;
    }

    /** Downloads are never cancelled. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        // The listener is dropped, so onCancel is never called; PRDownloader itself calls it when
        // a download is cancelled.
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(final OnDownloadListener listener) {
        if (onStartOrResumeListener != null) {
            onStartOrResumeListener.onStartOrResume();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new Error(e));
                        }
                    });
                }
            }
        }).start();
        return IDS.incrementAndGet();
    }

    private void download() throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            final long total = response.body().contentLength();
            File file = new File(dirPath, fileName);
            long done = 0;
            long lastReport = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0 && (done == total || SystemClock.uptimeMillis() - lastReport >= 100)) {
                        lastReport = SystemClock.uptimeMillis();
                        reportProgress(done, total);
                    }
                }
            }
        }
    }

    private void reportProgress(final long done, final long total) {
        if (onProgressListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    onProgressListener.onProgress(new Progress(done, total));
                }
            });
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
