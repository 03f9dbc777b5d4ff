/*
 * Syncs appointments and turns the outcome of each upload into notices for the reassignment
 * dispatcher. A failed create or update is mapped back to the local appointment id and recorded as
 * a reassignment permission error. A successful create or update asks the dispatcher to invalidate
 * entities related to that appointment. Three child synchronizers are built in the constructor and
 * handed out through getListeners.
 */
package com.selratia.base.api.model;

import kotlin.collections.CollectionsKt;
import android.content.ContentProviderClient;

import com.selratia.base.sync.post.reassignmenterrors.ReassignmentPermissionError;
import sync.reassignment.ChangeKind;
import sync.reassignment.EntityState;
import sync.reassignment.ReassignmentDispatcher;
import sync.reassignment.RelatedEntityType;
import kotlin.jvm.internal.Intrinsics;
import app.sync.changes.SyncError;
import app.sync.changes.SyncItemError;

import java.util.List;

import org.joda.time.DateTime;

public final class AppointmentTable extends AbstractResourceSync {
    /**
     * Receives both the permission errors and the invalidation notices produced by the callbacks
     * below.
     */
    public final ReassignmentDispatcher syncNotifier;

    public final String tableName;
    public final Class<Appointment> modelClass;
    public final String itemName;

    /**
     * Kept in construction order (arguments 2, 1, then 0), because listOf keeps the order of its
     * arguments.
     */
    public final List<ChildSetSynchronizer<Appointment, ? extends AbstractEntity>> handlers;

    public AppointmentTable(final ContentProviderClient resolver,
                                final ReassignmentDispatcher syncNotifier) {
        super(resolver, 0);
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        this.syncNotifier = syncNotifier;
        tableName = "appointments";
        modelClass = Appointment.class;
        itemName = "appointment";
        handlers = CollectionsKt.listOf(
                new AppointmentChildSync(resolver, 2),
                new AppointmentChildSync(resolver, 1),
                new AppointmentChildSync(resolver, 0));
    }

    /**
     * Resolves the error's remote id to a local id in the appointments table. If no local row
     * matches, the error is dropped. Otherwise it is recorded with the current time, state NEW,
     * the given change kind and the error's user id and name.
     */
    public final void reportReassignmentError(final SyncItemError error, final RemoteIdMapper idsMapping, final ChangeKind changeKind) {
        Long localAppointmentId = idsMapping.toLocalId(error.getRemoteId(), tableName);
        if (localAppointmentId != null) {
            syncNotifier.insertPermissionError(new ReassignmentPermissionError(
                    localAppointmentId,
                    error.userId,
                    new DateTime(),
                    EntityState.NEW,
                    changeKind,
                    error.name,
                    RelatedEntityType.APPOINTMENT));
        }
    }

    @Override
    public final void onCreateError(final SyncError error, final RemoteIdMapper idsMapping) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(idsMapping, "idsMapping");
        // Other SyncError kinds are ignored, because only the item error supplies the remote id,
        // user id and name that the report needs.
        if (error instanceof SyncItemError) {
            reportReassignmentError((SyncItemError)error, idsMapping, ChangeKind.CREATE);
        }
    }

    @Override
    public final void onUpdateError(final SyncError error, final RemoteIdMapper idsMapping) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(idsMapping, "idsMapping");
        if (error instanceof SyncItemError) {
            reportReassignmentError((SyncItemError)error, idsMapping, ChangeKind.UPDATE);
        }
    }

    @Override
    public final void onCreated(final Entity model, final RemoteIdMapper idsMapping) {
        // A created appointment is resolved through its external client id, while onUpdated below
        // uses its server id; both lookups go against the appointments table.
        Long localAppointmentId = idsMapping.toLocalId(((Appointment) model).getExternalClientId().longValue(), tableName);
        if (localAppointmentId != null) {
            syncNotifier.invalidateRelated(CollectionsKt.listOf(localAppointmentId), RelatedEntityType.APPOINTMENT);
        }
    }

    @Override
    public final void onUpdated(final Entity model, final RemoteIdMapper idsMapping) {
        Number serverId = ((Appointment) model).serverId;
        // Fails at this point if the updated model has no server id, before any lookup.
        Intrinsics.checkNotNullExpressionValue(serverId, "id");
        Long localAppointmentId = idsMapping.toLocalId(serverId.longValue(), tableName);
        if (localAppointmentId != null) {
            syncNotifier.invalidateRelated(CollectionsKt.listOf(localAppointmentId), RelatedEntityType.APPOINTMENT);
        }
    }

    @Override
    public final Iterable getListeners() {
        return handlers;
    }

    /**
     * Returns the singular appointment, while getRemoteIdColumn returns the plural appointments.
     */
    @Override
    public final String getTableName() {
        return itemName;
    }

    @Override
    public final Class<Appointment> getModelClass() {
        return modelClass;
    }

    @Override
    public final String getRemoteIdColumn() {
        return tableName;
    }

}
