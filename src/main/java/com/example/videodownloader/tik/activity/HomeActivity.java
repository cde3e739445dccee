/*
 * Runs the main screen: on creation it subscribes to the "All" messaging topic, starts a Play
 * in-app update check, initializes shared helpers, asks for storage write permission, shows the
 * link-download fragment and hides a bottom sheet. Permission handling is a loop:
 * checkAndRequestPermissions requests what is missing, onRequestPermissionsResult turns any denial
 * into a dialog that re-requests, opens the app's settings screen or finishes, and
 * onActivityResult re-checks when that settings screen returns. The update manager stored by
 * checkInAppUpdate is read again in onResume. On destroy it clears a stored flag, stops the
 * clipboard service and releases the download fragment's static handler.
 */
package com.example.videodownloader.tik.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.videodownloader.tik.fragment.DownloadLinkFragment;
import com.example.videodownloader.tik.service.Clipboard;
import com.example.videodownloader.tik.utils.AppInitializer;
import com.example.videodownloader.tik.utils.BaseApp;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Request code for the runtime permission request; onRequestPermissionsResult ignores results
     * under any other code.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1240;
    /**
     * The settings screen opened from onRequestPermissionsResult returns under this code, and
     * onActivityResult then re-checks permissions.
     */
    private static final int DETAILS_SETTINGS_REQUEST_CODE = 1250;
    /**
     * Request code for the Play update flow; onActivityResult matches it only to log the outcome.
     */
    private static final int UPDATE_REQUEST_CODE = 111;
    /**
     * Behavior attached to the bottom_sheet view in onCreate, where it is collapsed to zero
     * height.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    FrameLayout fragmentHomeContain;
    TextView txt_title;
    BottomNavigationView navBottomMenu;
    /**
     * Holds the last non-null fragment passed to loadFragment; a null argument leaves it
     * unchanged.
     */
    Fragment fragment;
    ImageButton btnRateUs, btn_add, btnShare;
    /**
     * Assigned in checkInAppUpdate and reused by onResume, so onResume depends on that assignment
     * having happened first.
     */
    private AppUpdateManager appUpdateManager;


    /**
     * Queries Play for update info asynchronously; the listeners fire after onCreate returns. An
     * exception while creating the manager or registering listeners is swallowed, so the rest of
     * onCreate still runs.
     */
    private void checkInAppUpdate() {
        try {
            appUpdateManager = AppUpdateManagerFactory.create(this);

            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

            appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {
                    // Starts the flow only when an immediate update is available. The outcome
                    // comes back through onActivityResult under UPDATE_REQUEST_CODE.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    AppUpdateType.IMMEDIATE,
                                    HomeActivity.this,
                                    UPDATE_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            Log.e("Update", e.getMessage());
                        }
                    }
                }
            });
            // A failed info query is only logged and no update flow starts.
            appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.e("Update", e.getMessage());
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Binds the view fields from activity_home; it must run after setContentView and before
     * onCreate attaches listeners to btnRateUs, btnShare and navBottomMenu.
     */
    private void findId() {
        txt_title = findViewById(R.id.txt_title);
        btnRateUs = findViewById(R.id.btnRateUs);
        btn_add = findViewById(R.id.btn_add);
        btnShare = findViewById(R.id.btn_share);
        fragmentHomeContain = findViewById(R.id.fragmentHomeContain);
        navBottomMenu = findViewById(R.id.navBottomMenu);

    }

    /**
     * Returns false for null without touching the container, which lets onNavigationItemSelected
     * pass the result straight back so the item is not marked selected. Otherwise it replaces
     * whatever fragmentHomeContain holds and returns true.
     */
    private boolean loadFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        this.fragment = fragment;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentHomeContain, fragment)
                .commit();
        return true;
    }

    private void rateUs() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Returns true only when every listed permission is already granted; otherwise it requests
     * just the missing ones and returns false, and the answer arrives later in
     * onRequestPermissionsResult. The list holds only WRITE_EXTERNAL_STORAGE, so at most one
     * permission is requested.
     */
    public boolean checkAndRequestPermissions() {
        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,};
        int permissionCount = PERMISSIONS.length;
        List<String> remainingPermissions = new ArrayList<>();
        for (int i = 0; i < permissionCount; i++) {
            String permission = PERMISSIONS[i];
            // Any result other than granted counts as missing.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                remainingPermissions.add(permission);
            }
        }
        if (remainingPermissions.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, remainingPermissions.toArray(new String[remainingPermissions.size()]), PERMISSIONS_REQUEST_CODE);
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the settings screen, the re-check either runs initApp or issues a fresh request,
        // which restarts the dialog cycle in onRequestPermissionsResult.
        if (requestCode == DETAILS_SETTINGS_REQUEST_CODE && checkAndRequestPermissions()) {
            initApp();
        }
        // Each outcome is only logged; no case retries the update or changes the screen.
        if (requestCode == UPDATE_REQUEST_CODE) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Log.e("Update", "Update Success " + resultCode);
                    break;
                case Activity.RESULT_CANCELED:
                    Log.e("Update", "Update flow failed! Result code: " + resultCode);
                    break;
                case ActivityResult.RESULT_IN_APP_UPDATE_FAILED:
                    Log.e("Update", "In App Update Failed! Result code: " + resultCode);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FirebaseMessaging.getInstance().subscribeToTopic("All");
        setContentView(R.layout.activity_home);

        // The update check runs only on API 21 and up; onResume uses the same guard, so it reads
        // appUpdateManager only on devices where this call was made.
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            checkInAppUpdate();
        }
        setSupportActionBar(findViewById(R.id.toolbar));
        // Helpers are initialized with the application context before any view is bound.
        AppInitializer.init(getApplicationContext());
        this.findId();

        // When the permission is missing, initApp waits for the result callbacks instead of
        // running here.
        if (checkAndRequestPermissions()) {
            initApp();
        }

        this.btnRateUs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeActivity.this.rateUs();
            }
        });
        this.btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeActivity.this.shareApp();
            }
        });
        this.navBottomMenu.setOnNavigationItemSelectedListener(this);
        // The download fragment is shown at once, whether or not the permission has been granted
        // yet.
        loadFragment(new DownloadLinkFragment());

        this.mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // Collapsed with a zero peek height keeps the sheet out of view until something expands
        // it.
        this.mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        this.mBottomSheetBehavior.setPeekHeight(0);
        // The callback only logs state changes, and onSlide is empty, so the sheet's behavior
        // depends only on the settings above.
        this.mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            public void onStateChanged(@NonNull View view, int i) {
                switch (i) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        Log.d("TAG", "State Dragging");
                        return;
                    case BottomSheetBehavior.STATE_SETTLING:
                        Log.d("TAG", "State Settling");
                        return;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        Log.d("TAG", "State Expanded");
                        return;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        Log.d("TAG", "State Collapsed");
                        return;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        Log.d("TAG", "State Hidden");
                        return;
                    default:
                        return;
                }
            }

            public void onSlide(@NonNull View view, float v) {
            }
        });

    }

    /**
     * Called once the permission is confirmed, from onCreate, onActivityResult and
     * onRequestPermissionsResult; it has no body, so those calls do nothing more.
     */
    private void initApp() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stores false under "Auto" in the app-wide preferences when the screen is destroyed.
        BaseApp.getInstance().getPrefs().putBoolean("Auto", false);
        stopService(new Intent(this, Clipboard.class));
        // Drops every pending callback and message on the shared static handler, then nulls the
        // field so later checks see no handler.
        if (DownloadLinkFragment.handler != null) {
            DownloadLinkFragment.handler.removeCallbacksAndMessages(null);
            DownloadLinkFragment.handler = null;
        }
    }

    /**
     * The settings and dashboard items start their activities and then fall through to
     * loadFragment(null), which returns false, so the current fragment stays and the item is not
     * marked selected. Home returns true after a fresh DownloadLinkFragment replaces the
     * container; unknown ids also return false.
     */
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigationSetting:
                this.startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.navigation_dashboard:
                this.startActivity(new Intent(this, MyCreationActivity.class));
                break;
            case R.id.navigation_home:
                return this.loadFragment(new DownloadLinkFragment());
        }
        return this.loadFragment(null);
    }

    /**
     * Only PERMISSION_DENIED entries go into the map, keyed by name. The rationale branch keeps
     * looping, while the settings branch returns after showing its dialog. Both dialogs are
     * non-cancelable, so the user has to press one of the two buttons.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Only denied entries are kept; if none are denied, initApp runs.
            Map<String, Integer> perm = new HashMap<>();
            int deniedCount = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    perm.put(permissions[i], grantResults[i]);
                    deniedCount++;
                }
            }
            // An empty grantResults array leaves deniedCount at zero, so that case also reaches
            // initApp.
            if (deniedCount != 0) {
                for (Map.Entry<String, Integer> entry : perm.entrySet()) {
                    String permName = entry.getKey();
                    // The rationale check is true after an ordinary denial and false once the user
                    // has asked not to be asked again, which is why the false case sends the user
                    // to the system settings screen.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permName)) {
                        showDialog("", "This app needs Storage permissions to work wihout any issues and problems.", "Yes, Grant permissions", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                HomeActivity.this.checkAndRequestPermissions();
                            }
                        }, "No, Exit app", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                HomeActivity.this.finish();
                            }
                        }, false);
                    } else {
                        showDialog("", "You have denied some permissions to the app. Please allow all permissions at [Setting] > [Permissions] screen", "Go to Settings", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Result arrives in onActivityResult, which re-checks
                                // permissions.
                                HomeActivity.this.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", HomeActivity.this.getPackageName(), null)), DETAILS_SETTINGS_REQUEST_CODE);
                            }
                        }, "No, Exit app", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                HomeActivity.this.finish();
                            }
                        }, false);
                        return;
                    }
                }
                return;
            }
            initApp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            // Re-enters the flow when an update is already in progress, a state the onCreate check
            // does not act on.
            appUpdateManager
                    .getAppUpdateInfo()
                    .addOnSuccessListener(new
                                OnSuccessListener<AppUpdateInfo>() {

                                    @Override
                                    public void onSuccess(AppUpdateInfo appUpdateInfo) {

                                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                            try {
                                                appUpdateManager.startUpdateFlowForResult(
                                                        appUpdateInfo,
                                                        AppUpdateType.IMMEDIATE,
                                                        HomeActivity.this,
                                                        UPDATE_REQUEST_CODE);
                                            } catch (IntentSender.SendIntentException e) {
                                                Log.e("Update", e.getMessage());
                                            }
                                        }
                                    }
                                });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Pager adapter whose page count comes from the constructor; only position 0 yields a fragment
     * and every other position yields null. destroyItem removes the page's view from the container
     * directly.
     */
    public class TabViewPagerAdp extends FragmentStatePagerAdapter {
        int tabCount;

        public TabViewPagerAdp(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public int getCount() {
            return this.tabCount;
        }

        public Fragment getItem(int i) {
            if (i != 0) {
                return null;
            }
            return new DownloadLinkFragment();
        }
    }

    /**
     * Shares a plain-text recommendation with the app's store link through a chooser; any
     * exception, such as no app to handle the intent, is ignored.
     */
    public void shareApp() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + ("https://play.google.com/store/apps/details?id=" + this.getPackageName()) + "\n\n");
            this.startActivity(Intent.createChooser(i, "Share"));
        } catch (Exception ignored) {
        }

    }

    /**
     * Builds the dialog, shows it right away and returns it to the caller. With isCancelAble
     * false, back presses and outside taps do not close it, so only the two buttons end it.
     */
    public AlertDialog showDialog(String title, String msg, String positiveLabel, DialogInterface.OnClickListener positiveOnClick, String negativeLabel, DialogInterface.OnClickListener negativeOnClick, boolean isCancelAble) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setCancelable(isCancelAble);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveLabel, positiveOnClick);
        builder.setNegativeButton(negativeLabel, negativeOnClick);
        AlertDialog alert = builder.create();
        alert.show();
        return alert;
    }

}
