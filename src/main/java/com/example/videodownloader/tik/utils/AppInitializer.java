/*
 * Two notification helpers: init creates the default channel, and checkVersionUpdate asks the Play
 * Core update manager for update info and, when an update is available, posts a notification whose
 * tap opens the app's store page. checkVersionUpdate calls init itself, so it works without an
 * earlier init call.
 */
package com.example.videodownloader.tik.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

public class AppInitializer {
    private static final int UPDATE_NOTIFICATION_ID = 111;

    /**
     * Creates the default notification channel that the push and Clipboard notifications use.
     */
    public static void init(Context context) {
        // Channels exist only from Android 8; before that, NotificationCompat ignores the channel
        // id. Creating a channel whose id already exists makes no second channel, so init can run
        // on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    context.getString(R.string.default_notification_channel_id),
                    context.getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    /**
     * Asks the update manager and, when an update is available, notifies with the store page.
     */
    public static void checkVersionUpdate(final Context context) {
        // Only success is listened for; if the info request fails, nothing happens and no
        // notification is posted.
        AppUpdateManagerFactory.create(context).getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo info) {
                if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
                    return;
                }
                init(context);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                // FLAG_IMMUTABLE is required for PendingIntents from Android 12;
                // FLAG_UPDATE_CURRENT keeps an existing PendingIntent for the same intent and
                // request code 0 and updates it.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                // setAutoCancel removes the notification once tapped, and posting under the fixed
                // UPDATE_NOTIFICATION_ID replaces an earlier update notification instead of adding
                // another.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                        .setSmallIcon(R.drawable.ic_stat_ic_notification)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText("A new version is available. Tap to update.")
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(UPDATE_NOTIFICATION_ID, builder.build());
            }
        });
    }
}
