/*
 * Robolectric tests for the paste-and-download screen, run against a local VideoSiteServer that
 * serves the stub media on the port taken from the api_base_url resource. Each test builds the
 * screen through open, fills the link field and clicks, then checks toasts, dialogs, preferences,
 * the files under Downloads/Video Downloader and rows in MyDataTypeVideo. Downloads finish off the
 * main thread, so await polls in real time while idling the paused main looper. The server is
 * started by the first test and shared by all of them until stopSite.
 */
package com.example.videodownloader.tik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.example.videodownloader.tik.InstalledApps;
import com.example.videodownloader.tik.database.AppDatabase;
import com.example.videodownloader.tik.utils.BaseApp;
import com.sun.net.httpserver.HttpServer;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import videosite.VideoSiteServer;

@RunWith(RobolectricTestRunner.class)
public class PasteAndDownloadTest {
    private static final String LINK = "https://videosite.example/v/1001";
    /**
     * Folder the server serves from; downloaded file sizes are compared with the files in it.
     */
    private static final File MEDIA = new File("stubs/videosite/media");
    private static HttpServer server;
    private ActivityController<PasteAndDownloadActivity> controller;
    private PasteAndDownloadActivity activity;
    private EditText field;

    @Before
    public void startSiteAndScreen() throws Exception {
        // Built without setup only so the api_base_url resource can be read; open replaces this
        // controller.
        controller = Robolectric.buildActivity(PasteAndDownloadActivity.class);
        if (server == null) {
            // The port comes from the configured API base URL, so the app's requests reach this
            // server.
            server = VideoSiteServer.start(Uri.parse(controller.get().getString(R.string.api_base_url)).getPort(), MEDIA);
        }
    }

    @AfterClass
    public static void stopSite() {
        server.stop(0);
    }

    private void open(Intent intent) {
        // setup takes the activity through create, start and resume, so the views exist before
        // they are looked up.
        controller = Robolectric.buildActivity(PasteAndDownloadActivity.class, intent).setup();
        activity = controller.get();
        field = activity.findViewById(R.id.etVideoLink);
        // One second of looper time lets work posted or delayed during startup run before the test
        // acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void copy(String text) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * Polls every 20 ms for up to 20 seconds of wall time, idling the main looper each round so
     * callbacks posted by background work run; a timeout fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static File[] files(String dir) {
        // Lists only regular files, so the .thumb subfolder never counts as a video; a missing
        // folder gives an empty array instead of null.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Video Downloader/" + dir).listFiles(File::isFile);
        return files == null ? new File[0] : files;
    }

    private void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pasteTakesTheClipboardLinkAndResumeSkipsTheLastDownloaded() {
        open(null);
        // A clip without a link from the video site leaves the field empty.
        copy("unrelated https://other.example/x");
        activity.findViewById(R.id.imgBtnPaste).performClick();
        assertEquals("", field.getText().toString());
        // Only the first matching link is taken, without the words around it or the second link.
        copy("watch " + LINK + " now https://videosite.example/v/2");
        activity.findViewById(R.id.imgBtnPaste).performClick();
        assertEquals(LINK, field.getText().toString());

        // On resume the screen fills the field from the clipboard again while the clip differs
        // from the saved last link.
        field.setText("");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LINK, field.getText().toString());

        field.setText("");
        // Once the link is saved as the last downloaded one, resume skips it and the field stays
        // empty.
        BaseApp.getInstance().getPrefs().saveVideoLink(LINK);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", field.getText().toString());
    }

    @Test
    public void downloadChecksNetworkEmptyFieldAndLinkFirst() {
        open(null);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the connection check fires first, even though the field holds a
        // valid link.
        shadowOf(cm).setActiveNetworkInfo(null);
        field.setText(LINK);
        activity.findViewById(R.id.btnVideoDownload).performClick();
        assertEquals("Please, Check Your Internet Connection!", ShadowToast.getTextOfLatestToast());
        // Restores the network, so the next checks reach the empty-field and link checks.
        shadowOf(cm).setActiveNetworkInfo(network);

        // A fresh screen starts with an empty field.
        open(null);
        activity.findViewById(R.id.btnVideoDownload).performClick();
        assertEquals("Please Insert link", ShadowToast.getTextOfLatestToast());
        // A link from another host fails the link check before any progress dialog is shown.
        field.setText("https://other.example/v/1001");
        activity.findViewById(R.id.btnVideoDownload).performClick();
        assertEquals("Please Insert Valid Link", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.alertDialog.isShowing());
    }

