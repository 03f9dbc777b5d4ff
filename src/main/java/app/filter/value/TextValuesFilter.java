/*
 * Keeps, in loaded order, the strings that appear among the selected values. It is the text-valued
 * counterpart of IdFilterFunction.
 */
package app.filter.value;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterValues;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class TextValuesFilter extends Lambda implements Function1 {
    public final FilterValues.AnyAllValues<?> selectedValues;

    public TextValuesFilter(FilterValues.AnyAllValues<?> anyAllValues) {
        super(1);
        this.selectedValues = anyAllValues;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list throws NullPointerException instead of producing an empty result.
        Intrinsics.checkNotNull(list);
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList<>();
        for (Object item : iterable) {
            String str = (String) item;
            // Matching is exact: selection {"Red"} keeps "Red" but drops "red".
            if (this.selectedValues.values.contains(str)) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }
}
