/*
 * Working replacement for BetterVideoPlayer (not served anywhere): a view that plays through the
 * framework's VideoView.
 */
package com.halilibo.bettervideoplayer;

/** Playback progress callback. */
public interface BetterVideoProgressCallback {
    void onVideoProgressUpdate(int position, int duration);
}
