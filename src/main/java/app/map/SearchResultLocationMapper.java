/*
 * Shared mapping that extracts the markerDetail from a DetailCardIn state.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class SearchResultLocationMapper extends Lambda implements Function1 {
    public static final SearchResultLocationMapper INSTANCE;

    static {
        INSTANCE = new SearchResultLocationMapper(1);
    }

    public SearchResultLocationMapper(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object p1) {
        // Hidden or any other state throws ClassCastException, so the stream must pass only
        // DetailCardIn to this mapping.
        return ((MarkerDetailState.DetailCardIn) p1).markerDetail;
    }
}
