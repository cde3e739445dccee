/*
 * Lets the user paste, share in or type a link, checks that it contains a configured substring,
 * and sends it to a remote API through Retrofit. The JSON reply gives the first entity's video and
 * thumbnail URLs, which PRDownloader saves under a folder in public Downloads; the result is then
 * recorded in the app database, scanned into the media store and announced with a snackbar. An
 * interstitial ad sits in front of the download, open-app and back actions: a flag records which
 * action is waiting, and the ad's hide callback runs it and loads a fresh ad. One non-cancelable
 * progress dialog, alertDialog, spans each request from URL check to finished download.
 */
package com.example.videodownloader.tik.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import angtrim.com.fivestarslibrary.FiveStarsDialog;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.example.videodownloader.tik.api.ApiService;
import com.example.videodownloader.tik.api.RetrofitClient;
import com.example.videodownloader.tik.database.AppDatabase;
import com.example.videodownloader.tik.database.entity.VideoEntity;
import com.example.videodownloader.tik.utils.BaseApp;
import com.example.videodownloader.tik.utils.NetworkUtils;
import com.example.videodownloader.tik.utils.ResponseParser;
import com.github.fernandodev.easyratingdialog.library.EasyRatingDialog;
import com.google.android.material.snackbar.Snackbar;
import com.safedk.android.utils.Logger;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasteAndDownloadActivity extends AppCompatActivity {

    /**
     * Only pasteClip logs under this tag; the network and download paths use their own literal
     * tags.
     */
    private static final String TAG = "PasteAndDownloadActivit";
    private ClipboardManager clipboard;
    private EasyRatingDialog easyRatingDialog;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Set just before the interstitial is shown so that onAdHidden knows what to run once it
     * closes; isBackClick is never cleared in this class, so after it is set every later ad close
     * returns early.
     */
    boolean isBackClick = false;
    boolean isDownloadClick = false;
    boolean isOpenAppClick = false;
    /**
     * Replaced by each fbFullScreen call, which runs once in onCreate and again after every ad
     * close; onDestroy destroys whichever instance is current.
     */
    private MaxInterstitialAd mInterstitial;

    /**
     * These views belong to the progress dialog and are rebound every time loadProgressDailog
     * inflates a new one, so they always point at the latest dialog.
     */
    private TextView tvCountDownDisplay, tvDownloading;
    /**
     * Non-cancelable progress dialog; downloadProcessDailog replaces it with a new instance for
     * each request, and every success or error path dismisses it.
     */
    AlertDialog alertDialog;
    private ProgressBar progressCountDown;
    EditText etVideoLink;
    ImageButton imgBtnPaste;
    Button btnVideoDownload, idOpenAllInOne, btnOpen;
    LinearLayout layAds;
    RelativeLayout layProgress;
    ImageButton btnBack;

    /**
     * Must run after setContentView, because before that findViewById has no hierarchy to search
     * and would return null.
     */
    private void findId() {
        coordinatorLayout =  findViewById(R.id.coordinatorLayout);
        etVideoLink = findViewById(R.id.etVideoLink);
        imgBtnPaste = findViewById(R.id.imgBtnPaste);
        btnBack = findViewById(R.id.btnBack);
        btnVideoDownload = findViewById(R.id.btnVideoDownload);
        idOpenAllInOne = findViewById(R.id.idOpenAllInOne);
        btnOpen = findViewById(R.id.btnOpen);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Returns null when there is no intent or when the "EXTRA-SHARE-URL" string extra is absent;
     * onCreate and onNewIntent both treat null and empty the same way.
     */
    private static String getShareURL(Intent intent) {
        return intent != null ? intent.getStringExtra("EXTRA-SHARE-URL") : null;
    }

    /**
     * Returns false both when the package is not found (after printing the stack trace) and when
     * it exists but its ApplicationInfo marks it disabled.
     */
    private static boolean isAppEnabled(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null)
                return applicationInfo.enabled;
        } catch (android.content.pm.PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }
        return false;
    }

    /**
     * The lookup's return value is ignored; the NameNotFoundException alone tells a missing
     * package from an installed one.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException nameNotFoundException) {
            return false;
        }
    }

    /**
     * Builds a new dialog but does not show it; callers decide when to show it. The transparent
     * window background lets the inflated layout's own shape show instead of the default dialog
     * frame.
     */
    private void loadProgressDailog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.lay_download_dialog, null);
        progressCountDown = view.findViewById(R.id.progressCountDown);
        tvCountDownDisplay = view.findViewById(R.id.tvCountDownDisplay);
        tvDownloading = view.findViewById(R.id.tvDownloading);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvDownloading.setText("Checking Urls...");
    }

    /**
     * The keyboard is hidden first; if nothing has focus, getCurrentFocus returns null and the
     * resulting exception is caught, so the launch below still runs.
     */
    private void openTiktok() {
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        openTipTopApp(this, getString(R.string.open_app_name), getString(R.string.open_app_package_name));
    }

    /**
     * Covers three cases in order: not installed gives a toast, installed and enabled starts the
     * package's launch intent, installed but disabled gives a different toast. A package with no
     * launcher activity yields a null intent, which startActivityFromContext ignores.
     */
    public static void openTipTopApp(Context context, String appName, String packageName) {
        if (!isAppInstalled(context, packageName)) {
            Toast.makeText(context, appName + " is not installed.", Toast.LENGTH_SHORT).show();
        } else if (isAppEnabled(context, packageName)) {
            startActivityFromContext(context, context.getPackageManager().getLaunchIntentForPackage(packageName));
        } else {
            Toast.makeText(context, appName + " is not enabled.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * isAutoPaste is true when called from onResume and false from the paste button, where the
     * last-link check is skipped so the user can paste the same link again.
     */
    private void pasteClip(boolean isAutoPaste) {
        Log.d(TAG, "pasteClip: ");
        if (clipboard != null) {
            ClipData primaryClip = clipboard.getPrimaryClip();
            // All three checks are needed because a clip can be empty or can hold a URI or intent
            // with no text.
            if (primaryClip != null && primaryClip.getItemCount() > 0 && primaryClip.getItemAt(0).getText() != null) {
                String clipText = primaryClip.getItemAt(0).getText().toString();
                ArrayList<String> extractLinks = NetworkUtils.extractLinks(clipText);
                // The first link that NetworkUtils.extractLinks finds wins; if it finds none, the
                // whole clip text becomes the candidate, which still has to pass the substring
                // check below.
                String link = extractLinks.size() > 0 ? extractLinks.get(0) : clipText;
                // Text without the configured substring is ignored silently and leaves the field
                // as it was.
                if (link.contains(getString(R.string.contains_string))) {
                    // On automatic paste, skip the link that was downloaded last
                    if (!isAutoPaste || !(BaseApp.getInstance().getPrefs().getLastLink().equalsIgnoreCase(link))) {
                        etVideoLink.setText(link);
                    }
                }
            }
        }
    }

    /**
     * Only fills the field; the download does not start until the user taps the download button.
     */
    private void processURL(String url) {
        etVideoLink.setText(url);
    }

    private void showDownloading() {
        // The indefinite snackbar stays until dismissed or replaced; its VIEW action opens
        // MyCreationActivity.
        Snackbar action = Snackbar.make(this.coordinatorLayout, "Downloading Completed", Snackbar.LENGTH_INDEFINITE).setAction("VIEW", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityFromActivity(PasteAndDownloadActivity.this, new Intent(PasteAndDownloadActivity.this, MyCreationActivity.class));
            }
        });
        action.setActionTextColor(Color.RED);
        action.show();
        // The rating dialog decides for itself whether to appear; this call only gives it the
        // chance after each finished download.
        easyRatingDialog.showIfNeeded();
    }

    private void showrating() {
        // The feedback address, texts and thresholds all come from string resources and the two
        // integers passed to the library.
        FiveStarsDialog fiveStarsDialog = new FiveStarsDialog(this, getString(R.string.toEmail));
        fiveStarsDialog.setRateText(getString(R.string.erd_message));
        fiveStarsDialog.setTitle(getString(R.string.erd_title));
        fiveStarsDialog.setForceMode(false);
        fiveStarsDialog.setUpperBound(2);
        fiveStarsDialog.showAfter(2);
    }

    /**
     * Called on every onResume, so the button text follows installs or removals made while the
     * user was away.
     */
    public boolean checkIfAllinOneInstalled() {
        try {
            getPackageManager().getPackageInfo(this.getString(R.string.all_in_one_download_package), PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Resets the dialog to its checking state and hides the bar, which saveVideoAndMp3 shows again
     * once the video transfer begins; the API call then runs asynchronously while the dialog
     * blocks input.
     */
    public void downloadProcessDailog(String link) {
        loadProgressDailog();
        // alertDialog was just rebuilt above, so this check is always true here.
        if (!alertDialog.isShowing())
            alertDialog.show();
        progressCountDown.setProgress(0);
        tvDownloading.setText("Checking Urls...");
        progressCountDown.setVisibility(View.INVISIBLE);
        getKatarmalAPI(link);
    }


    /**
     * Loading begins at once so the ad may be ready by the time a button is tapped; until it is,
     * isReady is false and the buttons run their action directly.
     */
    void fbFullScreen() {
        mInterstitial = new MaxInterstitialAd(this.getString(R.string.fbInterstitial_pastedownload), this);
        mInterstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(@NonNull MaxAd maxAd) {
                // Returns before running any pending action or loading a new ad.
                if (isBackClick)
                    return;
                // Each flag is cleared after its action runs so that a later ad close does not
                // repeat it.
                if (isDownloadClick) {
                    startVideoDownload();
                    isDownloadClick = false;
                }
                if (isOpenAppClick) {
                    openTiktok();
                    isOpenAppClick = false;
                }
                // A fresh ad is loaded after each close, since the one just hidden is not shown
                // again.
                fbFullScreen();
            }

            @Override
            public void onAdClicked(@NonNull MaxAd maxAd) {

            }

            @Override
            public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {

            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {
                // The pending action runs as if the ad had closed.
                onAdHidden(maxAd);
            }
        });
        mInterstitial.loadAd();
    }

    /**
     * Sends the link to ApiService.getVideo on a client from RetrofitClient.getClient(this, true)
     * and enqueues it; the callbacks below show dialogs and toasts, relying on Retrofit delivering
     * them on the Android main thread.
     */
    public void getKatarmalAPI(String link) {
        ApiService apiInterface = RetrofitClient.getClient(this, true).create(ApiService.class);
        Call<ResponseBody> videoCall = apiInterface.getVideo(link);
        videoCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // ResponseParser turns the raw body into a JSON string; the body can be
                        // read only once, so it is read here and nowhere else.
                        String parseString = ResponseParser.parseResponse(response.body().string());
                        // The reply must be an object holding an "entities" object, otherwise a
                        // JSONException sends control to the catch block.
                        JSONObject jo = new JSONObject(parseString).getJSONObject("entities");
                        String thumbnail = "", contentUrl = "", audioUrl = "";
                        // Takes the first value, in iterator order, that is itself an object; it
                        // must hold "thumbnail", "content_url" and an "audio" object with "url",
                        // or getString throws and the catch handles it.
                        for (Iterator<String> it = jo.keys(); it.hasNext(); ) {
                            String key = it.next();
                            if (jo.get(key) instanceof JSONObject) {
                                JSONObject entities = jo.getJSONObject(key);
                                thumbnail = entities.getString("thumbnail");
                                contentUrl = entities.getString("content_url");
                                audioUrl = entities.getJSONObject("audio").getString("url");
                                break;
                            }
                        }
                        // Only the video and thumbnail URLs are passed on; audioUrl is only logged
                        // below.
                        saveVideoAndMp3(contentUrl, thumbnail, true);

                        Log.i("log", thumbnail);
                        Log.i("log", contentUrl);
                        Log.i("log", audioUrl);
                    } else {
                        // Turning a non-2xx code into an exception lets it share the catch block's
                        // dismiss and toast.
                        throw new Exception("HTTP " + response.code());
                    }
                } catch (Exception e) {
                    // The same dismiss, log and toast run for every failure, so the dialog never
                    // stays up after a failed lookup.
                    if (null != alertDialog) {
                        if (alertDialog.isShowing())
                            alertDialog.dismiss();
                    }
                    Log.e("Downloader", e.getMessage());
                    Toast.makeText(PasteAndDownloadActivity.this, getString(R.string.something_went_wrong_pls_try_later), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != alertDialog) {
                    if (alertDialog.isShowing())
                        alertDialog.dismiss();
                }
                Log.e("Downloader", t.getMessage());
                Toast.makeText(PasteAndDownloadActivity.this, getString(R.string.something_went_wrong_pls_try_later), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            if (mInterstitial != null && mInterstitial.isReady()) {
                isBackClick = true;
                mInterstitial.showAd();
            } else
                finish();
        } catch (Exception E) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_paste_and_dwonload);
        this.easyRatingDialog = new EasyRatingDialog(this);
        findId();
        layAds = findViewById(R.id.layAds);
        layProgress = findViewById(R.id.layProgress);
        // Loads the first interstitial early so it has time to become ready before the first tap.
        fbFullScreen();
        // Building the dialog here keeps alertDialog non-null even before the first download,
        // which showDownloadOptionsDialog and the error paths rely on.
        loadProgressDailog();

        btnVideoDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the ad is ready, showing it sets isDownloadClick and defers
                // startVideoDownload to onAdHidden; otherwise the download check runs at once.
                try {
                    if (mInterstitial != null && mInterstitial.isReady()) {
                        isDownloadClick = true;
                        mInterstitial.showAd();
                    } else
                        startVideoDownload();
                } catch (Exception e) {

                }
                // Runs on every tap, whichever branch was taken and even after an exception.
                easyRatingDialog.onStart();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Same ad gate as the download button, deferring openTiktok through isOpenAppClick.
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mInterstitial != null && mInterstitial.isReady()) {
                        isOpenAppClick = true;
                        mInterstitial.showAd();
                    } else
                        openTiktok();
                } catch (Exception e) {

                }
            }
        });


        imgBtnPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pasteClip(false);
            }
        });
        // Both banner methods catch their own exceptions; this outer catch covers anything they
        // let through.
        try {
            showBannerAds();
            showBannerAdTop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first share extra is put into the field as it arrives, without the link extraction
        // that onNewIntent performs.
        String shareURL = getShareURL(getIntent());
        if (!TextUtils.isEmpty(shareURL)) {
            processURL(shareURL);
        }
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed before super.onDestroy so that its listener cannot act on this
        // activity afterwards.
        if (mInterstitial != null)
            mInterstitial.destroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String shareURL = getShareURL(intent);
        if (!TextUtils.isEmpty(shareURL)) {
            // Example: a share text holding a sentence and one URL reduces to that URL; text with
            // no link is passed on unchanged.
            ArrayList<String> extractLinks = NetworkUtils.extractLinks(shareURL);
            if (extractLinks.size() > 0) {
                shareURL = extractLinks.get(0);
            }
            processURL(shareURL);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Posting on the coordinator layout delays the automatic paste by 500 ms, until after
            // resume has finished.
            coordinatorLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pasteClip(true);
                }
            }, 500);
        } catch (Exception e) {
            e.getMessage();
        }
        // The click listener is replaced on each resume so it matches the current install state.
        if (checkIfAllinOneInstalled()) {
            idOpenAllInOne.setText(R.string.open_all_in_one_downloader);
            idOpenAllInOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent launchIntentForPackage = getPackageManager()
                            .getLaunchIntentForPackage(getString(R.string.all_in_one_download_package));
                    // getLaunchIntentForPackage can return null, in which case
                    // startActivityFromActivity does nothing.
                    startActivityFromActivity(PasteAndDownloadActivity.this, launchIntentForPackage);
                }
            });
        } else {
            idOpenAllInOne.setText(R.string.install_all_in_one_downloader);
            idOpenAllInOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAlertDialog();
                }
            });
        }
    }

    /**
     * Makes sure both folders exist, fetches the thumbnail without tracking it, then fetches the
     * video with progress. On success it stores both paths in the database, has the media scanner
     * index the video, resets the field and shows the completion snackbar.
     */
    public void saveVideoAndMp3(String videoUrl, String videoThumb, boolean showMMP3) {

        final File videoDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS+ "/" + getResources().getString(R.string.app_name) + "/Videos/");
        if (!videoDirectory.isDirectory()) {
            videoDirectory.mkdirs();
        }

        // The thumbnails go in a dot-prefixed subfolder inside the videos folder.
        final File thumbDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS+ "/" + getResources().getString(R.string.app_name) + "/Videos/.thumb");
        if (!thumbDirectory.isDirectory()) {
            thumbDirectory.mkdirs();
        }

        // The two names come from separate currentTimeMillis calls and may differ; the database
        // row, not the numbers, links a video to its thumbnail.
        final String videoFile = "VIDEO_" + System.currentTimeMillis() + ".mp4";
        final String thumbFile = "/IMG_" + System.currentTimeMillis() + ".jpg";
        progressCountDown.setVisibility(View.VISIBLE);
        // The thumbnail result is ignored, so the video path is recorded even when the thumbnail
        // fails.
        PRDownloader.download(videoThumb
                , thumbDirectory.getAbsolutePath(), thumbFile)
                .build()
                .start(new OnDownloadListener() {

                    @Override
                    public void onDownloadComplete() {

                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                    }
                });
        // The video request is built first so that every listener is attached before start is
        // called.
        final DownloadRequest downloader = PRDownloader.download(videoUrl
                , videoDirectory.getAbsolutePath(), videoFile).build();
        downloader.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {

            }
        })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // currentBytes is a long, so the multiplication cannot overflow an int;
                        // for example, 2,500,000 of 10,000,000 bytes gives 250,000,000 /
                        // 10,000,000 = 25 percent.
                        int i = (int) ((progress.currentBytes * 100) / progress.totalBytes);
                        tvDownloading.setText("Downloading...");
                        progressCountDown.setProgress(i);
                        tvCountDownDisplay.setText(i + "%");
                    }
                })
                .start(new OnDownloadListener() {


                    @Override
                    public void onDownloadComplete() {
                        // Rebuilds the full paths from the directories and names chosen before the
                        // download began.
                        final File videoFiles = new File(videoDirectory, videoFile);
                        final File thumbFiles = new File(thumbDirectory, thumbFile);
                        // The insert runs on its own thread, off the thread that delivers this
                        // callback; String.valueOf on a File stores its path.
                        new Thread(new Runnable() {
                            public void run() {
                                VideoEntity dataTypeVideo = new VideoEntity();
                                dataTypeVideo.setVideoShareUrl(String.valueOf(videoFiles));
                                dataTypeVideo.setVideoThumbUrl(String.valueOf(thumbFiles));
                                AppDatabase.getInstance(getApplicationContext())
                                        .videoDao().insertVideo(dataTypeVideo);
                            }

                        }).start();
                        if (alertDialog != null) {
                            if (alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }

                        // Both the scanFile call and the broadcast ask the media scanner to index
                        // the new video so it shows up in gallery apps.
                        MediaScannerConnection.scanFile(PasteAndDownloadActivity.this, new String[]{videoFiles.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String s, Uri uri) {
                            }
                        });
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(Uri.fromFile(videoFiles));
                        sendBroadcast(mediaScanIntent);
                        Toast.makeText(PasteAndDownloadActivity.this, "Downloading Completed", Toast.LENGTH_SHORT).show();
                        BaseApp.getInstance().getPrefs().saveVideoLink(etVideoLink.getText().toString());
                        BaseApp.getInstance().getPrefs().clearVideoLink();
                        // The field is cleared so the next download starts from an empty input.
                        etVideoLink.setText("");
                        tvCountDownDisplay.setText("");
                        showDownloading();

                    }

                    @Override
                    public void onError(com.downloader.Error error) {

                        alertDialog.dismiss();
                        Toast.makeText(PasteAndDownloadActivity.this, error.getServerErrorMessage(), Toast.LENGTH_SHORT).show();
                        Toast.makeText(PasteAndDownloadActivity.this, error.getConnectionException().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    public void showAlertDialog() {
        AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle(getString(R.string.please_confirm));
        alert.setMessage(getString(R.string.you_will_be_redirected_togoogle_play_store));
        alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getString(R.string.all_in_one_download_package)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityFromActivity(PasteAndDownloadActivity.this, intent);
                alert.dismiss();
            }
        });

        alert.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alert.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Adds a banner sized to the banner_height dimension to the adViewTop container, makes it
     * visible and loads it; any failure is printed, so a missing container cannot break onCreate.
     */
    public void showBannerAdTop() {
        try {
            MaxAdView adView = new MaxAdView(getString(R.string.fbBanner_pastedownload_top), PasteAndDownloadActivity.this);

            int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

            adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
            ViewGroup adViewContainer = findViewById(R.id.adViewTop);
            adViewContainer.addView(adView);
            adViewContainer.setVisibility(View.VISIBLE);
            adView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showBannerAdTop, but it uses its own ad unit string and places the banner in the
     * layProgress container.
     */
    public void showBannerAds() {
        try {
            MaxAdView adView = new MaxAdView(getString(R.string.fbBanner_pastedownload), PasteAndDownloadActivity.this);

            int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

            adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
            ViewGroup adViewContainer = findViewById(R.id.layProgress);
            adViewContainer.addView(adView);
            adViewContainer.setVisibility(View.VISIBLE);
            adView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the progress dialog and offers two choices; both with-watermark views restart the
     * progress dialog and download, while both no-watermark views only show a toast.
     */
    public void showDownloadOptionsDialog(String videoUrl, String thumbUrl) {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_download_options);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView ivClose = dialog.findViewById(R.id.idIvCloseDialog);
        FrameLayout cvWithWatermark = dialog.findViewById(R.id.idCvWithWatermark);
        FrameLayout cvNoWatermark = dialog.findViewById(R.id.idCvNoWatermark);
        ImageView ivWithWatermark = dialog.findViewById(R.id.idIvWithWatermark);
        ImageView ivNoWatermark = dialog.findViewById(R.id.idIvNoWatermark);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cvWithWatermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Showing alertDialog again before the download starts means the progress views
                // that saveVideoAndMp3 updates are visible.
                alertDialog.show();
                saveVideoAndMp3(videoUrl, thumbUrl, true);
            }
        });
        ivWithWatermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                alertDialog.show();
                saveVideoAndMp3(videoUrl, thumbUrl, true);
            }
        });
        cvNoWatermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(PasteAndDownloadActivity.this, getString(R.string.sorry_no_watermark_video_stay_tuned), Toast.LENGTH_SHORT).show();
            }
        });
        ivNoWatermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(PasteAndDownloadActivity.this, getString(R.string.sorry_no_watermark_video_stay_tuned), Toast.LENGTH_LONG).show();
            }
        });
        dialog.show();
    }

    /**
     * Checks run in order: connectivity, then non-empty text, then hiding the keyboard, then the
     * substring test. Only a link that passes all of them reaches downloadProcessDailog; for
     * example, "abc" without the substring gets "Please Insert Valid Link".
     */
    public void startVideoDownload() {

        if (!NetworkUtils.isOnline(this)) {
            Toast.makeText(this, "Please, Check Your Internet Connection!", Toast.LENGTH_SHORT).show();
        } else if (etVideoLink.getText() == null || etVideoLink.getText().toString().equals("")) {
            Toast.makeText(this, "Please Insert link", Toast.LENGTH_SHORT).show();
        } else {
            try {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String link = etVideoLink.getText().toString();
            if (!(link == null || link.equals(""))) {
                if (link.contains(getString(R.string.contains_string))) {
                    downloadProcessDailog(link);
                } else
                    Toast.makeText(this, "Please Insert Valid Link", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Logs the call and starts the activity only when an intent is given
    public static void startActivityFromContext(Context context, Intent intent) {
        // The marker line is logged before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    // Logs the call and starts the activity only when an intent is given
    private static void startActivityFromActivity(Activity activity, Intent intent) {
        // Uses the Activity's own startActivity, so the new screen opens in this activity's task.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
