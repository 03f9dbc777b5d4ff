/*
 * Kotlin function object, shared through INSTANCE, that turns any CharSequence into a trimmed
 * String; EmailTemplatesListFragment uses it for the filter text.
 */
package mergetags;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TrimFunction extends Lambda implements Function1 {
    public static final TrimFunction INSTANCE = new TrimFunction(1);

    @Override
    public final Object invoke(Object obj) {
        CharSequence charSequence = (CharSequence) obj;
        Intrinsics.checkNotNullParameter(charSequence, "it");
        // Whitespace is removed from both ends, so "  intro " becomes "intro". A null argument
        // fails the check.
        return StringsKt.trim(charSequence.toString()).toString();
    }

    /**
     * The value passed to Lambda is the arity, which INSTANCE sets to one.
     */
    public TrimFunction(int i) {
        super(i);
    }
}
