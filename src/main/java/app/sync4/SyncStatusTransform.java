/*
 * Pairs a captured SyncStatus with each incoming idle flag to build an ObjectSyncStatus.
 */
package app.sync4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class SyncStatusTransform extends Lambda implements Function1 {
    private final SyncStatus syncStatus;

    public SyncStatusTransform(SyncStatus syncStatus) {
        super(1);
        this.syncStatus = syncStatus;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a Boolean; a null or any other value fails on the cast or the
        // unboxing.
        return invoke(((Boolean) value).booleanValue());
    }

    public final ObjectSyncStatus invoke(boolean isIdle) {
        SyncStatus status = this.syncStatus;
        Intrinsics.checkNotNullExpressionValue(status, "$syncStatus");
        return new ObjectSyncStatus(status, isIdle);
    }
}
