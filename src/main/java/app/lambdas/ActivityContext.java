/*
 * Wraps an Activity as a CustomField; the constructor throws on a null activity, so the field is
 * always set.
 */
package app.lambdas;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityContext implements CustomField {
    public final Activity activity;

    public ActivityContext(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }
}
