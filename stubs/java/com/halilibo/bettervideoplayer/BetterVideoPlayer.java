/*
 * Working replacement for BetterVideoPlayer (not served anywhere): a view that plays through the
 * framework's VideoView.
 */
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class BetterVideoPlayer extends FrameLayout {
    private static final int PROGRESS_INTERVAL_MS = 500;
    private final VideoView videoView;
    private boolean autoPlay;
    private BetterVideoProgressCallback progressCallback;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (progressCallback != null && videoView.isPlaying() && videoView.getDuration() > 0) {
                progressCallback.onVideoProgressUpdate(videoView.getCurrentPosition(), videoView.getDuration());
            }
            postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a bare VideoView is added, with no on-screen playback controls, whereas the
        // library's player draws its own controls over the video.
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (autoPlay) {
                    start();
                }
            }
        });
    }

    public void setSource(Uri source) {
        videoView.setVideoURI(source);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setProgressCallback(BetterVideoProgressCallback callback) {
        this.progressCallback = callback;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void pause() {
        videoView.pause();
    }

    /** Starts or resumes playing. */
    public void start() {
        videoView.start();
        removeCallbacks(progressTick);
        post(progressTick);
    }

    /** Stops playing and goes back to the start. */
    public void stop() {
        videoView.pause();
        videoView.seekTo(0);
        removeCallbacks(progressTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressTick);
        super.onDetachedFromWindow();
    }
}
