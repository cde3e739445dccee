/*
 * Stand-in for the app store's in-app update service (not served anywhere): it answers "no update"
 * (availability 1) unless a test sets another answer with UpdateManagerFactory.setAnswer.
 */
package play.core.app.update.client.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

public class UpdateManager {
    private final UpdateInfo answer;

    UpdateManager(UpdateInfo answer) {
        this.answer = answer;
    }

    public Task<UpdateInfo> getUpdateInfo() {
        return Tasks.a(answer);
    }

    /** Opens the app's store page; its result comes back under requestCode. */
    public boolean startUpdateFlow(UpdateInfo info, int type, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (!info.isTypeAllowed(type)) {
            return false;
        }
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
        return true;
    }
}
