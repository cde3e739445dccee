/*
 * Working replacement for PRDownloader (not served anywhere): downloads for real with OkHttp on a
 * background thread and reports start, progress, completion and errors on the main thread.
 */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
