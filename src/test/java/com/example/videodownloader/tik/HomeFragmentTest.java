/*
 * Robolectric tests of the home fragment inside HomeActivity: the buttons that open the paste
 * screen or another app, the auto-save switch and its handler message, the not-working dialog and
 * the bottom sheet. Field initializers create and set up a HomeActivity and drain the main looper,
 * and JUnit builds a new test object for each test method, so every test gets its own activity.
 */
package com.example.videodownloader.tik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.example.videodownloader.tik.activity.HomeActivity;
import com.example.videodownloader.tik.activity.PasteAndDownloadActivity;
import com.example.videodownloader.tik.fragment.BottomSheetFragment;
import com.example.videodownloader.tik.fragment.DownloadLinkFragment;
import com.example.videodownloader.tik.service.Clipboard;
import com.example.videodownloader.tik.utils.BaseApp;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    private final HomeActivity activity = controller.get();

    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fragment is looked up by its container id each time, not kept, so a replaced fragment is
     * picked up.
     */
    private DownloadLinkFragment fragment() {
        return (DownloadLinkFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentHomeContain);
    }

    private String nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents are identified by class name; intents aimed only at a package, with no
        // component, by that package.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getPackage();
    }

    @Test
    public void cardAndDownloadImageOpenThePasteScreen() {
        activity.findViewById(R.id.cardLinkDownload).performClick();
        assertEquals(PasteAndDownloadActivity.class.getName(), nextStarted());
        activity.findViewById(R.id.imgDownload).performClick();
        assertEquals(PasteAndDownloadActivity.class.getName(), nextStarted());
    }

    @Test
    public void openAppLaunchesTheConfiguredAppOrToasts() {
        String name = activity.getString(R.string.open_app_name);
        String pkg = activity.getString(R.string.open_app_package_name);
        activity.findViewById(R.id.btnOpenRikRok).performClick();
        assertEquals(name + " is not installed.", ShadowToast.getTextOfLatestToast());

        // The package goes through three states: absent, then present but disabled, then enabled
        // with a main activity. These give the two toasts and then a launch of the main activity
        // that install returns.
        InstalledApps.install(activity.getPackageManager(), pkg, false);
        activity.findViewById(R.id.btnOpenRikRok).performClick();
        assertEquals(name + " is not enabled.", ShadowToast.getTextOfLatestToast());

        ComponentName main = InstalledApps.install(activity.getPackageManager(), pkg, true);
        activity.findViewById(R.id.btnOpenRikRok).performClick();
        assertEquals(main.getClassName(), nextStarted());
    }

    @Test
    public void autoSaveIsNotSupportedFromApi29AndMessage200AppliesTheFlag() {
        SwitchCompat autoSave = activity.findViewById(R.id.switchAutoSave);
        // In this test environment the auto-save row is hidden, and switching it on is undone with
        // a toast.
        assertEquals(View.GONE, activity.findViewById(R.id.idLlSwitchLayout).getVisibility());
        autoSave.setChecked(true);
        assertFalse(autoSave.isChecked());
        assertEquals(activity.getString(R.string.feature_not_supported_after_a10), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Message 200 with the Auto flag set ends the same way; the toasts were reset first, so
        // the check cannot pass on the earlier toast.
        BaseApp.getInstance().getPrefs().putBoolean("Auto", true);
        DownloadLinkFragment.handler.sendEmptyMessage(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.feature_not_supported_after_a10), ShadowToast.getTextOfLatestToast());

        // leaving the home screen clears the flag and stops the service
        controller.pause().stop().destroy();
        // Destroying the activity is what clears Auto, requests Clipboard's stop and sets the
        // static handler to null, which is why these checks come last.
        assertFalse(BaseApp.getInstance().getPrefs().getBoolean("Auto"));
        assertEquals(Clipboard.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertNull(DownloadLinkFragment.handler);
    }

    @Test
    public void notWorkingDialogOkOpensThePasteScreen() {
        // dialogNotWorking is called directly, and its Ok button must both dismiss the dialog and
        // open the paste screen.
        fragment().dialogNotWorking();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.Ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(PasteAndDownloadActivity.class.getName(), nextStarted());
    }

    @Test
    public void bottomSheetDismissesItselfWhenHidden() {
        BottomSheetFragment sheet = new BottomSheetFragment();
        // show commits its fragment transaction asynchronously, so the looper is idled before the
        // dialog is read.
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetBehavior<?> behavior = ((BottomSheetDialog) sheet.getDialog()).getBehavior();
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // idleFor advances the looper clock two seconds so delayed work from the hide can run;
        // afterwards no fragment is left under the tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("sheet");
        assertNull(shown);
    }
}
