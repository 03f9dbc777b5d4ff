/*
 * Maps a query's list of rows to one value: mode 0 yields a Boolean, and any other mode yields the
 * first string or null.
 */
package app.mitavan;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class FirstElementMapper extends Lambda implements Function1 {
    public static final FirstElementMapper BOOLEAN_FIRST = new FirstElementMapper(1, 0);
    public static final FirstElementMapper STRING_FIRST = new FirstElementMapper(1, 1);
    public final int mode;

    public FirstElementMapper(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                Intrinsics.checkNotNull(list);
                // singleOrNull returns null for an empty list or for more than one element, so
                // [true] gives true while [] and [true, true] both give false.
                Boolean singleValue = (Boolean) CollectionsKt.singleOrNull(list);
                return Boolean.valueOf(singleValue != null ? singleValue.booleanValue() : false);
            default:
                List strings = (List) obj;
                Intrinsics.checkNotNull(strings);
                // An empty list yields null; ["a", "b"] yields "a".
                return (String) CollectionsKt.firstOrNull(strings);
        }
    }
}
