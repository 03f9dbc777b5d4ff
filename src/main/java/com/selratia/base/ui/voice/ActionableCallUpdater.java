/*
 * Marks a call as handled when run as an Rx action. It reads the call row behind mCallUri, and
 * when that row belongs to the current user and is still actionable or unseen, it writes back
 * actionable = 0. For an unseen call it also writes the current time as seen_at and sets
 * modified_flag = 1. The query and the update both go through the repository's resolver, with a
 * selection from a builder that has no clauses added, so the URI alone picks the row.
 */
package com.selratia.base.ui.voice;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.util.ModelRegistry;

import cursors.SafeCursor;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import mapping.CursorMapper;

import java.util.Arrays;
import java.util.Collections;

import org.joda.time.Instant;

public final class ActionableCallUpdater implements rx.functions.Action0 {
    public final Uri mCallUri;
    public final ActionableCallRepository mRepository;

    public ActionableCallUpdater(final Uri callUri, final ActionableCallRepository repository) {
        mCallUri = callUri;
        mRepository = repository;
    }

    @Override
    public final void call() {
        Uri callUri = mCallUri;
        ActionableCallRepository repository = mRepository;
        SelectionBuilder selector = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        // The projection comes from ActionableCallInfo's Column annotations, so only the columns
        // that class maps are requested.
        String[] columns = microOrm.getProjection(ActionableCallRepository.ActionableCallInfo.class);
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projectionBuilder.columns, columnsCopy);
        ContentResolver resolver = repository.resolver;
        SafeCursor safeCursor;
        try {
            // the query helper may rethrow a RemoteException without declaring it
            if (false) {
                throw (RemoteException) null;
            }
            Cursor queryCall = new ResolverQuery(1, resolver).query(callUri, projectionBuilder.build(),
                    selector.getSelection(), selector.getSelectionArgs(), null);
            safeCursor = new SafeCursor(queryCall);
        } catch (RemoteException remoteException) {
            // Wraps a checked RemoteException as unchecked, since call() cannot declare checked
            // exceptions.
            throw new RuntimeException("Unexpected exception: ", remoteException);
        }
        ActionableCallRepository.ActionableCallInfo actionableCallInfo =
                CursorMapper.readSingle(microOrm,
                        ActionableCallRepository.ActionableCallInfo.class, safeCursor, null);
        // Skips the update when the row is missing or is neither actionable nor still unseen.
        if (actionableCallInfo != null
                && (actionableCallInfo.isActionable() || actionableCallInfo.getSeenAt() == null)) {
            Long userId = actionableCallInfo.getUserId();
            // The row's owner must equal the repository's id; a null user_id skips the write
            // entirely.
            long currentUserId = repository.clock.getId();
            if (userId != null && userId.longValue() == currentUserId) {
                SelectionBuilder updateSelector = new SelectionBuilder();
                ContentValues contentValues = new ContentValues();
                ContentValuesHelper.put(contentValues, 0, "actionable");
                // seen_at is written only the first time, so a call already seen keeps its
                // original timestamp, and modified_flag is set only alongside it. Example:
                // actionable = 1 with seen_at set writes only actionable = 0, while actionable = 0
                // with seen_at null writes actionable = 0, seen_at = now and modified_flag = 1.
                if (actionableCallInfo.getSeenAt() == null) {
                    ContentValuesHelper.put(contentValues, new Instant().getMillis(), "seen_at");
                    ContentValuesHelper.put(contentValues, 1, "modified_flag");
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    resolver.update(callUri, contentValues, updateSelector.getSelection(),
                            updateSelector.getSelectionArgs());
                } catch (RemoteException remoteException) {
                    throw new RuntimeException("Unexpected exception: ", remoteException);
                }
            }
        }
    }
}
