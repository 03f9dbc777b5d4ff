/*
 * Holds the current Activity together with a product picker launcher so callers can reach both;
 * finish closes the held Activity.
 */
package app.bookings2;

import android.app.Activity;

import app.shared.ProductPickerLauncher;

public final class ActivityDateNavigator {
    public final Activity activity;
    public final ProductPickerLauncher presenter;

    public ActivityDateNavigator(Activity activity, ProductPickerLauncher productPickerLauncher) {
        this.activity = activity;
        this.presenter = productPickerLauncher;
    }

    public final void finish() {
        activity.finish();
    }
}
