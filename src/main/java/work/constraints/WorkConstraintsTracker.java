/*
 * Exposes DEFAULT_VALUE, which its static initializer sets to 0. The same block asks Logger for a
 * prefixed tag.
 */
package work.constraints;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.Logger;

public final class WorkConstraintsTracker {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        String tag = Logger.tagWithPrefix("WorkConstraintsTracker");
        // Throws if tagWithPrefix returns null.
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"WorkConstraintsTracker\")");
    }
}
