/*
 * Kotlin function reference to the SelectedValuesSingle constructor, taking a single FilterValues
 * argument. The untyped invoke casts its argument and hands it to the typed overload. That
 * overload rejects null before it builds the snapshot.
 */
package filter.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;
import kotlin.jvm.functions.Function1;

public final class SelectedValuesFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * One shared instance; arity 1 matches the constructor's single argument.
     */
    public static final SelectedValuesFactory CONSTRUCTOR = new SelectedValuesFactory(1, SelectedValues.SelectedValuesSingle.class, "<init>", "<init>(Lcom/selratia/base/filtering2/SelectedValues;)V", 0);

    @Override
    public final Object invoke(Object obj) {
        return invoke((FilterValues) obj);
    }

    public final SelectedValues.SelectedValuesSingle invoke(FilterValues p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new SelectedValues.SelectedValuesSingle(p0);
    }

    public SelectedValuesFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
