/*
 * A home-screen fragment that opens the paste-and-download screen, launches an external app by
 * package name, toggles an auto-save clipboard service and shows native and interstitial ads.
 * onCreateView binds the views, wires the listeners, installs the static handler and starts both
 * ad loads, and onDestroy tears those down again. The auto-save state lives in the shared
 * preference key "Auto": the switch writes it, and message 200 on the handler reads it back to
 * resync the switch. On Android 10 and later the switch is hidden and refuses to turn on.
 */
package com.example.videodownloader.tik.fragment;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.example.videodownloader.tik.activity.PasteAndDownloadActivity;
import com.example.videodownloader.tik.service.Clipboard;
import com.example.videodownloader.tik.utils.BaseApp;
import com.safedk.android.utils.Logger;
import com.takatakvideodownloader.videodownloaderfortakatak.R;

import java.util.List;

public class DownloadLinkFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static so it can be reached without a reference to the fragment. It is assigned in
     * onCreateView and nulled in onDestroy, so it is null before the first view is created and
     * after teardown. A newer instance of this fragment replaces it.
     */
    public static Handler handler;
    CardView cardLinkDownload;
    ImageView btnOpenRikRok;
    SwitchCompat switchAutoSave;
    LinearLayout idLlSwitchLayout;
    TextView idTvInstructionSwitch;
    MaxAd nativeAd;
    private ProgressDialog progressDialog_start;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private FrameLayout nativeAdLayout;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxInterstitialAd interstitialAd;

    public DownloadLinkFragment() {
        // Required empty public constructor
    }


    /**
     * The package counts as installed when getApplicationInfo succeeds; a NameNotFoundException is
     * the not-installed signal.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns the enabled flag from the package's ApplicationInfo. A missing package is printed
     * and reported as false, the same as a disabled one.
     */
    private static boolean isAppEnabled(Context context, String packageName) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (ai != null) {
                return ai.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Loads one native ad into nativeAdLayout, so that field must already be assigned;
     * onCreateView does this just before calling here. Any exception while building or starting
     * the loader is only logged.
     */
    private void nativeBanner() {
        try {
            nativeAdLoader = new MaxNativeAdLoader(getString(R.string.fbNative_homescreen), getActivity());
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                    // Clean up any pre-existing native ad to prevent memory leaks.
                    if (nativeAd != null) {
                        nativeAdLoader.destroy(nativeAd);
                    }
                    // Keeping the ad in nativeAd lets the next load and onDestroy release it
                    // through the same loader.
                    nativeAd = ad;
                    // Clearing the container first keeps a single ad view on screen even if this
                    // callback fires more than once.
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(nativeAdView);
                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    Log.e("NativeAd", error.getMessage());
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    Log.e("NativeAd", ad.getNetworkName());
                }
            });
            nativeAdLoader.loadAd();
        } catch (Exception ex) {
            Log.e("NativeAd", ex.getMessage());
        }
    }

    /**
     * Checks installation first and enabled state second, and shows a short toast naming appName
     * for whichever check fails. Only when both pass is the package's launch intent started.
     */
    public static void openApp(Context context, String appName, String packageName) {

        if (isAppInstalled(context, packageName)) {
            if (isAppEnabled(context, packageName)) {
                // getLaunchIntentForPackage can return null for a package with no launcher
                // activity. In that case startContextActivity returns without doing anything, so
                // the tap has no visible effect.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                startContextActivity(context, intent);

            } else {
                Toast.makeText(context, appName + " is not enabled.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, appName + " is not installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the intent from the given context and returns silently when the intent is null.
     */
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }


        context.startActivity(intent);
    }

    private void switchHandler() {
        // The handler binds to the looper of the calling thread, which is the main thread when
        // reached from onCreateView. Its callback therefore runs where the switch's view state may
        // be changed.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 200 resyncs the switch with the stored "Auto" flag, and when the flag is
                // off it also runs audoDownloadStop. Other message codes are ignored. Returning
                // false lets the Handler's own handleMessage see every message as well.
                switch (msg.what) {
                    case 200:
                        if (BaseApp.getInstance().getPrefs().getBoolean("Auto")) {
                            // setChecked fires the switch listener when the state actually
                            // changes. Turning it on here therefore also starts the Clipboard
                            // service and rewrites "Auto"; on Android 10 and later the listener
                            // flips it straight back off.
                            switchAutoSave.setChecked(true);
                        } else {
                            switchAutoSave.setChecked(false);
                            audoDownloadStop();
                        }
                        break;

                }
                return false;
            }
        });
    }

    /**
     * Walks the running app processes and asks the system to kill the background processes of
     * every package hosted by each selected process. Any exception, including a null activity once
     * the fragment is detached, is caught and printed.
     */
    public void audoDownloadStop() {
        try {

            ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> l = am
                    .getRunningAppProcesses();
            if (l != null) {

                for (int i = 0; i < l.size(); i++) {
                    String[] pkgList = l.get(i).pkgList;
                    String processName = l.get(i).processName;
                    // com.sec processes are left alone; the rest is killed when of low importance or from google
                    if (!processName.startsWith("com.sec")
                            && (l.get(i).importance > 150 || processName.contains("google"))) {
                        // Every package in the process list is passed, because one process can
                        // carry several packages. For example, importance 200 in a process whose
                        // name does not start with com.sec selects it, while importance 100
                        // selects it only when its name contains google.
                        for (String packageName : pkgList) {
                            am.killBackgroundProcesses(packageName);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable alert from lay_alert whose Ok button is the only way out. Tapping Ok
     * dismisses the dialog and opens the paste-and-download screen.
     */
    public void dialogNotWorking() {
        // custom dialog
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.lay_alert);
        dialog.setCancelable(false);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView Ok = dialog.findViewById(R.id.Ok);

        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
                startActivity(new Intent(getActivity(), PasteAndDownloadActivity.class));
            }
        });
        dialog.show();
    }

    /**
     * Shows the wait dialog, then builds and loads a fresh interstitial that is shown as soon as
     * it loads. Each listener callback and the catch block close the wait dialog if it is still
     * up, so any outcome of the ad removes it.
     */
    void fbFullScreenStart() {
        showPleaseWait();
        try {
            // The one made for the previous view is released first.
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            interstitialAd = new MaxInterstitialAd(getString(R.string.fbInterstitial_first), getActivity());
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(final MaxAd maxAd) {
                    if (progressDialog_start != null && progressDialog_start.isShowing()) {
                        progressDialog_start.dismiss();
                    }
                    // If isReady is false, the loaded ad is never shown, and the wait dialog has
                    // already been closed just above.
                    if (interstitialAd.isReady()) {
                        interstitialAd.showAd();
                    }
                }

                @Override
                public void onAdDisplayed(final MaxAd maxAd) {
                    if (progressDialog_start != null && progressDialog_start.isShowing()) {
                        progressDialog_start.dismiss();
                    }
                }

                @Override
                public void onAdHidden(final MaxAd maxAd) {
                    if (progressDialog_start != null && progressDialog_start.isShowing()) {
                        progressDialog_start.dismiss();
                    }
                }

                @Override
                public void onAdClicked(final MaxAd maxAd) {
                    if (progressDialog_start != null && progressDialog_start.isShowing()) {
                        progressDialog_start.dismiss();
                    }
                }

                @Override
                public void onAdLoadFailed(final String s, final MaxError maxError) {
                    if (progressDialog_start != null && progressDialog_start.isShowing()) {
                        progressDialog_start.dismiss();
                    }
                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                    if (progressDialog_start != null && progressDialog_start.isShowing()) {
                        progressDialog_start.dismiss();
                    }
                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {
            if (progressDialog_start != null && progressDialog_start.isShowing()) {
                progressDialog_start.dismiss();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_video_download, container, false);

        cardLinkDownload = view.findViewById(R.id.cardLinkDownload);
        btnOpenRikRok = view.findViewById(R.id.btnOpenRikRok);
        switchAutoSave = view.findViewById(R.id.switchAutoSave);
        idLlSwitchLayout = view.findViewById(R.id.idLlSwitchLayout);
        idTvInstructionSwitch = view.findViewById(R.id.idTvInstructionSwitch);
        // Recreated on every view creation, so the static field always points at the newest view's
        // switch.
        switchHandler();
        cardLinkDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
                startActivity(new Intent(getActivity(), PasteAndDownloadActivity.class));
            }
        });
        ImageView imgDownload = view.findViewById(R.id.imgDownload);
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
                startActivity(new Intent(getActivity(), PasteAndDownloadActivity.class));
            }
        });
        btnOpenRikRok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app name only feeds the toast text; the package name decides what is
                // launched.
                openApp(getActivity(), getString(R.string.open_app_name), getString(R.string.open_app_package_name));
            }
        });
        // On Android 10 and later the auto-save controls are hidden. The listener below still
        // rejects turning the switch on there, which covers programmatic setChecked(true) calls
        // such as the one from message 200.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            idLlSwitchLayout.setVisibility(View.GONE);
            switchAutoSave.setVisibility(View.GONE);
            idTvInstructionSwitch.setVisibility(View.GONE);
        } else {

            idLlSwitchLayout.setVisibility(View.VISIBLE);
            switchAutoSave.setVisibility(View.VISIBLE);
            idTvInstructionSwitch.setVisibility(View.VISIBLE);
        }
        // Set before the listener is attached, so this reset starts no service and writes no
        // preference. The stored "Auto" flag is only reflected once message 200 arrives.
        switchAutoSave.setChecked(false);
        switchAutoSave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For example, on Android 10 a check event shows the toast and calls
                // setChecked(false). That call re-enters this listener with isChecked false, which
                // clears "Auto", stops the service and runs the process cleanup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isChecked) {

                    Toast.makeText(getActivity(), R.string.feature_not_supported_after_a10, Toast.LENGTH_SHORT).show();
                    switchAutoSave.setChecked(false);

                } else {

                    if (isChecked) {

                        // From Android 8.0, starting a normal service from the background is
                        // restricted, so startForegroundService is used. The Clipboard service
                        // must then promote itself to the foreground shortly after it starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            getContext().startForegroundService(new Intent(getActivity(), Clipboard.class));
                        } else {
                            getContext().startService(new Intent(getActivity(), Clipboard.class));
                        }

                        // Written so that later resyncs through message 200 keep the switch on.
                        BaseApp.getInstance().getPrefs().putBoolean("Auto", true);

                        System.out.println("Service is started in togglr button");

                        Toast.makeText(getActivity(),
                                getString(R.string.download_auto),
                                Toast.LENGTH_SHORT).show();
                    } else {

                        // Turning off clears the flag first, then stops the service and runs the
                        // process cleanup.
                        BaseApp.getInstance().getPrefs().putBoolean("Auto", false);
                        getContext().stopService(new Intent(getActivity(), Clipboard.class));
                        audoDownloadStop();

                        System.out.println("Service is stopped in togglr button");

                        Toast.makeText(getActivity(), getString(R.string.auto_download_stopped),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Looked up before nativeBanner, whose load callback adds the ad view into this container.
        nativeAdLayout = view.findViewById(R.id.native_ad_layout);
        nativeBanner();
        // Runs on every view creation, so each return to this screen shows the wait dialog and
        // loads a new interstitial.
        fbFullScreenStart();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing queued messages and the static reference keeps a later message 200 from
        // reaching the views of a destroyed fragment.
        if (handler != null) {

            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAdLoader != null) {
            // The displayed native ad is released before its loader, since the loader is what
            // destroys it.
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
            }
            nativeAdLoader.destroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mListener is only ever cleared here; nothing in this class assigns it.
        mListener = null;
    }

    /**
     * Replaces progressDialog_start on each call. Because it is cancelable, the user can close it
     * with back if no ad callback ever arrives.
     */
    public void showPleaseWait() {
        progressDialog_start = ProgressDialog.show(getActivity(), "", "Please Wait...");
        progressDialog_start.setCancelable(true);

    }

    public interface OnFragmentInteractionListener {
    }
}
