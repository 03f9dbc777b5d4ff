/*
 * Function taking a SyncTimingLog that runs FetchAndProcessChanges for the owning ChangesProcessor
 * inside its database's runInTransaction, passing the log to both, and returns whatever that call
 * returns.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class ResolveRelations extends Lambda implements Function1 {
    public final /* synthetic */ ChangesProcessor this$0;

    public ResolveRelations(ChangesProcessor processor) {
        super(1);
        this.this$0 = processor;
    }

    @Override
    public final Object invoke(Object obj) {
        SyncTimingLog tracing = (SyncTimingLog) obj;
        Intrinsics.checkNotNullParameter(tracing, "tracing");
        return this.this$0.database.runInTransaction(tracing, new FetchAndProcessChanges(tracing, this.this$0));
    }
}
