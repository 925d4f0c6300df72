/*
 * Static holder of one Activity; getNoDisplayActivity returns null until it is set, and
 * BaseAdManager.getContext returns whatever is held.
 */
package mobi.android.base;

import android.app.Activity;

/**
 * Holds the host app's no-display activity, which the ad managers work on.
 */
public class ComponentHolder {

    private static Activity noDisplayActivity;

    public static void setNoDisplayActivity(Activity activity) {
        noDisplayActivity = activity;
    }

    public static Activity getNoDisplayActivity() {
        return noDisplayActivity;
    }
}
