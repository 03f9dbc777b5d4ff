package filter.ui;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;
import kotlin.jvm.functions.Function1;

/**
 * Function object wrapping each FilterValues into a SelectedValuesSingle for mapping value
 * streams.
 */
public final class SelectedValuesFactory extends FunctionReference implements Function1<FilterValues, SelectedValues.SelectedValuesSingle> {
    public static final SelectedValuesFactory CONSTRUCTOR = new SelectedValuesFactory(1, SelectedValues.SelectedValuesSingle.class, "<init>", "<init>(Lcom/selratia/base/filtering2/SelectedValues;)V", 0);

    @Override
    public final SelectedValues.SelectedValuesSingle invoke(FilterValues p0) {
        // Rejects null before building, since this constructor path keeps the null check.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new SelectedValues.SelectedValuesSingle(p0);
    }

    public SelectedValuesFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
