/*
 * Reduces a list of visit associations to its first record, or to null when the list is empty.
 * VisitByIdLoader uses the shared INSTANCE after the primary-contacts query.
 */
package app.loaders;

import com.selratia.base.api.model.VisitAssociation;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FirstEntityRecord extends Lambda implements Function1 {
    public static final FirstEntityRecord INSTANCE = new FirstEntityRecord(1);

    public FirstEntityRecord(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        List entityRecords = (List) obj;
        // A null list throws NullPointerException here rather than returning null.
        Intrinsics.checkNotNull(entityRecords);
        return (VisitAssociation) CollectionsKt.firstOrNull(entityRecords);
    }
}
