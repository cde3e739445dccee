/*
 * Runs as a sticky foreground service: onCreate ensures the notification channel, posts the
 * ongoing notification and registers the clip listener, and onDestroy unregisters it, drops the
 * notification and sends message 200 to the home fragment's handler when one is set. Only the text
 * of the first clip item is examined, split into links by NetworkUtils.extractLinks.
 */
package com.example.videodownloader.tik.service;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.example.videodownloader.tik.activity.PasteAndDownloadActivity;
import com.example.videodownloader.tik.fragment.DownloadLinkFragment;
import com.example.videodownloader.tik.utils.AppInitializer;
import com.example.videodownloader.tik.utils.NetworkUtils;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

import java.util.ArrayList;

/**
 * Auto-save: while running in the foreground it watches the clipboard, and a copied link that
 * holds contains_string opens PasteAndDownloadActivity with it.
 */
public class Clipboard extends Service {
    private static final int NOTIFICATION_ID = 200;
    private ClipboardManager clipboardManager;

    private final ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            ClipData clip = clipboardManager.getPrimaryClip();
            // Clips with no items, or whose first item carries no text, such as a URI or an
            // intent, are ignored, which also keeps a null away from extractLinks.
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                return;
            }
            ArrayList<String> links = NetworkUtils.extractLinks(clip.getItemAt(0).getText().toString());
            for (String link : links) {
                if (link.contains(getString(R.string.contains_string))) {
                    Intent intent = new Intent(Clipboard.this, PasteAndDownloadActivity.class);
                    intent.putExtra("EXTRA-SHARE-URL", link);
                    // NEW_TASK is needed because the activity is started from a service context
                    // rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Returning at the first match means one clip change starts at most one
                    // activity, even when it holds several matching links.
                    return;
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // On Android 8 and later the channel must exist before startForeground, or the foreground
        // notification is rejected.
        AppInitializer.init(this);
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.download_auto))
                .build());
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, which does not matter here because it is never read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops clip changes from reaching a service that is being destroyed.
        clipboardManager.removePrimaryClipChangedListener(clipListener);
        stopForeground(true);
        if (DownloadLinkFragment.handler != null) {
            DownloadLinkFragment.handler.sendEmptyMessage(200);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
