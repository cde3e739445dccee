/*
 * Working replacement for PRDownloader (not served anywhere): downloads for real with OkHttp on a
 * background thread and reports start, progress, completion and errors on the main thread.
 */
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
