/*
 * Strips leading and trailing whitespace from a String, so '  Ann  ' gives 'Ann'. A null input
 * throws. FilterByNameModel builds its map step on the shared INSTANCE.
 */
package attributes.filter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class TrimmedTextMapper extends Lambda implements Function1 {
    public static final TrimmedTextMapper INSTANCE = new TrimmedTextMapper(1);

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        Intrinsics.checkNotNull(text);
        return StringsKt.trim(text).toString();
    }

    public TrimmedTextMapper(int arity) {
        super(arity);
    }
}
