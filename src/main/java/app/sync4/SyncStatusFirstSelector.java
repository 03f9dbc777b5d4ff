/*
 * A two-argument function that returns its first argument as a DetailsSyncStatusView and drops the
 * second, which must be Unit or null for the cast to succeed.
 */
package app.sync4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SyncStatusFirstSelector extends Lambda implements Function2 {
    public static final SyncStatusFirstSelector INSTANCE = new SyncStatusFirstSelector(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DetailsSyncStatusView detailsSyncStatusView = (DetailsSyncStatusView) obj;
        Unit ignored = (Unit) obj2;
        return detailsSyncStatusView;
    }

    public SyncStatusFirstSelector(int arity) {
        super(arity);
    }
}
