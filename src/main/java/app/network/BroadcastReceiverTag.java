/*
 * Holds an int constant set to zero. Initializing the class also builds a WorkManager-prefixed tag
 * from "BrdcstRcvrCnstrntTrckr" and checks that the tag is non-null.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.Logger;

public final class BroadcastReceiverTag {

    public static final int defaultValue;

    static {
        defaultValue = 0;
        final String tag = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"BrdcstRcvrCnstrntTrckr\")");
    }
}
