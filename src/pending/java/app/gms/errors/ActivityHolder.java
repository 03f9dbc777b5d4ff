package app.gms.errors;

import android.app.Activity;

import um.ObjectUtils;

/**
 * Wraps an activity; a null activity fails at construction.
 */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        ObjectUtils.notNullWithMessage(activity, "Activity must not be null");
        this.activity = activity;
    }

}
