/*
 * Holds a non-null pausable recovery store and a fixed delay of three seconds, exposed as DELAY.
 */
package app.sync;

import org.joda.time.Duration;

import kotlin.jvm.internal.Intrinsics;
import app.sync4.OperationsReporter;

public final class SyncRecoveryScheduler {
    public static final Duration DELAY = Duration.standardSeconds(3L);

    public final Pausable recoveryStore;

    public SyncRecoveryScheduler(SyncDatabaseAccess syncDatabase, OperationsReporter operationsReporter, Pausable recoveryStore) {
        Intrinsics.checkNotNullParameter(recoveryStore, "recoveryStore");
        this.recoveryStore = recoveryStore;
    }
}
