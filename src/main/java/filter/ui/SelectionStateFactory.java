/*
 * Wraps a non-null FilterValues in SelectedValues.SelectedValuesSingle. Because
 * ValueSelectionPresenter maps its state stream through MultiFunction version 0, every range value
 * it emits passes through this factory.
 */
package filter.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;
import kotlin.jvm.functions.Function1;

public final class SelectionStateFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * Function reference that wraps FilterValues in SelectedValues.SelectedValuesSingle. It is used as the
     * mapper for version 0 of MultiFunction.
     */
    public static final SelectionStateFactory INSTANCE = new SelectionStateFactory(1, SelectedValues.SelectedValuesSingle.class, "<init>", "<init>(Lcom/selratia/base/filtering2/SelectedValues;)V", 0);

    /**
     * The arguments go to FunctionReferenceImpl and describe the referenced constructor; invoke
     * builds the object directly.
     */
    public SelectionStateFactory(int i, Class cls, String str, String str2, int flags) {
        super(i, cls, str, str2, flags);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        FilterValues values = (FilterValues) obj;
        // A null input throws here, reported under the parameter name "p0".
        Intrinsics.checkNotNullParameter(values, "p0");
        return new SelectedValues.SelectedValuesSingle(values);
    }
}
