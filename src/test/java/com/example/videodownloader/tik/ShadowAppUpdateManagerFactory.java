package com.example.videodownloader.tik;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Hands the app Play Core's FakeAppUpdateManager, set per test, in place of the store's client. */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {
    public static FakeAppUpdateManager manager;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        return manager;
    }
}
