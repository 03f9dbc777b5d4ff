/*
 * One-argument Kotlin function that passes each new range value on to the model's onRangeChanged
 * callback.
 */
package app.filter2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterValues;

import com.selratia.base.ui.filtering2.single_filter_ui.view.range.NumericalRangeModel;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class RangeFilterListener extends Lambda implements Function1 {
    public final NumericalRangeModel model;

    public RangeFilterListener(NumericalRangeModel numericalRangeModel) {
        super(1);
        this.model = numericalRangeModel;
    }

    @Override // functional.Function1
    public final Object invoke(Object obj) {
        // Any argument that is not RangeValues fails this cast, and a null one is rejected on the
        // next line before the callback runs.
        FilterValues.RangeValues range = (FilterValues.RangeValues) obj;
        Intrinsics.checkNotNullParameter(range, "range");
        ((Function1) this.model.onRangeChanged).invoke(range);
        // Returns Unit because Function1 must yield a value.
        return Unit.INSTANCE;
    }
}
