/*
 * Emits the Cleared event through FilterSmartListState whenever the filter header button is
 * clicked, whatever ActionButtonMode it reports.
 */
package app.filtering.nextemail;

import datefilter.DatesFilterEvent;

import filtering.ui.ActionButtonMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterHeaderClick extends Lambda implements Function1 {

    public final FilterSmartListState state;

    public FilterHeaderClick(FilterSmartListState filterSmartListState) {
        super(1);
        this.state = filterSmartListState;
    }

    @Override
    public final Object invoke(Object p0) {
        // The mode is checked for null only; every non-null mode leads to the same Cleared event.
        Intrinsics.checkNotNullParameter((ActionButtonMode) p0, "it");
        FilterSmartListState.emit(this.state, DatesFilterEvent.Cleared.INSTANCE);
        return Unit.INSTANCE;
    }
}
