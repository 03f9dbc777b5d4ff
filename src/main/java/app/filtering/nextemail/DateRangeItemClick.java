/*
 * Forwards a click on one dynamic date range list item to the feature event's onChanged callback
 * with that item's range. FilterSmartListState.buildModels creates one instance per shown range,
 * each bound to the same FeatureEvent.
 */
package app.filtering.nextemail;

import com.selratia.base.telderen.values.DynamicDateRange;
import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DateRangeItemClick extends Lambda implements Function1 {

    public final SmartFilterStateDefaults.FeatureEvent featureEvent;

    /**
     * The range this list item stands for, fixed at construction and passed on unchanged on every
     * click.
     */
    public final DynamicDateRange range;

    public DateRangeItemClick(SmartFilterStateDefaults.FeatureEvent featureEvent, DynamicDateRange dynamicDateRange) {
        super(1);
        this.featureEvent = featureEvent;
        this.range = dynamicDateRange;
    }

    @Override
    public final Object invoke(Object p0) {
        // The clicked item is checked for null but ignored; the range comes from the field, not
        // from the model.
        Intrinsics.checkNotNullParameter((ListItemModel) p0, "it");
        SmartFilterStateDefaults.FeatureEvent featureEvent = this.featureEvent;
        featureEvent.onChanged.invoke(this.range);
        return Unit.INSTANCE;
    }
}
