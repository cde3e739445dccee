/*
 * Working replacement for BetterVideoPlayer (not served anywhere): a view that plays through the
 * framework's VideoView.
 */
package com.halilibo.bettervideoplayer;

/** Playback progress callback. */
public interface b_2 {
    void a(int currentPosition, int duration);
}
