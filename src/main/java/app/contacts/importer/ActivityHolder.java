/*
 * Holds one non-null Activity; AndroidContactInserter reads it to launch the contact-insert
 * screen.
 */
package app.contacts.importer;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }
}
