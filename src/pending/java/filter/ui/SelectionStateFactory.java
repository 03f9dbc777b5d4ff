package filter.ui;

import app.collectionutil.FunctionReference;
import app.collectionutil.Intrinsics;
import app.filter3.FilterValues;
import app.functions.Function1;

public final class SelectionStateFactory extends FunctionReference implements Function1 {
    /**
     * Function reference that wraps FilterValues in SelectedValues.Single. It is used as the
     * mapper for version 0 of MultiFunction.
     */
    public static final SelectionStateFactory INSTANCE = new SelectionStateFactory(1, SelectedValues.Single.class, "<init>", "<init>(Lcom/selratia/base/filtering2/SelectedValues;)V", 0);

    public SelectionStateFactory(int i, Class cls, String str, String str2, int flags) {
        super(i, cls, str, str2, flags);
    }

    @Override // app.functions.Function1
    public final Object invoke(Object obj) {
        FilterValues values = (FilterValues) obj;
        // Throws if the emitted values are null.
        Intrinsics.checkNotNullParameter(values, "p0");
        return new SelectedValues.Single(values);
    }
}
