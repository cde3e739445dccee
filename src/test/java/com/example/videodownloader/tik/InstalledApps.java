/*
 * Registers a fake installed app in Robolectric's shadow package manager, with the given enabled
 * flag on its application info. It adds an activity named after the package plus ".Main" and gives
 * it a MAIN/LAUNCHER intent filter, so launch-intent lookups for that package resolve to it.
 */
package com.example.videodownloader.tik;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Installs another app, with a launcher activity, into Robolectric's package manager.
 */
public class InstalledApps {

    /**
     * Returns the launcher component, which tests compare with the component of the next started
     * activity.
     */
    public static ComponentName install(PackageManager pm, String pkg, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.enabled = enabled;
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this filter, the activity exists but no launcher query would find it.
        shadowOf(pm).addIntentFilterForActivity(main, filter);
        return main;
    }
}
