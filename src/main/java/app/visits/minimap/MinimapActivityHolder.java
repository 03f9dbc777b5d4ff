/*
 * Holds the Activity used to start the visit screen; the constructor rejects null.
 */
package app.visits.minimap;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class MinimapActivityHolder {
    public final Activity activity;

    public MinimapActivityHolder(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }
}
