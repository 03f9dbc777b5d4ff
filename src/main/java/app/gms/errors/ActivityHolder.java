/*
 * Wraps one Activity in a holder whose field never changes; a null Activity fails at construction.
 */
package app.gms.errors;

import android.app.Activity;

import com.google.android.gms.common.internal.Preconditions;

public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        this.activity = activity;
    }

}
