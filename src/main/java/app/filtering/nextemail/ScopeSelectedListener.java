/*
 * Publishes the scope picked in the dropdown as a ScopeSelected event through
 * FilterSmartListState. buildModels stores an instance in
 * NextEmailScopeDropDownEpoxyModel.onScopeSelected, and bind hands it to the spinner as its click
 * listener.
 */
package app.filtering.nextemail;

import datefilter.CardFilterType;
import datefilter.DatesFilterEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScopeSelectedListener extends Lambda implements Function1 {

    public final FilterSmartListState state;

    public ScopeSelectedListener(FilterSmartListState filterSmartListState) {
        super(1);
        this.state = filterSmartListState;
    }

    @Override
    public final Object invoke(Object p0) {
        CardFilterType cardFilterType = (CardFilterType) p0;
        // The value is the entry key chosen in the spinner; a null key fails this check, so no
        // event is emitted.
        Intrinsics.checkNotNullParameter(cardFilterType, "it");
        DatesFilterEvent.ScopeSelected scopeSelected = new DatesFilterEvent.ScopeSelected(cardFilterType);
        FilterSmartListState.emit(this.state, scopeSelected);
        return Unit.INSTANCE;
    }
}
