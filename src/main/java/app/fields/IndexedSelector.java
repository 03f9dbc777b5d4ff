/*
 * Single-argument function with two behaviours, chosen by a mode fixed at construction. Mode 0
 * treats the argument as a list and returns the captured items followed by that list. Any other
 * mode treats the argument as an Integer index and returns the captured item at that position.
 */
package app.fields;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.ui.onboarding.SlideIdentifier;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class IndexedSelector extends Lambda implements Function1 {
    public final int mode;
    public final ArrayList items;

    public IndexedSelector(ArrayList list, int mode) {
        super(1);
        this.mode = mode;
        this.items = list;
    }

    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                ArrayList<SlideIdentifier> arrayList = this.items;
                // A null list throws here, before the concatenation.
                Intrinsics.checkNotNull(list);
                // plus leaves the items untouched and returns a new list, so items [a, b] plus [c]
                // gives [a, b, c].
                return CollectionsKt.plus(arrayList, list);
            default:
                ArrayList<SlideIdentifier> arrayList2 = this.items;
                Integer index = (Integer) obj;
                // A null index throws here, before unboxing.
                Intrinsics.checkNotNull(index);
                int intValue = index;
                // An index outside 0 to size minus 1 throws IndexOutOfBoundsException.
                return arrayList2.get(intValue);
        }
    }
}
