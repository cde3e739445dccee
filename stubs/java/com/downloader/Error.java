/*
 * Working replacement for PRDownloader (not served anywhere): downloads for real with OkHttp on a
 * background thread and reports start, progress, completion and errors on the main thread.
 */
package com.downloader;

public class Error {
    private final Exception cause;

    public Error(Exception cause) {
        this.cause = cause;
    }

    /** What went wrong, a failed connection or a server's error status. */
    public Exception getConnectionException() {
        return cause;
    }

    /** Its message. */
    public String getServerErrorMessage() {
        return String.valueOf(cause.getMessage());
    }
}
