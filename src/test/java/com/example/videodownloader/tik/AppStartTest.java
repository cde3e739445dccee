/*
 * Robolectric test that resolves the launcher activity through the package manager instead of
 * naming it, runs it through a full start, and checks the home screen: HomeActivity with an action
 * bar, DownloadLinkFragment in the home container, visible bottom navigation, a FirebaseMessaging
 * log ending in "topic All", and no dialog left open.
 */
package com.example.videodownloader.tik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.example.videodownloader.tik.activity.HomeActivity;
import com.example.videodownloader.tik.fragment.DownloadLinkFragment;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does and writes a picture of the first screen to the file named
 * by -Dscreenshot (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsHomeWithFragmentAndNavigation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage finds the manifest's MAIN/LAUNCHER activity; it returns null
        // when none is declared, which would fail the next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // setup creates, starts and resumes the activity and makes its window visible; idling the
        // main looper then runs work posted during start-up before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity instanceof HomeActivity);
        assertNotNull(((AppCompatActivity) activity).getSupportActionBar());
        assertTrue(((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentHomeContain) instanceof DownloadLinkFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navBottomMenu).getVisibility());
        // get(0) reads the first entry logged under that tag, so the check fails if the tag logged
        // nothing or logged something else first.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg.endsWith("topic All"));
        // the ad stand-in reports no fill, which closes the "Please Wait" dialog
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height, so this depends on the
        // window having been laid out; NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory, and its parent folder must
        // already exist.
        File out = new File(System.getProperty("screenshot", "target/screen.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
