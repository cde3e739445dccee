/*
 * Working replacement for FiveStarsDialog (not served anywhere): a rating AlertDialog shown after
 * a number of launches; a high rating opens the store page, a low one writes to the support mail.
 */
package angtrim.com.fivestarslibrary;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

public class FiveStarsDialog {
    private final Context context;
    private final String supportEmail;
    private final SharedPreferences prefs;
    private String rateText;
    private String title;
    private boolean forceMode;
    private int upperBound = 4;

    public FiveStarsDialog(Context context, String supportEmail) {
        this.context = context;
        this.supportEmail = supportEmail;
        this.prefs = context.getSharedPreferences("five_stars_dialog", Context.MODE_PRIVATE);
    }

    public FiveStarsDialog setRateText(String rateText) {
        this.rateText = rateText;
        return this;
    }

    public FiveStarsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Force mode: every rating goes to the store. */
    public FiveStarsDialog setForceMode(boolean forceMode) {
        this.forceMode = forceMode;
        return this;
    }

    /** The lowest rating that goes to the store. */
    public FiveStarsDialog setUpperBound(int upperBound) {
        this.upperBound = upperBound;
        return this;
    }

    /** Counts a launch and shows the dialog once the count reaches launches. */
    public void showAfter(int launches) {
        int count = prefs.getInt("launches", 0) + 1;
        prefs.edit().putInt("launches", count).apply();
        if (count < launches || prefs.getBoolean("done", false)) {
            return;
        }
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rateText)
                .setView(ratingBar)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("done", true).apply();
                        if (forceMode || ratingBar.getRating() >= upperBound) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        } else {
                            context.startActivity(new Intent(Intent.ACTION_SENDTO,
                                    Uri.parse("mailto:" + supportEmail)));
                        }
                    }
                })
                .setNegativeButton("Not now", null)
                .show();
    }
}
