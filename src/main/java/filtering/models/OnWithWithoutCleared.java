/*
 * Clear callback shared by both with/without list rows: it emits WithWithoutChanged with a null
 * mode, which leaves both rows unchecked on the next build.
 */
package filtering.models;

import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;

import app.communication2.LastCommunicationEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnWithWithoutCleared extends Lambda implements Function1 {
    public final FilterPresenter presenter;

    public OnWithWithoutCleared(FilterPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object i) {
        // The row argument is only checked for null, and its contents do not affect the event.
        Intrinsics.checkNotNullParameter((ListItemModel) i, "it");
        LastCommunicationEvent.WithWithoutChanged event = new LastCommunicationEvent.WithWithoutChanged(null);
        FilterPresenter.emit(
                presenter, event);
        return Unit.INSTANCE;
    }
}
