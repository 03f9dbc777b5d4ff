package app.lambdas;

import android.app.Activity;

import app.collectionutil.Intrinsics;

/**
 * Holds the activity; a null activity is rejected.
 */
public final class ActivityContext implements CustomField {
    public final Activity activity;

    public ActivityContext(Activity activity) {
        Intrinsics.f(activity, "activity");
        this.activity = activity;
    }
}
