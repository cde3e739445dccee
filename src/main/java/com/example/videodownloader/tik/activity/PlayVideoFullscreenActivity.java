/*
 * Plays one saved video full screen and lets the user share it or delete it. onCreate reads a
 * VideoEntity from the launching intent under the vid_data string key, builds a File from its
 * share path, and gives that file to the BetterVideoPlayer once the view has been posted. The same
 * entity is then used by shareVideos and videoDelete. An interstitial ad is loaded after a delay
 * and shown on back press if it is ready, and onDestroy pauses playback and destroys the ad.
 * Deletion runs on a worker thread that removes the file and the database row, then shows a toast
 * and closes the screen on the UI thread.
 */
package com.example.videodownloader.tik.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.videodownloader.tik.database.AppDatabase;
import com.example.videodownloader.tik.database.entity.VideoEntity;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.halilibo.bettervideoplayer.BetterVideoProgressCallback;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

import java.io.File;
import java.util.ArrayList;

public class PlayVideoFullscreenActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * Starts as an empty entity; onCreate replaces it with the parceled entity from the intent,
     * which is null when the extras exist but lack the key.
     */
    VideoEntity myDataTypeVideo = new VideoEntity();
    MediaPlayer mediaPlayer;
    Uri selectedVideoUri;
    ImageButton imgBack, imgShare, imgVideoDelete;
    BetterVideoPlayer betterVideoPlay;
    private MaxInterstitialAd mInterstitial;

    /**
     * Binds the three buttons and the player from the content view, so it must run after
     * setContentView.
     */
    private void  findId(){
        imgBack = findViewById(R.id.imgBack);
        imgShare = findViewById(R.id.imgShare);
        imgVideoDelete = findViewById(R.id.imgVideoDelete);
        betterVideoPlay = findViewById(R.id.betterVideoPlay);
    }

    /**
     * Any exception is swallowed. mInterstitial stays null if construction fails, or is set but
     * not ready if loading fails, and onBackPressed then skips the ad.
     */
    void fbFullScreen(){
        try {
            mInterstitial = new MaxInterstitialAd (getString(R.string.fbInterstitial_playvideo),this );
            mInterstitial.loadAd();
        }catch (Exception e){}
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only once it is loaded. Any exception here is caught, so
        // super.onBackPressed below is always reached and the screen still closes.
        try {
            if (mInterstitial != null && mInterstitial.isReady()) {
                mInterstitial.showAd();
            }
            if (betterVideoPlay.isPlaying()) {
                if (betterVideoPlay != null) {
                    betterVideoPlay.pause();
                }
            }
        }catch (Exception e){}
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the framework rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_play_video_fullscreen);


        findId();

        try {

            // If there are no extras, myDataTypeVideo keeps its empty default. If the key is
            // missing, getParcelable gives null and the whole player block below is skipped.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                myDataTypeVideo = extras.getParcelable(getResources().getString(R.string.vid_data));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (myDataTypeVideo != null) {

            // The share URL is used as a plain filesystem path. selectedVideoUri is parsed from
            // the absolute path, while the player gets a file Uri built from the same File.
            File file = new File(myDataTypeVideo.getVideoShareUrl());

            Log.d("log--", "onCreate: "+file.exists());
            selectedVideoUri = (Uri.parse(file.getAbsolutePath()));

            getWindow().setFormat(PixelFormat.UNKNOWN);

            // Posting delays setSource until the view's message queue runs, which is after
            // onCreate has returned.
            betterVideoPlay.post(new Runnable() {
                @Override
                public void run() {
                    betterVideoPlay.setSource(Uri.fromFile(file));
                    betterVideoPlay.setAutoPlay(true);
                    betterVideoPlay.start();
                }
            });


            // Stops the player once the reported position equals the total length, for example at
            // 5000 of 5000.
            betterVideoPlay.setProgressCallback(new BetterVideoProgressCallback() {
                @Override
                public void onVideoProgressUpdate(int currentposition, int totalposition) {
                    if (currentposition == totalposition) {
                        if (betterVideoPlay.isPlaying()) {
                            betterVideoPlay.stop();
                        }
                    }
                }
            });
        }

        imgVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // BUTTON_POSITIVE starts the background delete and BUTTON_NEGATIVE only
                        // closes the dialog; any other button is ignored.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogInterface.BUTTON_POSITIVE) {
                            videoDelete();
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(PlayVideoFullscreenActivity.this);
                builder.setMessage("Are you sure want to delete?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideos();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isFinishing check skips the finish call when the screen is already closing.
                if (!isFinishing())
                    finish();
            }
        });

        // The ad is created 1000 ms after onCreate, unless the screen is gone by then. A back
        // press within that first second finds mInterstitial null and shows no ad.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed())
                    fbFullScreen();
            }
        },1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (betterVideoPlay.isPlaying()) {
            if (betterVideoPlay != null) {
                betterVideoPlay.pause();
            }
        }
        if (mInterstitial!=null){
            mInterstitial.destroy();
        }
    }

    /**
     * File and database work runs off the main thread, and the toast and finish are sent back with
     * runOnUiThread.
     */
    public void videoDelete() {

        new Thread(new Runnable() {

            @Override
            public void run() {

                ArrayList<File> fileArrayList = new ArrayList<>();
                boolean deleted = false;

                // The list holds only the entity's share path, so the loop runs exactly once.
                fileArrayList.add(new File(myDataTypeVideo.getVideoShareUrl()));
                for (int i = 0; i < fileArrayList.size(); i++) {
                    deleted = fileArrayList.get(i).getAbsoluteFile().delete();
                    // retry once, then fall back to removing it from app-private storage
                    if (!deleted && !(deleted = fileArrayList.get(i).getAbsoluteFile().delete())) {
                        getApplicationContext().deleteFile(fileArrayList.get(i).getName());
                    }
                }

                // The database row is removed whether or not the file deletion succeeded.
                AppDatabase.getInstance(getApplicationContext()).videoDao().deleteVideo(myDataTypeVideo);
                // deleted holds whether the first attempt or the retry removed the file. After
                // the deleteFile fallback, no toast appears and the screen stays open.
                if (deleted) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Video Delete", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }

            }
        }).start();
    }

    public void shareVideos() {

        // The stored share path is parsed as a Uri, and its path part is turned back into a File
        // in both branches below.
        Uri uri1 = Uri.parse(myDataTypeVideo.getVideoShareUrl());
        try {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            share.setType("video/*");

            // From API 24, a file Uri placed in an intent throws FileUriExposedException. So a
            // content Uri is taken from the FileProvider registered as packageName plus
            // ".provider", and the read-permission flag lets the receiving app open it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(PlayVideoFullscreenActivity.this, getApplicationContext().getPackageName() + ".provider", new File(uri1.getPath()));

                share.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(uri1.getPath())));
            }

            // EXTRA_TEXT carries a short message with a store link built from this package name.
            String body = "\nshare via:-\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";

            share.putExtra(Intent.EXTRA_TEXT, body);
            PlayVideoFullscreenActivity.this.startActivity(share);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Of the three SurfaceHolder callbacks, only this one acts, by giving the surface to
     * mediaPlayer; the other two are empty.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        mediaPlayer.setDisplay(surfaceHolder);

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }


}
