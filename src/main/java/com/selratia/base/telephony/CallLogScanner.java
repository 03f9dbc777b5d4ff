/*
 * Reads the device call log through the content resolver and turns each row into a CallLogRow.
 * scanCallLog picks the rows to handle: calls for one number, calls for a set of numbers, or every
 * call newer than the saved timestamp. processCalls then passes each row to a kind-0
 * TelephonyRecordWriter that runs under the database manager's write lock, and reports progress as
 * it goes. Only the timestamp scan stores the newest date it reached, in default shared
 * preferences under last_scanned_call_timestamp. updateCallsCount is how the writer persists a
 * number's calls_count.
 */
package com.selratia.base.telephony;

import contentops.ContentValuesHelper;
import query.QueryBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.CallLog;

import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.filtering2.filter_ui_parts_providers.MultiFunctionAdapter;
import com.selratia.base.provider.DatabaseManager;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.phonelookup.CachingPhoneNormalizer;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizer;
import com.selratia.base.provider.phonelookup.PhoneNumbers;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;

import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.annotations.Column;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class CallLogScanner extends PhoneLookupSyncer {
    /**
     * Runs each per-call writer through executeWithWriteLock; the writer's Boolean result tells
     * processCalls whether the call was already logged.
     */
    public final DatabaseManager dataProvider;

    public CallLogScanner(Context context, PhoneNumberNormalizer phoneNumberNormalizer, CallableMatcher callableMatcher,
            DatabaseManager databaseManager) {
        super(context, phoneNumberNormalizer, callableMatcher);
        this.dataProvider = databaseManager;
    }

    /**
     * maxTimestamp arrives as the saved timestamp and is raised to the date of each row the writer
     * reports as not yet logged. saveLastTimestamp decides whether that value is written back, and
     * it is also handed to every writer as its skip flag.
     */
    public final void processCalls(ImmutableList callsForRecording, long maxTimestamp, boolean saveLastTimestamp,
            SyncProgressListener syncProgressListener) {
        // One set of national numbers is shared by every writer in this run, so each number's
        // counter is reset at most once per run.
        HashSet hashSet = new HashSet<>();
        int size = callsForRecording.size();
        Iterator callsForRecordingIter = callsForRecording.iterator();
        int reportedPercent = 0;
        int processed = 0;
        while (callsForRecordingIter.hasNext()) {
            CallLogRow callLogRow = (CallLogRow) callsForRecordingIter.next();
            int percent;
            // processed counts only rows the writer returned false for, so the first row never
            // reports. With 4 rows and one processed, percent is 1*100/4 = 25 and is reported
            // because it exceeds the last value. An empty list never enters the loop, so size is
            // never zero here.
            if (syncProgressListener != null && (percent = processed * 100 / size) > reportedPercent) {
                syncProgressListener.onProgress(percent);
            } else {
                percent = reportedPercent;
            }
            TelephonyRecordWriter telephonyRecordWriter = new TelephonyRecordWriter(this, saveLastTimestamp, hashSet, callLogRow, 0);
            // A true result means a logged call with the same checksum already exists. Such rows
            // neither raise maxTimestamp nor advance progress, and they skip the interrupt check.
            if (!(Boolean) dataProvider.executeWithWriteLock(telephonyRecordWriter)) {
                if (callLogRow.date > maxTimestamp) {
                    maxTimestamp = callLogRow.date;
                }
                processed++;
                // Breaking on interrupt still reaches the save below, so the stored timestamp is
                // the newest handled date. Because rows arrive in date order, later-dated rows are
                // left for the next timestamp scan.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
            }
            reportedPercent = percent;
        }
        if (saveLastTimestamp) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("last_scanned_call_timestamp", maxTimestamp).commit();
        }
    }

    /**
     * With a number, only its calls are rescanned; with a set, calls for any of those numbers;
     * with neither, only calls newer than the last saved timestamp. phoneNumber takes precedence over phoneNumbers.
     */
    public final void scanCallLog(String phoneNumber, Set<String> phoneNumbers, SyncProgressListener syncProgressListener) {
        Context appContext = context;
        // This early return sits before the try, so it skips the 100% report that the finally
        // otherwise always sends, even when a query or writer throws.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        try {
            // Defaults to 0 when nothing has been saved, so the first timestamp scan takes every
            // call dated above 0.
            long j = PreferenceManager.getDefaultSharedPreferences(appContext)
                    .getLong("last_scanned_call_timestamp", 0L);
            QueryBuilder query = new QueryBuilder(CallLog.Calls.CONTENT_URI);
            SelectionBuilder selection = query.selection;
            query.projection("number", "duration", "date", "type");
            boolean saveLastTimestamp = false;
            // All three branches share this base query: rows without a number are excluded, and
            // the default ascending date order applies.
            selection.where("number IS NOT NULL ");
            query.orderBy = "date";
            CachingPhoneNormalizer normalizer = this.lookup;
            ImmutableList calls;
            if (phoneNumber != null) {
                // The target is normalized once. Every call-log row is then loaded and kept only
                // if its own normalized number equals it (predicate kind 0).
                String normalizeOrEmpty = PhoneNumbers.normalizeOrEmpty(normalizer, phoneNumber);
                CursorWrapper safeCursor = query.query(appContext.getContentResolver());
                MicroOrm microOrm = ModelRegistry.adapters;
                FluentIterable rows;
                try {
                    ArrayList list = new ArrayList<>();
                    // moveToPosition returns false once i passes the last row, which ends the
                    // copy. The finally closes the cursor even if mapping a row throws.
                    for (int i = 0; safeCursor.moveToPosition(i); i++) {
                        list.add(microOrm.fromCursor(safeCursor, CallLogRow.class));
                    }
                    rows = FluentIterable.from(list);
                } finally {
                    safeCursor.close();
                }
                calls = rows.filter(new PhoneLookupPredicate(this, normalizeOrEmpty, 0)).toList();
            } else if (phoneNumbers != null) {
                // Each requested number is mapped through the adapter into a HashSet, so duplicate
                // inputs collapse. Rows are kept when their normalized number is in that set
                // (predicate kind 1).
                MultiFunctionAdapter normalize = new MultiFunctionAdapter(29, normalizer);
                HashSet hashSet = Sets.newHashSet(com.google.common.collect.Collections2.transform(phoneNumbers, normalize));
                CursorWrapper safeCursor2 = query.query(appContext.getContentResolver());
                MicroOrm microOrm = ModelRegistry.adapters;
                FluentIterable rows;
                try {
                    ArrayList list = new ArrayList<>();
                    for (int i2 = 0; safeCursor2.moveToPosition(i2); i2++) {
                        list.add(microOrm.fromCursor(safeCursor2, CallLogRow.class));
                    }
                    rows = FluentIterable.from(list);
                } finally {
                    safeCursor2.close();
                }
                calls = rows.filter(new PhoneLookupPredicate(this, hashSet, 1)).toList();
            } else {
                // Only this branch narrows the SQL by date and sets saveLastTimestamp, so scans of
                // chosen numbers never move the saved timestamp.
                selection.where("date > " + j);
                CursorWrapper safeCursor3 = query.query(appContext.getContentResolver());
                MicroOrm microOrm = ModelRegistry.adapters;
                FluentIterable rows;
                try {
                    ArrayList list = new ArrayList<>();
                    for (int i3 = 0; safeCursor3.moveToPosition(i3); i3++) {
                        list.add(microOrm.fromCursor(safeCursor3, CallLogRow.class));
                    }
                    rows = FluentIterable.from(list);
                } finally {
                    safeCursor3.close();
                }
                calls = rows.toList();
                saveLastTimestamp = true;
            }
            processCalls(calls, j, saveLastTimestamp, syncProgressListener);
        } finally {
            if (syncProgressListener != null) {
                syncProgressListener.onProgress(100);
            }
        }
    }

    /**
     * Writes only calls_count onto the phone-number row whose _id is the number's localId, using a
     * URI marked by UriQueryUtils.withDontSync. A RemoteException is rethrown unchecked.
     */
    public final void updateCallsCount(GsmPhoneNumber gsmPhoneNumber) {
        Uri withDontSync = UriQueryUtils.withDontSync(ProviderContract.PhoneNumbersContract.contentUri);
        SelectionBuilder selection = new SelectionBuilder();
        ContentValues contentValues = new ContentValues();
        ContentValuesHelper.put(contentValues, gsmPhoneNumber.callsCount, "calls_count");
        selection.where("_id = " + gsmPhoneNumber.localId);
        ContentResolver contentResolver = context.getContentResolver();
        try {
            new ResolverQuery(1, contentResolver).update(withDontSync, contentValues, selection.getSelection(), selection.getSelectionArgs());
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }

    /**
     * MicroOrm fills this row from the projected columns, and its boxed fields are null when a
     * column is null. The writer reads type 2 as outgoing and 3 as missed, matching the
     * CallLog.Calls type values.
     */
    public static class CallLogRow {
        @Column("number")
        String number;
        @Column("duration")
        Long duration;
        @Column("date")
        Long date;
        @Column("type")
        Integer type;
    }
}
