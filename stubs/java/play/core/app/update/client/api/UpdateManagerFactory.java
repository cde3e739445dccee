/*
 * Stand-in for the app store's in-app update service (not served anywhere): it answers "no update"
 * (availability 1) unless a test sets another answer with UpdateManagerFactory.setAnswer.
 */
package play.core.app.update.client.api;

import android.content.Context;

public class UpdateManagerFactory {
    private static UpdateInfo answer = new UpdateInfo(1, 0);

    public static UpdateManager create(Context context) {
        return new UpdateManager(answer);
    }

    /** For tests only: the answer that update managers created from now on give. */
    public static void setAnswer(UpdateInfo info) {
        answer = info;
    }
}
