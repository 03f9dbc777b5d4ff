/*
 * Selection callback tied to one with/without list row. FilterPresenter creates one per row, each
 * holding that row's data, and selecting the row emits WithWithoutChanged with the row's
 * DateFilterMode.
 */
package filtering.models;

import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;

import app.communication2.LastCommunicationEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnWithWithoutSelected extends Lambda implements Function1 {
    public final FilterPresenter presenter;
    /**
     * Fixes which mode this instance reports; for example, the row with id 103 always reports
     * WITH.
     */
    public final WithWithoutListItemData item;

    public OnWithWithoutSelected(FilterPresenter presenter,
            WithWithoutListItemData withWithoutListItemData) {
        super(1);
        this.presenter = presenter;
        this.item = withWithoutListItemData;
    }

    @Override
    public Object invoke(Object i) {
        // The clicked row itself is unused, and only its null check runs.
        Intrinsics.checkNotNullParameter((ListItemModel) i, "<anonymous parameter 0>");
        LastCommunicationEvent.WithWithoutChanged event = new LastCommunicationEvent.WithWithoutChanged(item.representedValue);
        FilterPresenter.emit(
                presenter, event);
        return Unit.INSTANCE;
    }
}
