/*
 * Sends analytics for the sync status shown on a detail screen. For a NotSynced status it adds one
 * DisplayingObjectNotSyncedEvent for each error seen at least five times. It then always appends
 * one DetailScreenSyncStatusEvent and tracks every event, in that order, through the owner's
 * interactions.
 */
package app.sync4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.analytics.events.DisplayingObjectNotSyncedEvent;
import app.analytics.events.NamedEvent;
import app.analytics.events.ObjectLocation;

import java.util.ArrayList;
import java.util.Collection;

public final class SyncErrorsMapper extends Lambda implements Function1 {
    private final SyncStatusUseCase owner;
    private final String resourceName;
    private final long timestamp;

    public SyncErrorsMapper(SyncStatusUseCase syncStatusUseCase, String resourceName, long timestamp) {
        super(1);
        this.owner = syncStatusUseCase;
        this.resourceName = resourceName;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object value) {
        invoke((SyncStatus) value);
        return Unit.INSTANCE;
    }

    public final void invoke(SyncStatus syncStatus) {
        Collection events;
        // A null status fails here before any event is sent.
        Intrinsics.checkNotNull(syncStatus);
        SyncStatusUseCase syncStatusUseCase = this.owner;
        String resource = this.resourceName;
        ObjectLocation objectLocation = ObjectLocation.DETAILS;
        Intrinsics.checkNotNullParameter(objectLocation, "location");
        long eventTimestamp = this.timestamp;
        SyncStatus.NotSynced notSynced = null;
        if (syncStatus instanceof SyncStatus.NotSynced) {
            notSynced = (SyncStatus.NotSynced)syncStatus;
        }
        if (notSynced != null) {
            ArrayList<SyncError> errors = notSynced.errors;
            ArrayList<SyncError> repeatedErrors = new ArrayList<>();
            for (SyncError syncError : errors) {
                // Errors with errorsCount below 5 are skipped, so counts 2, 5 and 7 keep the last
                // two.
                if (syncError.getErrorsCount() < 5) continue;
                repeatedErrors.add(syncError);
            }
            ArrayList<NamedEvent> notSyncedEvents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(repeatedErrors, 10));
            for (SyncError syncError : repeatedErrors) {
                // Each kept error yields an identical event built from the location, the timestamp
                // and the resource; the error's own fields are not used, so only the number of
                // repeated errors shows in the events.
                notSyncedEvents.add(new DisplayingObjectNotSyncedEvent(objectLocation, eventTimestamp, resource));
            }
            events = notSyncedEvents;
        } else {
            // Synced, or any status other than NotSynced, sends only the final status event.
            events = EmptyList.INSTANCE;
        }

        // The status event comes last, so counts 2, 5 and 7 lead to three tracked events.
        for (NamedEvent namedEvent : (ArrayList<NamedEvent>) CollectionsKt.plus(events, CollectionsKt.listOf(new DetailScreenSyncStatusEvent(resource, eventTimestamp, syncStatus)))) {
            syncStatusUseCase.interactions.track(namedEvent);
        }
    }
}
