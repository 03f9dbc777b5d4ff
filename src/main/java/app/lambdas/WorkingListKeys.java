/*
 * Converts WorkingListKey values to and from the text form kept in preferences, as shared
 * singletons used by the identifier and representation stores. Local ids are written with the
 * "LOCAL_ID:" prefix and server ids with "SMART_LIST_ID:". Parsing reverses this, so LocalId(42)
 * round-trips through "LOCAL_ID:42".
 */
package app.lambdas;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

public final class WorkingListKeys {
    public static final KeyFormatter keyFormatter = KeyFormatter.INSTANCE;
    public static final KeyParser keyParser = KeyParser.INSTANCE;

    // Parses "LOCAL_ID:<id>" or "SMART_LIST_ID:<id>" back into a key.
    public static final class KeyParser extends Lambda implements Function1 {
        public static final KeyParser INSTANCE = new KeyParser(1);

        @Override
        public final Object invoke(Object value) {
            WorkingListKey workingListKey;
            String str = (String) value;
            Intrinsics.checkNotNullParameter(str, "it");
            // The prefix check is case-sensitive, and any text not starting with LOCAL_ID,
            // including an unknown prefix, is read as a server id.
            if (StringsKt.startsWith(str, "LOCAL_ID", false)) {
                KeyFormatter keyFormatter = WorkingListKeys.keyFormatter;
                // substringAfter returns the whole string when there is no colon, so
                // Long.parseLong then throws NumberFormatException unless that string is all
                // digits.
                long localId = Long.parseLong(StringsKt.substringAfter(str, ":", str));
                workingListKey = new WorkingListKey.LocalId(localId);
            } else {
                KeyFormatter keyFormatter2 = WorkingListKeys.keyFormatter;
                long serverId = Long.parseLong(StringsKt.substringAfter(str, ":", str));
                workingListKey = new WorkingListKey.ServerId(serverId);
            }
            return workingListKey;
        }

        public KeyParser(int arity) {
            super(arity);
        }
    }

    public static final class KeyFormatter extends Lambda implements Function1 {
        public static final KeyFormatter INSTANCE = new KeyFormatter(1);

        @Override
        public final Object invoke(Object value) {
            String formatted;
            WorkingListKey workingListKey = (WorkingListKey) value;
            Intrinsics.checkNotNullParameter(workingListKey, "it");
            if (workingListKey instanceof WorkingListKey.LocalId) {
                formatted = "LOCAL_ID:" + ((WorkingListKey.LocalId) workingListKey).localId;
            } else {
                // Only the two known subclasses are handled; any other WorkingListKey subclass
                // throws NoWhenBranchMatchedException.
                if (!(workingListKey instanceof WorkingListKey.ServerId)) {
                    throw new NoWhenBranchMatchedException();
                }
                formatted = "SMART_LIST_ID:" + ((WorkingListKey.ServerId) workingListKey).serverId;
            }
            return formatted;
        }

        public KeyFormatter(int arity) {
            super(arity);
        }
    }
}
