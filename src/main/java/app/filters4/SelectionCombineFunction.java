/*
 * Joins a list of attributes with a set of selected ones into AvailableAttribute values, one per
 * list element in list order, each marked selected when the set contains it.
 */
package app.filters4;

import app.attributes2.AttributeSupport;
import app.attributes.AvailableAttribute;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionCombineFunction extends Lambda implements Function2 {
    public static final SelectionCombineFunction instance = new SelectionCombineFunction(2);

    public SelectionCombineFunction(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List it = (List) obj;
        Set selected = (Set) obj2;
        Intrinsics.checkNotNull(it);
        Iterable iterable = it;
        // The result is presized to the size of the input list.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (AttributeSupport attributeSupport : (Iterable<AttributeSupport>) iterable) {
            // Membership uses the set's contains, so AttributeSupport equality decides it; for
            // example, list [a, b] with set {b} gives [a unselected, b selected].
            arrayList.add(new AvailableAttribute(attributeSupport, selected.contains(attributeSupport)));
        }
        return arrayList;
    }
}