    @Test
    public void downloadSavesVideoThumbnailAndRowThenOffersView() throws Exception {
        open(null);
        field.setText(LINK);
        // The toast can come before the thumbnail is written, so the two are awaited separately.
        activity.findViewById(R.id.btnVideoDownload).performClick();
        awaitToast("Downloading Completed");
        await(() -> files("Videos/.thumb").length == 1);

        File[] videos = files("Videos");
        assertEquals(1, videos.length);
        // Equal byte lengths show that the whole served file was written.
        assertEquals(new File(MEDIA, "1001.mp4").length(), videos[0].length());
        assertEquals(new File(MEDIA, "1001.jpg").length(), files("Videos/.thumb")[0].length());
        // The row is written on another thread, so the query is polled; its video_share_url holds
        // the saved video's absolute path.
        await(() -> {
            try (Cursor rows = AppDatabase.getInstance(activity).getOpenHelper().getReadableDatabase()
                    .query("SELECT id FROM MyDataTypeVideo WHERE video_share_url = ?", new Object[]{videos[0].getAbsolutePath()})) {
                return rows.moveToFirst();
            }
        });
        assertFalse(activity.alertDialog.isShowing());
        assertEquals("", field.getText().toString());
        // After success the field is cleared and the link saved as the last link, which the resume
        // check then skips.
        assertEquals(LINK, BaseApp.getInstance().getPrefs().getLastLink());
        // The progress bar is left at 100 once the download completes.
        assertEquals(100, ((ProgressBar) activity.alertDialog.findViewById(R.id.progressCountDown)).getProgress());

        // A dialog is left showing after the download; it is closed before the snackbar action is
        // clicked, which opens MyCreationActivity.
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.dismiss();
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownVideoAndPageWithoutEntitiesDismissAndToast() throws Exception {
        // Appends each round's video count as a digit, so "00" means neither failing link left a
        // file.
        String failed = "";
        // The first link asks for a video the server does not have, the second for a page without
        // the expected entities.
        for (String link : new String[]{"https://videosite.example/v/9999", "https://videosite.example/"}) {
            open(null);
            // Resets toasts so a toast from the previous round cannot satisfy the wait.
            ShadowToast.reset();
            field.setText(link);
            activity.findViewById(R.id.btnVideoDownload).performClick();
            // The progress dialog shows as soon as the request starts and is dismissed when it
            // fails.
            assertTrue(activity.alertDialog.isShowing());
            awaitToast(activity.getString(R.string.something_went_wrong_pls_try_later));
            assertFalse(activity.alertDialog.isShowing());
            failed += files("Videos").length;
        }
        assertEquals("00", failed);
    }

    @Test
    public void downloadOptionsDialogDownloadsWithWatermarkOnly() throws Exception {
        open(null);
        // Direct media URLs for video 1001 and its thumbnail on the local server.
        String media = activity.getString(R.string.api_base_url) + "media/1001";
        activity.showDownloadOptionsDialog(media + ".mp4", media + ".jpg");
        Dialog options = ShadowDialog.getLatestDialog();
        // The no-watermark option only shows a toast; the with-watermark option closes the options
        // and runs the normal download.
        options.findViewById(R.id.idCvNoWatermark).performClick();
        assertEquals(activity.getString(R.string.sorry_no_watermark_video_stay_tuned), ShadowToast.getTextOfLatestToast());
        options.findViewById(R.id.idCvWithWatermark).performClick();
        assertFalse(options.isShowing());
        assertTrue(activity.alertDialog.isShowing());
        awaitToast("Downloading Completed");
        assertEquals(1, files("Videos").length);
    }

    @Test
    public void allInOneOpenAppAndSharedLinks() {
        open(null);
        Button allInOne = activity.findViewById(R.id.idOpenAllInOne);
        // Package of the other app, which decides the button text and the store link.
        String other = activity.getString(R.string.all_in_one_download_package);
        // The app is not installed yet, so the button offers to install it.
        assertEquals(activity.getString(R.string.install_all_in_one_downloader), allInOne.getText().toString());
        allInOne.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming opens the store details page for that package; idling runs the work the click
        // posts.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + other, shadowOf(activity).getNextStartedActivity().getDataString());

        // This button targets another app that is not installed here, so it only shows a toast.
        activity.findViewById(R.id.btnOpen).performClick();
        assertEquals(activity.getString(R.string.open_app_name) + " is not installed.", ShadowToast.getTextOfLatestToast());

        // Installing the other app with a launcher activity and resuming switches the button to
        // open it, and a click starts that exact component.
        ComponentName main = InstalledApps.install(activity.getPackageManager(), other, true);
        controller.pause().resume();
        assertEquals(activity.getString(R.string.open_all_in_one_downloader), allInOne.getText().toString());
        allInOne.performClick();
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());

        String shared = "Look at this " + LINK + " wow";
        // On first creation the shared text goes into the field unchanged, while onNewIntent takes
        // only the link out of it.
        open(new Intent().putExtra("EXTRA-SHARE-URL", shared));
        assertEquals(shared, field.getText().toString());
        controller.newIntent(new Intent().putExtra("EXTRA-SHARE-URL", shared));
        assertEquals(LINK, field.getText().toString());
    }
}
