/*
 * Supplies a WorkManager log tag for battery charging tracking. It is built once, at class
 * initialization, by prefixing "BatteryChrgTracker", and is checked to be non-null.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.Logger;

public final class BatteryChargingTag {

    public static final String tag;

    static {
        final String prefixedTag = Logger.tagWithPrefix("BatteryChrgTracker");
        Intrinsics.checkNotNullExpressionValue(prefixedTag, "tagWithPrefix(\"BatteryChrgTracker\")");
        tag = prefixedTag;
    }
}
