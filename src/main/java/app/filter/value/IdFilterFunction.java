/*
 * Keeps, in loaded order, the IdText entries whose id appears among the selection's values.
 * FilterValuesProvider maps each loaded list through it.
 */
package app.filter.value;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterValues;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class IdFilterFunction extends Lambda implements Function1 {
    public final FilterValues.AnyAllValues<?> selectedValues;

    public IdFilterFunction(FilterValues.AnyAllValues<?> anyAllValues) {
        super(1);
        this.selectedValues = anyAllValues;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list throws NullPointerException here rather than yielding an empty result.
        Intrinsics.checkNotNull(list);
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList<>();
        for (Object item : iterable) {
            FilterValuesProvider.IdText idText = (FilterValuesProvider.IdText) item;
            // The id is boxed to Long before contains, so only Long selection values can match.
            if (this.selectedValues.values.contains(idText.id)) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }
}
