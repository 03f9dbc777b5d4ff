/*
 * Holds an int constant set to zero. Initializing the class also builds a WorkManager-prefixed tag
 * from "ConstraintTracker" and checks that it is non-null.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.Logger;

public final class ConstraintTrackerTag {

    public static final int defaultValue;

    static {
        defaultValue = 0;
        final String tag = Logger.tagWithPrefix("ConstraintTracker");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"ConstraintTracker\")");
    }
}
