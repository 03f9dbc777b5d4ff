/*
 * Reduces a query result list to one association. singleOrNull gives the element only when the
 * list holds exactly one, so an empty list or two or more elements yield Association.Empty. The
 * element is cast to Association.Lead, so any other kind throws.
 */
package app.notes.loaders;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.notes.details.Association;
import java.util.List;

public final class FirstContactNoteOrDefault extends Lambda implements Function1 {
    public static final FirstContactNoteOrDefault INSTANCE = new FirstContactNoteOrDefault(1);

    public FirstContactNoteOrDefault(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        Association association = (Association.Lead) CollectionsKt.singleOrNull(list);
        return association == null ? Association.Empty.INSTANCE : association;
    }
}
