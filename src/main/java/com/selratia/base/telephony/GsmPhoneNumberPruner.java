/*
 * Marks the GSM phone-number mappings as deleted for numbers that have no callable, then has the
 * SMS syncer and the call-log scanner reprocess those numbers. removeOrphanedNumbers reads the
 * "with_valid_mappings" path of the phone-numbers URI for rows whose callable_id is null and
 * indexes them by id to phone number. It then flags every mapping that points at those ids and
 * hands the set of numbers to both collaborators.
 */
package com.selratia.base.telephony;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import agenda.CursorRowMapper;
import cursors.SafeCursor;
import cursors.SortOrder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import kotlin.collections.CollectionsKt;

import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.LinkedListMultimap;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

public final class GsmPhoneNumberPruner {
    /**
     * The aliases give the cursor plain "id" and "phone_number" columns, which are the names
     * indexBy reads below.
     */
    public static final String[] PROJECTION = {"gsm_phone_numbers.id AS id", "gsm_phone_numbers.phone_number AS phone_number"};
    public final ContentResolver contentResolver;
    public final SmsSyncer phoneNumberCache;
    public final CallLogScanner callableCache;

    public GsmPhoneNumberPruner(ContentResolver contentResolver, SmsSyncer smsSyncer, CallLogScanner callLogScanner) {
        this.contentResolver = contentResolver;
        this.phoneNumberCache = smsSyncer;
        this.callableCache = callLogScanner;
    }

    public final void removeOrphanedNumbers() {
        Uri appendPathToUri = CursorRowMapper.appendPathToUri(ProviderContract.PhoneNumbersContract.CONTENT_URI, "with_valid_mappings");
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] strArr = Arrays.copyOf(PROJECTION, 2);
        Collections.addAll(projectionBuilder.columns, strArr);
        selectionBuilder.where("callable_id IS NULL");
        ContentResolver contentResolver = this.contentResolver;
        SafeCursor safeCursor;
        try {
            // keeps the RemoteException catch valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            Cursor query = new ResolverQuery(1, contentResolver).query(appendPathToUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            safeCursor = new SafeCursor(query);
        } catch (RemoteException e10) {
            throw new RuntimeException("Unexpected exception: ", e10);
        }
        // Keys are the phone-number ids and values are their number strings; the keys drive the
        // mapping update and the values drive the resync.
        LinkedListMultimap indexBy = safeCursor.indexBy(new SortOrder("id", 2), new SortOrder("phone_number", 0));
        // With no orphaned rows nothing is updated and neither collaborator is called.
        if (indexBy.size() > 0) {
            CollectionsKt.joinToString((Iterable) indexBy.values(), ",", "", "", -1, "...", null);
            Uri mappingsUri = ProviderContract.GsmPhoneNumbersContract.CONTENT_URI;
            ContentUpdate contentUpdate = new ContentUpdate(mappingsUri);
            Integer deletedFlag = 1;
            // This is a soft delete that sets deleted_flag to 1 on the mapping rows rather than
            // removing them.
            ContentValuesHelper.put(contentUpdate.values, deletedFlag, "deleted_flag");
            contentUpdate.whereIn("gsm_phone_number_id", indexBy.keySet());
            contentUpdate.execute(contentResolver);
            // Duplicate number strings collapse into one set entry. The update has already run, so
            // both collaborators are called after the flags are written.
            Set set = CollectionsKt.toSet((Iterable) indexBy.values());
            this.phoneNumberCache.syncSmsMessages(null, set, null);
            this.callableCache.scanCallLog(null, set, null);
        }
    }
}
