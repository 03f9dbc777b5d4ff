package app.sync4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.sync.NotSyncedObject;
import kotlin.jvm.functions.Function1;

/**
 * Function that maps a NotSyncedObject to its timestamp. The shared INSTANCE is stateless and
 * can be reused.
 */
public final class OperationDataExtractor extends Lambda implements Function1 {
    public static final OperationDataExtractor INSTANCE = new OperationDataExtractor(1);

    public OperationDataExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        NotSyncedObject it = (NotSyncedObject) obj;
        // A null argument throws here, before the getter is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getTimestamp();
    }
}
