/*
 * Stand-in for the app store's in-app update service (not served anywhere): it answers "no update"
 * (availability 1) unless a test sets another answer with UpdateManagerFactory.setAnswer.
 */
package play.core.app.update.client.api;

public class UpdateInfo {
    private final int availability;
    private final int allowedType;

    /** availability: 1 no update, 2 update available, 3 update in progress. */
    public UpdateInfo(int availability, int allowedType) {
        this.availability = availability;
        this.allowedType = allowedType;
    }

    public int getAvailability() {
        return availability;
    }

    public boolean isTypeAllowed(int type) {
        return availability != 1 && type == allowedType;
    }
}
