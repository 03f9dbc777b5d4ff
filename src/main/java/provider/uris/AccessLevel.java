/*
 * Enum of two access levels, each tied to a lowercase string code. Lookup.fromCode maps a code
 * back to its constant.
 */
package provider.uris;

import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import java.util.NoSuchElementException;

public enum AccessLevel {
    REGULAR("regular"),
    RESTRICTED("restricted");

    public static final Lookup Companion;
    private static final EnumEntries entries;
    private final String code;

    static {
        AccessLevel[] values = values();
        entries = EnumEntriesKt.enumEntries(values);
        Companion = new Lookup();
    }

    AccessLevel(String levelCode) {
        this.code = levelCode;
    }

    public final String getCode() {
        return this.code;
    }

    public static final class Lookup {
        /**
         * Scans values() in declaration order and compares codes exactly. "restricted" gives
         * RESTRICTED, while an unknown or differently cased code such as "Regular" throws
         * NoSuchElementException instead of returning null.
         */
        public static AccessLevel fromCode(String code) {
            AccessLevel accessLevel;
            // A null code fails here before the scan starts.
            Intrinsics.checkNotNullParameter(code, "code");
            AccessLevel[] values = AccessLevel.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    accessLevel = null;
                    break;
                }
                AccessLevel candidate = values[i];
                if (Intrinsics.areEqual(candidate.getCode(), code)) {
                    accessLevel = candidate;
                    break;
                }
                i++;
            }
            if (accessLevel != null) {
                return accessLevel;
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
