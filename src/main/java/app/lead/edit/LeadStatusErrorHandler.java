/*
 * Handles errors raised while editing a lead, and acts only on MissingLeadStatusesException. For
 * that error it requests a sync tagged as a missing-data error, shows the missing-statuses message
 * and sets the activity result with defaults. Every other throwable propagates unchanged, checked
 * exceptions included.
 */
package app.lead.edit;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.sync.SyncForcer;
import com.selratia.base.sync.SyncStartTypes;
import com.selratia.base.ui.things.edit.model.EditErrorHandler;
import com.selratia.base.ui.things.lead.edit.model.MissingLeadStatusesException;

import id.ActivityCommands;

public final class LeadStatusErrorHandler implements EditErrorHandler {
    public final ActivityCommands leadRepository;
    public final SyncForcer syncStarter;

    public LeadStatusErrorHandler(ActivityCommands activityCommands, SyncForcer syncForcer) {
        this.leadRepository = activityCommands;
        this.syncStarter = syncForcer;
    }

    @Override // com.selratia.base.ui.things.edit.model.EditErrorHandler
    public final void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "error");
        if (!(th instanceof MissingLeadStatusesException)) {
            // Any other error is rethrown unchanged.
            throw LeadStatusErrorHandler.<RuntimeException>sneakyThrow(th);
        }
        // Runs before the message and the result call, so the sync request is made even if those
        // steps fail.
        this.syncStarter.requestSync(SyncStartTypes.MISSING_DATA_ERROR);
        this.leadRepository.showMissingLeadStatusesError();
        ActivityCommands.ActivityCommandsKt.setResultWithDefaults(this.leadRepository, null, 3);
    }

    /**
     * The cast to the inferred unchecked type lets a checked Throwable leave onError without being
     * declared. The method never returns; its RuntimeException return type only lets the caller
     * write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
