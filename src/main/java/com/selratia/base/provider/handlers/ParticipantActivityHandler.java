/*
 * Adds activity tracking to participant inserts and updates. It claims them only when the URI asks
 * for tracking, and passes the actual write to the next handler in handlerChain. An insert records
 * START for the participation read back from the returned URI. An update that sets deleted_flag
 * records FINISH for each participation it is about to delete. Each action is inserted through the
 * ContentResolver to the activity URI, marked not to sync.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.Participation;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import cursors.SafeCursor;
import org.chalup.microorm.MicroOrm;
import provider.ChangeUriResolver;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;

public final class ParticipantActivityHandler extends BaseTableHandler {
    /**
     * Must be set before any insert or update reaches this handler; handlerFor receives this
     * handler along with the URI and action when it picks the next one.
     */
    public DelegatingContentUriHandler handlerChain;

    public final class ParticipantInsertHandler extends BaseContentProvider.InsertHandler {
        public ParticipantInsertHandler() {
        }

        @Override
        public final Uri insert(Uri uri, ContentValues contentValues) {
            ParticipantActivityHandler participantActivityHandler = ParticipantActivityHandler.this;
            // The delegated insert runs first, so the new row exists and can be read back by its
            // URI for the START record.
            Uri insertedUri = participantActivityHandler.handlerChain.handlerFor(uri, ContentUriHandler.Action.INSERT, participantActivityHandler).insert(uri, contentValues);
            participantActivityHandler.recordParticipantAction((Participation) com.selratia.base.util.CursorReader.queryObject(participantActivityHandler.resolver, Participation.class, insertedUri), ProviderContract.ParticipantAction.START);
            return insertedUri;
        }
    }

    public final class ParticipantUpdateHandler extends BaseContentProvider.UpdateOperation {
        public ParticipantUpdateHandler() {
        }

        @Override
        public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
            List finishedParticipations = Collections.emptyList();
            ParticipantActivityHandler participantActivityHandler = ParticipantActivityHandler.this;
            // Only a soft delete, with deleted_flag present and true, collects participations to
            // finish; other updates record nothing.
            if (contentValues.containsKey("deleted_flag") && contentValues.getAsBoolean("deleted_flag")) {
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                selectionBuilder.append(selection, selectionArgs);
                int position = 0;
                // Rows are read before the update and narrowed to those still at deleted_flag 0:
                // after the update they no longer match, and rows that were already deleted get no
                // FINISH.
                selectionBuilder.append("deleted_flag=?", new Integer[]{0});
                ContentResolver contentResolver = participantActivityHandler.resolver;
                CursorWrapper safeCursor;
                try {
                    Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
                    safeCursor = new SafeCursor(cursor);
                } catch (Exception e) {
                    if (e instanceof RemoteException) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    throw (RuntimeException) e;
                }
                MicroOrm adapters = ModelRegistry.adapters;
                FluentIterable participations;
                try {
                    ArrayList arrayList = new ArrayList<>();
                    // Walks the cursor from position 0 until moveToPosition fails, mapping each
                    // row with MicroOrm; the cursor is closed even if mapping throws.
                    for (; safeCursor.moveToPosition(position); position++) {
                        arrayList.add(adapters.fromCursor(safeCursor, Participation.class));
                    }
                    participations = FluentIterable.from(arrayList);
                } finally {
                    safeCursor.close();
                }
                finishedParticipations = participations.toList();
            }
            // FINISH actions are written only after the delegated update returns, and its row
            // count is returned unchanged.
            int updated = participantActivityHandler.handlerChain.handlerFor(uri, ContentUriHandler.Action.UPDATE, participantActivityHandler).update(uri, contentValues, selection, selectionArgs);
            for (Participation participation : (List<Participation>) finishedParticipations) {
                participantActivityHandler.recordParticipantAction(participation, ProviderContract.ParticipantAction.FINISH);
            }
            return updated;
        }
    }

    public ParticipantActivityHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(helper, resolver, changeUriResolver);
    }

    @Override
    public final boolean supports(Uri uri, ContentUriHandler.Action action) {
        // Claims only INSERT and UPDATE, and only when the tracking query parameter is true; an
        // absent parameter counts as false.
        if (action != ContentUriHandler.Action.INSERT && action != ContentUriHandler.Action.UPDATE) {
            return false;
        }
        return uri.getBooleanQueryParameter(ProviderContract.ParticipantUriParams.TRACK_ACTIVITY_PARAM, false);
    }

    public final void recordParticipantAction(Participation participation, ProviderContract.ParticipantAction participantAction) {
        // Copies the action's value, the participation's server id and its participant and
        // resource fields.
        ContentInsertBuilder insertBuilder = ContentBuilderFactory.insert(UriQueryUtils.withDontSync(ProviderContract.ParticipantUriParams.ACTIVITY_URI));
        String action = participantAction.value;
        ContentValues values = insertBuilder.values;
        ContentValuesHelper.put(values, action, "action");
        ContentValuesHelper.put(values, participation.serverId, "participation_id");
        ContentValuesHelper.put(values, participation.participantId, "participant_id");
        ContentValuesHelper.put(values, participation.resourceId, "resource_id");
        ContentValuesHelper.put(values, participation.resourceType, "resource_type");
        insertBuilder.execute(this.resolver);
    }
}
