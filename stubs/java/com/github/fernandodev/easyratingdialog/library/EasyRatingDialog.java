/*
 * Working replacement for EasyRatingDialog (not served anywhere): counts uses and shows a rating
 * AlertDialog until the user rates or declines.
 */
package com.github.fernandodev.easyratingdialog.library;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Counts uses under "uses" in its own preferences; once at least one use is counted, each
 * showIfNeeded call shows the dialog until Rate now or No, thanks sets "done", while Later leaves
 * it showing next time.
 */
public class EasyRatingDialog {
    private static final String PREFS = "easy_rating_dialog";
    private final Context context;
    private final SharedPreferences prefs;

    public EasyRatingDialog(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Counts one use. */
    public void onStart() {
        prefs.edit().putInt("uses", prefs.getInt("uses", 0) + 1).apply();
    }

    /** After a counted use, shows the dialog unless the user has rated or declined. */
    public void showIfNeeded() {
        if (prefs.getInt("uses", 0) < 1 || prefs.getBoolean("done", false)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("done", true).apply();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("done", true).apply();
                    }
                })
                .show();
    }
}
