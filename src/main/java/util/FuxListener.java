package util;

import java.io.File;

import org.joda.time.Instant;

import kotlin.jvm.internal.Intrinsics;

/**
 * File helpers used by the cache clean-up policies.
 */
public final class FuxListener {
    private FuxListener() {
    }

    /**
     * The file's last-modified time as an instant; 0 (the epoch) when the file does not exist.
     */
    public static Instant lastModifiedInstant(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        return new Instant(file.lastModified());
    }

    /**
     * The string, or "" when it is null.
     */
    public static String orEmpty(String str) {
        return str == null ? "" : str;
    }
}
