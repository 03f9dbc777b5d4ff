/*
 * Holds a WorkManager logger tag built once, at class initialization, by prefixing the fixed
 * ConstraintTrkngWrkr name.
 */
package worker;

import androidx.work.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingTag {
    public static final String TAG;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("ConstraintTrkngWrkr");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tagWithPrefix;
    }
}
