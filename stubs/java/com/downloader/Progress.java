/*
 * Working replacement for PRDownloader (not served anywhere): downloads for real with OkHttp on a
 * background thread and reports start, progress, completion and errors on the main thread.
 */
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
