/*
 * Adapts the LoadedCardsData constructor into a two-argument function, so a stream combiner can
 * build one page from a card list and a total count.
 */
package app.hybrid.smartlists;

import app.attributes3.LoadedCardsData;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class CardDataPageFactory extends FunctionReferenceImpl implements Function2 {

    public static final CardDataPageFactory PAGE_FACTORY = new CardDataPageFactory(2, LoadedCardsData.class, "<init>", "<init>(Ljava/util/List;I)V", 0);

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final List p2 = (List)p0;
        final int intValue = ((Number)p1).intValue();
        Intrinsics.checkNotNullParameter(p2, "p0");
        // The count arrives boxed as any Number and is narrowed with intValue, and the constructor
        // takes the arguments in reverse order: count first, list second.
        return new LoadedCardsData(intValue, p2);
    }

    public CardDataPageFactory(final int n, final Class clazz, final String s, final String s2, final int n2) {
        super(n, clazz, s, s2, n2);
    }
}
