/*
 * Turns a list into its first element as a String when kind is 0, and otherwise turns a zone id
 * String into a Joda DateTimeZone; the two static instances cover each mode.
 */
package app.shared;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import java.util.List;

import org.joda.time.DateTimeZone;

public final class ListFirstOrTimezoneParser extends Lambda implements Function1 {
    /**
     * timezoneParser uses kind 1 and firstElement uses kind 0; both take one argument.
     */
    public static final ListFirstOrTimezoneParser timezoneParser = new ListFirstOrTimezoneParser(1, 1);
    public static final ListFirstOrTimezoneParser firstElement = new ListFirstOrTimezoneParser(1, 0);

    // 0 reads a value out of a list, any other kind parses a time zone id
    public final int kind;

    public ListFirstOrTimezoneParser(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                Intrinsics.checkNotNull(list);
                // An empty list yields null; a non-String first element throws ClassCastException.
                return (String) CollectionsKt.firstOrNull(list);
            default:
                String zoneId = (String) obj;
                // The null check matters because Joda's forID returns the default zone for null;
                // an unknown id throws IllegalArgumentException instead.
                if (zoneId != null) {
                    return DateTimeZone.forID(zoneId);
                }
                return null;
        }
    }
}
