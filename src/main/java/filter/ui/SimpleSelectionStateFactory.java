/*
 * Wraps a non-null FilterValues in SelectedValues.SelectedValuesSingle, the same as
 * SelectionStateFactory. MultiFunction.call uses it for version 2 and for any version without its
 * own case, which includes the version 3 mapper in SimpleValuesPresenter.
 */
package filter.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;
import kotlin.jvm.functions.Function1;

public final class SimpleSelectionStateFactory extends FunctionReferenceImpl implements Function1 {
    public static final SimpleSelectionStateFactory INSTANCE = new SimpleSelectionStateFactory(1, SelectedValues.SelectedValuesSingle.class, "<init>", "<init>(Lcom/selratia/base/filtering2/SelectedValues;)V", 0);

    public SimpleSelectionStateFactory(int i, Class cls, String str, String str2, int flags) {
        super(i, cls, str, str2, flags);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        FilterValues values = (FilterValues) obj;
        // A null input throws before the wrapper is built.
        Intrinsics.checkNotNullParameter(values, "p0");
        return new SelectedValues.SelectedValuesSingle(values);
    }
}
