/*
 * Copies device SMS from the Telephony provider into the app's received and sent message tables,
 * then marks stored received messages as viewed when the device shows them as read.
 * syncSmsMessages reads device messages into SmsRecord objects using one of three scans: all
 * messages filtered to one number, all messages filtered to a set of numbers, or only messages
 * newer than the stored timestamp. It passes the list to importMessages, which hands each record
 * to a TelephonyRecordWriter run by the batch runner and reports progress. The preference
 * last_scanned_sms_timestamp carries state between runs: it is read before the query and written
 * only after a complete incremental import.
 */
package com.selratia.base.telephony;

import contentops.ContentValuesHelper;
import cursors.SafeCursor;
import cursors.SortOrder;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.util.Log;

import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.api.model.TextMessage;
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
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;


public final class SmsSyncer extends PhoneLookupSyncer {
    /**
     * Runs the per-record writers and the TelephonyTask in syncSmsMessages; the task's Boolean
     * result decides whether the import happens at all.
     */
    public final DatabaseManager batchRunner;

    /**
     * One row of the device SMS provider, filled by the MicroOrm adapters; the annotated names are
     * the same six columns the query in syncSmsMessages projects.
     */
    public static class SmsRecord {

        @org.chalup.microorm.annotations.Column("address")
        String address;

        @org.chalup.microorm.annotations.Column("body")
        String body;

        /**
         * Device timestamp, unboxed by importMessages to find the newest imported message.
         */
        @org.chalup.microorm.annotations.Column("date")
        Long date;

        @org.chalup.microorm.annotations.Column("_id")
        long id;

        @org.chalup.microorm.annotations.Column("read")
        boolean read;

        /**
         * Only 1 or 2 can reach here, because the query keeps only those types; messageUriForType
         * maps them to the received and sent tables.
         */
        @org.chalup.microorm.annotations.Column("type")
        int type;
    }

    public SmsSyncer(Context context, PhoneNumberNormalizer phoneNumberNormalizer, CallableMatcher callableMatcher, DatabaseManager databaseManager) {
        super(context, phoneNumberNormalizer, callableMatcher);
        this.batchRunner = databaseManager;
    }

    /**
     * Walks the list once and keeps the largest date seen, starting from lastTimestamp; every
     * writer of the run gets the same processed set. The timestamp is stored only if saveTimestamp
     * was true and no interrupt cut the loop short. An empty list with saveTimestamp true stores
     * lastTimestamp unchanged.
     */
    public final void importMessages(ImmutableList<SmsRecord> messages, long lastTimestamp, boolean saveTimestamp, SyncProgressListener listener) {
        HashSet processed = new HashSet();
        int size = messages.size();
        long newestTimestamp = lastTimestamp;
        int lastReported = 0;
        int index = 0;
        for (SmsRecord smsRecord : messages) {
            boolean save = saveTimestamp;
            if (listener != null) {
                // This is the percentage of records already handed off, and it is reported only
                // when it rises. With 8 records, indexes 0 to 7 give 0, 12, 25, 37, 50, 62, 75 and
                // 87. Zero is never sent from here, and the 100 comes from syncSmsMessages.
                int progress = (index * 100) / size;
                if (progress > lastReported) {
                    listener.onProgress(progress);
                    lastReported = progress;
                }
            }
            this.batchRunner.execute(new TelephonyRecordWriter(this, save, processed, smsRecord, 1));
            long date = smsRecord.date.longValue();
            if (date > newestTimestamp) {
                newestTimestamp = date;
            }
            index++;
            // The interrupt is checked after each record, so the record just handed off is still
            // written. Clearing saveTimestamp leaves the stored timestamp as it was, so the next
            // incremental scan starts from the same point.
            if (Thread.currentThread().isInterrupted()) {
                saveTimestamp = false;
                break;
            } else {
                saveTimestamp = save;
            }
        }
        if (saveTimestamp) {
            // apply writes asynchronously; the next incremental scan reads this key as its lower
            // bound.
            PreferenceManager.getDefaultSharedPreferences(this.context).edit().putLong("last_scanned_sms_timestamp", newestTimestamp).apply();
        }
    }

    /**
     * Maps the Telephony message type to an app table: 1 (inbox) goes to received messages and 2
     * (sent) goes to sent messages. Any other type throws IllegalArgumentException.
     */
    public static Uri messageUriForType(int type) {
        if (type == 1) {
            return ProviderContract.ReceivedTextMessages.CONTENT_URI;
        }
        if (type == 2) {
            return ProviderContract.SentTextMessages.CONTENT_URI;
        }
        throw new IllegalArgumentException("Message type '" + type + "' not supported");
    }

