/*
 * Robolectric tests of HomeActivity: bottom navigation and the settings screen, the rate and share
 * buttons, the storage-permission denial paths and the in-app update flow. Each test builds its
 * own activity through start() and reads side effects from Robolectric shadows: the queue of
 * started activities, the last permission request and the latest dialog. The update manager comes
 * from ShadowAppUpdateManagerFactory, whose static manager is set before any activity is created.
 */
package com.example.videodownloader.tik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.example.videodownloader.tik.activity.HomeActivity;
import com.example.videodownloader.tik.activity.MyCreationActivity;
import com.example.videodownloader.tik.activity.SettingActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shadow only takes effect because the appupdate package is listed as instrumented, which lets
 * Robolectric put ShadowAppUpdateManagerFactory in place of the real factory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppUpdateManagerFactory.class, instrumentedPackages = "com.google.android.play.core.appupdate")
public class HomeActivityTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Each call creates a new activity; the idle lets work posted during start-up run before the
     * caller looks.
     */
    private HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idling after the click runs whatever the button's handler posted, such as a new permission
     * request or a follow-up dialog.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The factory's manager is static and outlives each test, so before every test it is reset to
     * a fake with no update available.
     */
    @Before
    public void noUpdate() {
        ShadowAppUpdateManagerFactory.manager = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void bottomNavigationReloadsHomeAndOpensScreens() {
        HomeActivity activity = start();
        BottomNavigationView nav = activity.findViewById(R.id.navBottomMenu);
        Object home = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentHomeContain);
        // Reselecting home replaces the fragment, so the container then holds a different
        // instance.
        nav.setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(home, activity.getSupportFragmentManager().findFragmentById(R.id.fragmentHomeContain));

        nav.setSelectedItemId(R.id.navigation_dashboard);
        // getNextStartedActivity removes the intent it returns, so each check reads the next one
        // in order.
        assertEquals(MyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        nav.setSelectedItemId(R.id.navigationSetting);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        // The settings screen is built from the same intent the navigation started.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.tvPrivacyPolicy).performClick();
        assertEquals(setting.getString(R.string.privacyPolicy), shadowOf(setting).getNextStartedActivity().getDataString());
        setting.findViewById(R.id.btn_back).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void rateUsOpensStoreOrWebAndShareOffersTheStoreLink() {
        HomeActivity activity = start();
        String pkg = activity.getPackageName();
        activity.findViewById(R.id.btnRateUs).performClick();
        // checkActivities is off by default, so the store URI is recorded as started even though
        // nothing resolves it.
        assertEquals("market://details?id=" + pkg, shadowOf(activity).getNextStartedActivity().getDataString());

        // no store app: only a browser takes the link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=" + pkg;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for exactly the web store URL, so only that intent resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        activity.findViewById(R.id.btnRateUs).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());

        // Turned off again so the chooser intent, which nothing is registered for, can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT, and that intent's text must
        // hold the web store URL.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(web));
    }

    @Test
    public void storagePermissionDenialShowsRationaleOrSettings() {
        HomeActivity activity = start();
        // Starting the activity requests storage permission with request code 1240.
        assertEquals(1240, shadowOf(activity).getLastRequestedPermission().requestCode);

        // denied with a rationale: asks again, or exits
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        // A grant result of -1 is PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(1240, new String[]{STORAGE}, new int[]{-1});
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yes, Grant permissions", rationale.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Object asked = shadowOf(activity).getLastRequestedPermission();
        click(rationale, DialogInterface.BUTTON_POSITIVE);
        // Each request is a new object, so a different one proves the positive button asked again.
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        activity.onRequestPermissionsResult(1240, new String[]{STORAGE}, new int[]{-1});
        // The second denial shows the dialog again, and its negative button finishes the activity.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        // denied for good: the app's details settings, and coming back checks again
        activity = start();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        activity.onRequestPermissionsResult(1240, new String[]{STORAGE}, new int[]{-1});
        while (shadowOf(activity).getNextStartedActivityForResult() != null) ;
        // The preceding loop drained the startActivityForResult intents queued so far, so the next
        // one read after this click is the one the positive button starts.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1250, settings.requestCode);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());
        asked = shadowOf(activity).getLastRequestedPermission();
        // Coming back from settings, even with a cancelled result, must request the permission
        // once more.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void inAppUpdateStartsFlowOnlyWhenTheStoreOffersOne() {
        // Granting storage up front keeps the permission flow out of the update checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        final List<Integer> flows = new ArrayList<>();
        // Records the request code of every update flow started, while keeping the fake's own
        // behavior.
        FakeAppUpdateManager store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
                flows.add(requestCode);
                return super.startUpdateFlowForResult(info, type, activity, requestCode);
            }
        };
        ShadowAppUpdateManagerFactory.manager = store;
        start();
        // With no update offered, no flow starts.
        assertTrue(flows.isEmpty());

        store.setUpdateAvailable(2);
        HomeActivity activity = start();
        // An available update starts exactly one flow, with request code 111, and the fake shows
        // it as the immediate kind.
        assertEquals(Arrays.asList(111), flows);
        assertTrue(store.isImmediateFlowVisible());
        shadowOf(activity).callOnActivityResult(111, Activity.RESULT_OK, null);
        // An OK result for request 111 is logged under the Update tag.
        assertTrue(ShadowLog.getLogsForTag("Update").get(0).msg.startsWith("Update Success"));

        // an update in progress is started again on resume
        store.userAcceptsUpdate();
        store.downloadStarts();
        start();
        // The new activity checks again, so the list now holds two entries, both 111.
        assertEquals(Arrays.asList(111, 111), flows);
    }
}
