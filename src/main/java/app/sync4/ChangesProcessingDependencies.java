/*
 * Immutable holder for the seven collaborators that ChangesProcessingHandler reads when it
 * assembles a run: sync configuration, clock, ORM, reporter, schema, stats formatter and pause
 * flag.
 */
package app.sync4;

import kotlin.jvm.internal.Intrinsics;
import app.clock.DefaultClock;
import app.analytics.GatheringReporter;
import org.chalup.microorm.MicroOrm;
import app.sync.Pausable;
import app.sync.SyncAwarenessConfiguration;
import app.database2.DatabaseSchema;

public final class ChangesProcessingDependencies {

    public final SyncAwarenessConfiguration changeRepository;

    public final DefaultClock tracer;

    public final MicroOrm changeStore;

    public final GatheringReporter interactions;

    public final DatabaseSchema schemasProvider;

    public final OperationsReporter statsFormatter;

    /**
     * The handler pauses this flag after a recovery report; it need not be the same object as the
     * handler's own recoveryStore, which is the one checked before processing.
     */
    public final Pausable recoveryStore;

    public ChangesProcessingDependencies(final SyncAwarenessConfiguration changeRepository,
                                         final DefaultClock tracer,
                                         final MicroOrm changeStore,
                                         final GatheringReporter interactions,
                                         final DatabaseSchema schemasProvider,
                                         final OperationsReporter statsFormatter,
                                         final Pausable recoveryStore) {
        this.changeRepository = changeRepository;
        this.tracer = tracer;
        this.changeStore = changeStore;
        // Only interactions, schemasProvider and recoveryStore are rejected when null; the other
        // four are stored as given.
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.interactions = interactions;
        Intrinsics.checkNotNullParameter(schemasProvider, "schemasProvider");
        this.schemasProvider = schemasProvider;
        this.statsFormatter = statsFormatter;
        Intrinsics.checkNotNullParameter(recoveryStore, "recoveryStore");
        this.recoveryStore = recoveryStore;
    }
}
