/*
 * Emits WithWithoutChanged(null) through FilterSmartListState, clearing the with/without choice.
 * buildModels attaches the same instance to both with/without option items.
 */
package app.filtering.nextemail;

import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;

import datefilter.DatesFilterEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOptionSelected extends Lambda implements Function1 {

    public final FilterSmartListState state;

    public NoOptionSelected(FilterSmartListState filterSmartListState) {
        super(1);
        this.state = filterSmartListState;
    }

    @Override
    public final Object invoke(Object p0) {
        // The item is checked for null only; the event is the same whichever option triggered it.
        Intrinsics.checkNotNullParameter((ListItemModel) p0, "it");
        // Null here means neither WITH nor WITHOUT; buildModels then marks no option as selected
        // and still shows the date section.
        DatesFilterEvent.WithWithoutChanged withWithoutChanged = new DatesFilterEvent.WithWithoutChanged(null);
        FilterSmartListState.emit(this.state, withWithoutChanged);
        return Unit.INSTANCE;
    }
}
