package app.network;

import app.collectionutil.Intrinsics;
import logging.Logger;

public final class BatteryNotLowTag {

    public static final String tag;

    static {
        // Builds the prefixed log tag once, when the class is first loaded.
        final String prefixedTag = Logger.tagWithPrefix("BatteryNotLowTracker");
        Intrinsics.e(prefixedTag, "tagWithPrefix(\"BatteryNotLowTracker\")");
        tag = prefixedTag;
    }
}
