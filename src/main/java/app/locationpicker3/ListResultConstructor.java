/*
 * Function reference to the ListResult constructor, letting a stream combine a boolean and a list
 * into a LocationPickerPresenter.ListResult through the shared INSTANCE.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ListResultConstructor extends FunctionReferenceImpl implements Function2 {
    public static final ListResultConstructor INSTANCE = new ListResultConstructor(2,
            LocationPickerPresenter.ListResult.class, "<init>", "<init>(ZLjava/util/List;)V", 0);

    @Override
    public final Object invoke(Object o, Object o1) {
        // Arguments arrive boolean first and list second; a null Boolean fails on unboxing and a
        // null list on the parameter check.
        boolean booleanValue = (Boolean) o;
        List p12 = (List) o1;
        Intrinsics.checkNotNullParameter(p12, "p1");
        // The constructor receives the list before the flag, the reverse of invoke's argument
        // order.
        return new LocationPickerPresenter.ListResult(p12, booleanValue);
    }

    public ListResultConstructor(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
