/*
 * Emits a WithWithoutChanged event carrying the mode of the option it was built for. buildModels
 * creates one per with/without row, so clicking WITH emits WITH and clicking WITHOUT emits
 * WITHOUT.
 */
package app.filtering.nextemail;

import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;

import datefilter.DatesFilterEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionSelected extends Lambda implements Function1 {

    public final FilterSmartListState state;

    /**
     * Holds the row's data; only representedValue is read on click.
     */
    public final WithWithoutListItemData option;

    public OptionSelected(FilterSmartListState filterSmartListState, WithWithoutListItemData withWithoutListItemData) {
        super(1);
        this.state = filterSmartListState;
        this.option = withWithoutListItemData;
    }

    @Override
    public final Object invoke(Object p0) {
        // The clicked model is checked for null and then ignored; the emitted mode depends only on
        // the stored option.
        Intrinsics.checkNotNullParameter((ListItemModel) p0, "<anonymous parameter 0>");
        DatesFilterEvent.WithWithoutChanged withWithoutChanged = new DatesFilterEvent.WithWithoutChanged(this.option.representedValue);
        FilterSmartListState.emit(this.state, withWithoutChanged);
        return Unit.INSTANCE;
    }
}
