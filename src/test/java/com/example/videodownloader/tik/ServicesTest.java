/*
 * Robolectric tests for the app's background pieces: notification channel setup at init, the
 * clipboard-watching foreground service, the push-message service, and Gson parsing of an ad item.
 * Each test runs with the shadow factory, which returns the FakeAppUpdateManager reset before each
 * test, so update checks see no update unless a test sets one. Notifications, started activities
 * and logs are read back through Robolectric shadows of the shared application.
 */
package com.example.videodownloader.tik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.example.videodownloader.tik.activity.PasteAndDownloadActivity;
import com.example.videodownloader.tik.apitiktok.admanager_response.Type3Item;
import com.example.videodownloader.tik.fcm.MyFirebaseMessagingService;
import com.example.videodownloader.tik.fragment.DownloadLinkFragment;
import com.example.videodownloader.tik.service.Clipboard;
import com.example.videodownloader.tik.utils.AppInitializer;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppUpdateManagerFactory.class, instrumentedPackages = "com.google.android.play.core.appupdate")
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Channel id that init and both services are expected to post under; the notification
     * assertions compare against it.
     */
    private final String channel = app.getString(R.string.default_notification_channel_id);

    @Before
    public void noUpdate() {
        // A fresh fake per test keeps one test's setUpdateAvailable from leaking into the next,
        // because the shadow returns whatever this static holds.
        ShadowAppUpdateManagerFactory.manager = new FakeAppUpdateManager(app);
    }

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * Builds a map from alternating key and value arguments, so data("title", "Hello") gives
     * {title=Hello}; an odd count fails with an index error on the missing value.
     */
    private static Map<String, String> data(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        return data;
    }

    @Test
    public void initCreatesTheDefaultChannel() {
        // Checked first, so the later assertion shows that init itself created the channel.
        assertNull(notifications.getNotificationChannel(channel));
        AppInitializer.init(app);
        assertNotNull(notifications.getNotificationChannel(channel));
    }

    @Test
    public void clipboardServiceOpensCopiedLinksUntilStopped() {
        // create followed by startCommand runs the lifecycle through onStartCommand, where the
        // service must go foreground on the default channel.
        ServiceController<Clipboard> controller = Robolectric.buildService(Clipboard.class).create().startCommand(0, 1);
        Notification foreground = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals(channel, foreground.getChannelId());

        // A clip whose only link is from another host must not start any activity.
        copy("nothing to see https://other.example/v/1");
        assertNull(shadowOf(app).getNextStartedActivity());
        String link = "https://videosite.example/v/1001";
        // Only the recognised link is passed on, stripped of the surrounding words, in the
        // EXTRA-SHARE-URL extra.
        copy("look " + link);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PasteAndDownloadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(link, opened.getStringExtra("EXTRA-SHARE-URL"));

        List<Integer> messages = new ArrayList<>();
        // Swaps the fragment's static handler for one on the main looper that records message
        // codes, so the test can see what the service sends when it is destroyed.
        DownloadLinkFragment.handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));
        controller.destroy();
        // Posted messages reach the handler only once the paused main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, (int) messages.get(0));
        // After destroy the clip listener is gone, so the same valid link opens nothing.
        copy("look " + link);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Clears the static so the recording handler does not outlive this test.
        DownloadLinkFragment.handler = null;
    }

    @Test
    public void pushMessagesNotifyOpenUrlsAndCheckForUpdates() {
        AppInitializer.init(app);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A URL action with no notification payload builds the notification from the data map: the
        // title from "title", and a content intent whose data is the "url" value.
        service.onMessageReceived(new RemoteMessage("sender", data("title", "Hello", "body", "New videos", "action", "URL", "url", "https://www.example.com/news"), null));
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(channel, posted.getChannelId());
        assertEquals("Hello", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("https://www.example.com/news", shadowOf(posted.contentIntent).getSavedIntent().getDataString());

        // A CONFIG action and a VersionUpdate with no update available must post nothing, so the
        // count stays at one.
        service.onMessageReceived(new RemoteMessage("sender", data("title", "Config", "action", "CONFIG"), new RemoteMessage.Notification("t", "b")));
        service.onMessageReceived(new RemoteMessage("sender", data("action", "URL", "subaction", "VersionUpdate", "url", "https://www.example.com"), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).size());

        // The fake now reports an update with version code 2, so the same VersionUpdate message
        // posts a second notification, under id 111, that opens the store details page for this
        // package.
        ShadowAppUpdateManagerFactory.manager.setUpdateAvailable(2);
        service.onMessageReceived(new RemoteMessage("sender", data("action", "URL", "subaction", "VersionUpdate", "url", "https://www.example.com"), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(notifications).size());
        Notification update = shadowOf(notifications).getNotification(111);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(update.contentIntent).getSavedIntent().getDataString());

        // A new token is only written to the log under the NEW_TOKEN tag.
        service.onNewToken("token-1");
        assertEquals("token-1", ShadowLog.getLogsForTag("NEW_TOKEN").get(0).msg);
    }

    @Test
    public void type3ItemIsReadThroughGsonAndPrinted() {
        // Keys missing from the JSON stay null and print as 'null', and the numeric id and
        // data_deleted print as their plain values.
        Type3Item item = new Gson().fromJson("{\"app_name\":\"Other\",\"id\":7,\"playstore_link\":\"market://x\",\"data_deleted\":1}", Type3Item.class);
        assertEquals("Type3Item{app_name = 'Other',appstore_link = 'null',playstore_link = 'market://x',id = '7',"
                + "app_icon_image_path = 'null',version = 'null',platform = 'null',data_deleted = '1'}", item.toString());
    }
}