    /**
     * A non-null phoneNumber takes precedence and scans the whole device history for that one
     * number. Otherwise a null phoneNumbers means an incremental scan, and a non-null set scans
     * the whole history for those numbers. Only the incremental scan lets importMessages store a
     * new timestamp. If the thread is already interrupted, the call returns without work or any
     * progress report.
     */
    public final void syncSmsMessages(String phoneNumber, Set<String> phoneNumbers, SyncProgressListener listener) {
        try {
            Context context = this.context;
            if (!Thread.currentThread().isInterrupted()) {
                // Set by one of the two catch blocks below just before it breaks out of the
                // labelled block.
                Throwable failure;
                // Reached by a break only; the progress is completed before the failure is rethrown.
                failed:
                {
                    QueryBuilder queryBuilder;
                    SelectionBuilder selectionBuilder;
                    long lastScannedTimestamp;
                    try {
                        Uri uri = Telephony.Sms.CONTENT_URI;
                        queryBuilder = new QueryBuilder(uri);
                        selectionBuilder = queryBuilder.selection;
                        queryBuilder.projection("_id", "address", "body", "date", "type", "read");
                        // Only inbox and sent messages with both an address and a body are read,
                        // oldest first; all three scans share these filters.
                        queryBuilder.whereIn("type", Lists.newArrayList(new Integer[]{1, 2}));
                        selectionBuilder.where("address IS NOT NULL AND body IS NOT NULL");
                        queryBuilder.orderBy = "date";
                        // Used as a lower bound only in the incremental branch, but passed to
                        // importMessages in every branch.
                        lastScannedTimestamp = PreferenceManager.getDefaultSharedPreferences(context).getLong("last_scanned_sms_timestamp", 0L);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    CachingPhoneNormalizer cachingPhoneNormalizer = this.lookup;
                    try {
                        ImmutableList messages;
                        boolean saveTimestamp;
                        if (phoneNumber != null) {
                            String normalizedNumber = PhoneNumbers.normalizeOrEmpty(cachingPhoneNormalizer, phoneNumber);
                            CursorWrapper wrapper = queryBuilder.query(context.getContentResolver());
                            org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
                            FluentIterable records;
                            try {
                                ArrayList list = new ArrayList<>();
                                // moveToPosition returns false once i passes the last row, which
                                // ends the read; an empty cursor gives an empty list.
                                for (int i = 0; wrapper.moveToPosition(i); i++) {
                                    list.add(adapters.fromCursor(wrapper, SmsRecord.class));
                                }
                                records = FluentIterable.from(list);
                            } finally {
                                // The cursor is closed even when mapping a row throws.
                                wrapper.close();
                            }
                            // The selection has no address condition, so the whole device history
                            // is loaded and then filtered in memory.
                            messages = records.filter(new PhoneLookupPredicate(this, normalizedNumber, 2)).toList();
                            saveTimestamp = false;
                        } else if (phoneNumbers == null) {
                            // Added to the shared selection so that only messages strictly newer
                            // than the stored timestamp are read. With the default of 0, the first
                            // run reads every message.
                            selectionBuilder.where("date > " + lastScannedTimestamp);
                            CursorWrapper wrapper = queryBuilder.query(context.getContentResolver());
                            org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
                            FluentIterable records;
                            try {
                                ArrayList list = new ArrayList<>();
                                for (int i = 0; wrapper.moveToPosition(i); i++) {
                                    list.add(adapters.fromCursor(wrapper, SmsRecord.class));
                                }
                                records = FluentIterable.from(list);
                            } finally {
                                wrapper.close();
                            }
                            messages = records.toList();
                            saveTimestamp = true;
                        } else {
                            MultiFunctionAdapter normalizeFunction = new MultiFunctionAdapter(29, cachingPhoneNormalizer);
                            // The given numbers are normalized into a set, so inputs that
                            // normalize alike collapse into one entry before filtering.
                            HashSet normalizedNumbers = Sets.newHashSet(com.google.common.collect.Collections2.transform(phoneNumbers, normalizeFunction));
                            CursorWrapper wrapper = queryBuilder.query(context.getContentResolver());
                            org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
                            FluentIterable records;
                            try {
                                ArrayList list = new ArrayList<>();
                                for (int i = 0; wrapper.moveToPosition(i); i++) {
                                    list.add(adapters.fromCursor(wrapper, SmsRecord.class));
                                }
                                records = FluentIterable.from(list);
                            } finally {
                                wrapper.close();
                            }
                            messages = records.filter(new PhoneLookupPredicate(this, normalizedNumbers, 3)).toList();
                            saveTimestamp = false;
                        }
                        // The import runs only if this task returns true. Otherwise the messages
                        // are dropped, and the method still reports 100 and runs the viewed pass.
                        if ((Boolean) this.batchRunner.execute(new TelephonyTask(0, this))) {
                            importMessages(messages, lastScannedTimestamp, saveTimestamp, listener);
                        }
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    // Reached on every path that did not fail, including when nothing was
                    // imported.
                    if (listener != null) {
                        listener.onProgress(100);
                    }
                    // Marks stored received messages that are already read on the device as viewed.
                    Cursor cursor = null;
                    try {
                        Uri messagesUri = ProviderContract.ReceivedTextMessages.CONTENT_URI;
                        SelectionBuilder selectionBuilder2 = new SelectionBuilder();
                        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                        // Only the received time is read, and it is aliased so the SortOrder below
                        // can find it by name.
                        String[] projection = {"received_at AS sms_timestamp"};
                        Collections.addAll(projectionBuilder.columns, projection);
                        selectionBuilder2.where("checksum IS NOT NULL");
                        selectionBuilder2.where("viewed_at IS NULL");
                        ContentResolver contentResolver = context.getContentResolver();
                        SafeCursor unviewedCursor;
                        try {
                            // Never taken; lets the RemoteException handler compile.
                            if (false) {
                                throw (RemoteException) null;
                            }
                            Cursor queried = new ResolverQuery(1, contentResolver).query(messagesUri, projectionBuilder.build(), selectionBuilder2.getSelection(), selectionBuilder2.getSelectionArgs(), null);
                            unviewedCursor = new SafeCursor(queried);
                        } catch (RemoteException e) {
                            throw new RuntimeException("Unexpected exception: ", e);
                        }
                        // Collected as a set, so stored messages that share a timestamp give one
                        // value to the device query.
                        Set timestamps = unviewedCursor.toFluentIterable(new SortOrder("sms_timestamp", 2)).toSet();
                        // With no unviewed stored messages, the device is not queried and no batch
                        // is built.
                        if (!timestamps.isEmpty()) {
                            Uri uri3 = Telephony.Sms.CONTENT_URI;
                            QueryBuilder queryBuilder2 = new QueryBuilder(uri3);
                            SelectionBuilder selectionBuilder3 = queryBuilder2.selection;
                            queryBuilder2.projection("address", "body", "date");
                            selectionBuilder3.where("type = 1");
                            selectionBuilder3.where("read = 1");
                            // Device messages are first matched to stored ones by exact date; each
                            // update then narrows the match by checksum.
                            queryBuilder2.whereIn("date", timestamps);
                            cursor = (Cursor) queryBuilder2.query(context.getContentResolver());
                            if (cursor.moveToFirst()) {
                                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                                int addressIndex = cursor.getColumnIndexOrThrow("address");
                                int bodyIndex = cursor.getColumnIndexOrThrow("body");
                                int dateIndex = cursor.getColumnIndexOrThrow("date");
                                do {
                                    // Each update sets viewed_at to the device date on the stored
                                    // row whose checksum equals the one recomputed from the device
                                    // date, address and body. A date match with a different
                                    // address or body updates no row.
                                    operations.add(ContentProviderOperation.newUpdate(ProviderContract.ReceivedTextMessages.CONTENT_URI).withValue("viewed_at", Long.valueOf(cursor.getLong(dateIndex))).withSelection("checksum = ?", new String[]{TextMessage.computeChecksum(cursor.getLong(dateIndex), cursor.getString(addressIndex), cursor.getString(bodyIndex))}).build());
                                    // The loop stops when there is no next row or, at the while
                                    // check, when the thread is interrupted; the updates already
                                    // built are still applied.
                                    if (!cursor.moveToNext()) {
                                        break;
                                    }
                                } while (!Thread.currentThread().isInterrupted());
                                try {
                                    // All updates go to the app provider's authority in one batch.
                                    // A failure is logged rather than thrown, so the sync still
                                    // returns normally.
                                    context.getContentResolver().applyBatch("com.selratia.base.provider.PjProvider", operations);
                                } catch (RemoteException | OperationApplicationException e) {
                                    Log.e("p", "", e);
                                }
                            }
                        }
                    } finally {
                        // cursor stays null when no device query ran, for example when timestamps
                        // was empty.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    return;
                }
                if (listener != null) {
                    listener.onProgress(100);
                }
                throw failure;
            }
        } catch (Throwable throwable) {
            // Any failure, checked or not, leaves the method as the same throwable and is not
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Writes the number's textMessagesCount into text_messages_count of the row whose _id equals
     * its localId, through the URI returned by UriQueryUtils.withDontSync. A RemoteException is
     * rethrown as a RuntimeException.
     */
    public final void updateTextMessagesCount(GsmPhoneNumber gsmPhoneNumber) {
        Uri uri = UriQueryUtils.withDontSync(ProviderContract.GsmPhoneNumbers.CONTENT_URI);
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ContentValues contentValues = new ContentValues();
        ContentValuesHelper.put(contentValues, gsmPhoneNumber.textMessagesCount, "text_messages_count");
        selectionBuilder.where("_id = " + gsmPhoneNumber.localId);
        ContentResolver contentResolver = this.context.getContentResolver();
        try {
            new ResolverQuery(1, contentResolver).update(uri, contentValues, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
