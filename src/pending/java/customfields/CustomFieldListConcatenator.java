package customfields;

import ev.Function2;

import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;

import java.util.Collection;
import java.util.List;

import su.CollectionsKt;

/**
 * Concatenates two descriptor lists, keeping the first list's entries before the second's.
 */
public final class CustomFieldListConcatenator extends Lambda implements Function2 {
    public static final CustomFieldListConcatenator INSTANCE = new CustomFieldListConcatenator(2);

    public CustomFieldListConcatenator(int arity) {
        super(arity);
    }

    @Override // ev.Function2
    public final Object h(Object obj, Object other) {
        List list = (List) obj;
        List otherList = (List) other;
        // Both lists must be non-null, otherwise a check fails.
        Intrinsics.c(list);
        Collection collection = (Collection) list;
        Intrinsics.c(otherList);
        return CollectionsKt.R(collection, (Iterable) otherList);
    }
}
