/*
 * Syncs appointments. Each appointment is written as a main row plus invitation, context and
 * association child rows, all keyed by appointment_id. After a sync, the appointments reported as
 * updated are resolved to their local row ids. Those ids are then handed to the reassignment
 * dispatcher so it can invalidate related state.
 */
package app.sync3;

import android.content.ContentResolver;

import app.error.AppUtils;
import app.sync2.SyncData;
import app.sync2.UpdatedChange;

import com.selratia.base.api.model.Appointment;
import com.selratia.base.provider.ProviderContract;

import com.google.common.collect.ImmutableList;

import cursors.SafeCursor;
import cursors.SortOrder;

import query.QueryBuilder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import sync.reassignment.ReassignmentDispatcher;
import sync.reassignment.RelatedEntityType;

import java.util.ArrayList;

public final class AppointmentSyncHandler extends BaseSyncHandler<Appointment> {
    public final ContentResolver contentResolver;
    public final ReassignmentDispatcher reassignmentPermissionErrorHandler;

    public AppointmentSyncHandler(ContentResolver contentResolver, ReassignmentDispatcher reassignmentPermissionErrorHandler) {
        // Each of the three NestedObjectsWriter instances replaces one kind of child row.
        // BaseSyncHandler.writeModel runs them in this order, after the main appointment insert.
        super(ProviderContract.AppointmentUris.RAW_CONTENT_URI, new NestedObjectsWriter(ProviderContract.AppointmentInvitationUris.CONTENT_URI, "appointment_id", AppointmentInvitationsGetter.instance), new NestedObjectsWriter(ProviderContract.AppointmentContextUris.CONTENT_URI, "appointment_id", AppointmentContextsGetter.instance), new NestedObjectsWriter(ProviderContract.AppointmentAssociationUris.CONTENT_URI, "appointment_id", AppointmentAssociationsGetter.instance));
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        Intrinsics.checkNotNullParameter(reassignmentPermissionErrorHandler, "reassignmentPermissionErrorHandler");
        Intrinsics.checkNotNullExpressionValue(ProviderContract.AppointmentInvitationUris.CONTENT_URI, "CONTENT_URI");
        Intrinsics.checkNotNullExpressionValue(ProviderContract.AppointmentContextUris.CONTENT_URI, "CONTENT_URI");
        Intrinsics.checkNotNullExpressionValue(ProviderContract.AppointmentAssociationUris.CONTENT_URI, "CONTENT_URI");
        this.contentResolver = contentResolver;
        this.reassignmentPermissionErrorHandler = reassignmentPermissionErrorHandler;
    }

    @Override
    public final void onSyncFinished(SyncData syncData) {
        Intrinsics.checkNotNullParameter(syncData, "syncData");
        // Only changes whose metadata entity type is exactly "Appointment" are kept; all other
        // entity types are ignored.
        Iterable<UpdatedChange> updated = (Iterable) syncData.getUpdated();
        ArrayList appointmentChanges = new ArrayList();
        for (Object obj : updated) {
            if (Intrinsics.areEqual(((UpdatedChange) obj).metadata.getEntityType(), "Appointment")) {
                appointmentChanges.add(obj);
            }
        }
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(appointmentChanges, 10));
        for (UpdatedChange change : (ArrayList<UpdatedChange>) appointmentChanges) {
            // Entity ids must be numeric strings, because Long.parseLong throws
            // NumberFormatException on anything else.
            ids.add(Long.valueOf(Long.parseLong(change.metadata.getEntityId())));
        }
        // With no appointment changes, the local lookup and the invalidation are both skipped.
        if (ids.isEmpty()) {
            ids = null;
        }
        if (ids != null) {
            QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.AppointmentUris.RAW_CONTENT_URI);
            queryBuilder.addColumn("_id");
            // Maps server ids to local _id values. Ids with no local row simply yield no entry.
            queryBuilder.whereIn("id", ids);
            Object perform = queryBuilder.perform(this.contentResolver);
            Intrinsics.checkNotNullExpressionValue(perform, "perform(...)");
            ImmutableList localIds = AppUtils.toList((SafeCursor) perform, new SortOrder("_id", 2));
            this.reassignmentPermissionErrorHandler.invalidateRelated(localIds, RelatedEntityType.APPOINTMENT);
        }
    }
}
