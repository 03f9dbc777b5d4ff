package app.sync4;

/**
 * Pairs a fixed sync status with the current idle flag.
 */
final class SyncStatusTransform extends fv.l_2 implements ev.l_2 {
    private final SyncStatus syncStatus;

    public SyncStatusTransform(SyncStatus syncStatus) {
        super(1);
        this.syncStatus = syncStatus;
    }

    @Override
    public final Object invoke(Object value) {
        return invoke(((Boolean) value).booleanValue());
    }

    public final ObjectSyncStatus invoke(boolean isIdle) {
        SyncStatus status = this.syncStatus;
        fv.k_2.e(status, "$syncStatus");
        return new ObjectSyncStatus(status, isIdle);
    }
}
