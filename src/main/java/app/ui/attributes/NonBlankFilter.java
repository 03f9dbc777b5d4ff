/*
 * Singleton predicate that returns true for a search term containing any non-whitespace character
 * and false for "" or "   "; the presenter uses it to drop blank queries.
 */
package app.ui.attributes;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class NonBlankFilter extends Lambda implements Function1
{
    public static final NonBlankFilter INSTANCE;

    @Override
    public final Object invoke(final Object o) {
        final String s = (String)o;
        // A null term throws here rather than being filtered out.
        Intrinsics.checkNotNull((Object)s);
        return true ^ StringsKt.isBlank((CharSequence)s);
    }

    static {
        INSTANCE = new NonBlankFilter(1);
    }

    public NonBlankFilter(final int arity) {
        super(arity);
    }
}
