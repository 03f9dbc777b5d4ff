/*
 * Turns a click on a dynamic date range list item into a cleared selection by calling the feature
 * event's onChanged callback with null. FilterSmartListState.buildModels attaches it as the last
 * callback of each range item.
 */
package app.filtering.nextemail;

import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearDateRangeClick extends Lambda implements Function1 {

    public final SmartFilterStateDefaults.FeatureEvent featureEvent;

    public ClearDateRangeClick(SmartFilterStateDefaults.FeatureEvent featureEvent) {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes one argument.
        super(1);
        this.featureEvent = featureEvent;
    }

    @Override
    public final Object invoke(Object p0) {
        // The ListItemModel argument is only checked for null and is not otherwise used.
        Intrinsics.checkNotNullParameter((ListItemModel) p0, "it");
        SmartFilterStateDefaults.FeatureEvent featureEvent = this.featureEvent;
        featureEvent.onChanged.invoke(null);
        // Function1 has to return an object, so Unit.INSTANCE stands in for no result.
        return Unit.INSTANCE;
    }
}
