/*
 * Holds the Activity used to start screens and return results.
 */
package app.bookings.ui;

import android.app.Activity;

public final class Navigator {
    public final Activity activity;

    public Navigator(Activity activity) {
        this.activity = activity;
    }
}
