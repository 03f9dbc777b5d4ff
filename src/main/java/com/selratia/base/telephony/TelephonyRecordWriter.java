/*
 * Stores one scanned call-log row (kind 0) or SMS record (any other kind) in the app's provider;
 * invoke ignores its argument. Both paths look up the stored number for the item's address and
 * create it through syncPhoneNumber when it is missing. The first time a run sees a number, its
 * counter is reset through the shared set. A checksum query then tells whether the item is already
 * stored. A new item is written only when the number is not ignored and maps to an entity;
 * otherwise the number's counter is incremented and persisted. Calls return whether they were
 * already logged, and SMS return null.
 */
package com.selratia.base.telephony;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import cursors.SafeCursor;
import cursors.SortOrder;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import optional.Optional;
import kotlin.jvm.functions.Function1;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Pair;

import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.api.model.TextMessage;
import com.selratia.base.api.model.OutgoingMessage;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.api.model.PhoneNumberMapping;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.SessionPreferences;
import com.google.common.collect.FluentIterable;

import app.relations.NoteEntityField;
import org.chalup.microorm.MicroOrm;
import com.selratia.base.api.model.EntityType;
import app.calllog.CallSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class TelephonyRecordWriter implements Function1 {
    /**
     * 0 selects the call path; every other value selects the SMS path.
     */
    public final int kind;
    public final PhoneLookupSyncer owner;
    /**
     * When true, the call path neither resets the count nor inserts new calls; the SMS path only
     * skips the count reset.
     */
    public final boolean skipDuplicates;
    /**
     * Shared by the writers of one run, this set holds national numbers, not checksums, and marks
     * numbers whose counter was already reset.
     */
    public final HashSet seenChecksums;
    public final Object item;

    public TelephonyRecordWriter(PhoneLookupSyncer phoneLookupSyncer, boolean skipDuplicateRecords, HashSet seenNationalNumbers, Object scannedItem, int writerKind) {
        this.kind = writerKind;
        this.owner = phoneLookupSyncer;
        this.skipDuplicates = skipDuplicateRecords;
        this.seenChecksums = seenNationalNumbers;
        this.item = scannedItem;
    }

    @Override
    public final Object invoke(Object obj) {
        HashSet seenNumbers = seenChecksums;
        boolean duplicatesSkipped = skipDuplicates;
        Object scannedItem = item;
        PhoneLookupSyncer phoneLookupSyncer = owner;
        switch (kind) {
            case 0: {
                CallLogScanner instance = (CallLogScanner) phoneLookupSyncer;
                CallLogScanner.CallLogRow row = (CallLogScanner.CallLogRow) scannedItem;
                Optional<GsmPhoneNumber> phoneNumber = instance.findByPhoneNumber(row.number);
                Integer one = 1;
                boolean alreadyLogged;
                if (phoneNumber.isPresent()) {
                    GsmPhoneNumber smsNumber = phoneNumber.get();
                    // On the first sighting of a number in a full scan, its count restarts at 1
                    // and is saved at once, so later rows in the same run add to a fresh total.
                    if (!duplicatesSkipped && !seenNumbers.contains(smsNumber.normalizedNumber.getNationalNumber())) {
                        smsNumber.callsCount = one;
                        seenNumbers.add(smsNumber.normalizedNumber.getNationalNumber());
                        instance.updateCallsCount(smsNumber);
                    }
                    // The checksum is built from the date and number. A stored call with that
                    // checksum that is not deleted and is logged means this row was handled
                    // before.
                    String[] checksumArgs = new String[]{PhoneCall.computeChecksum(row.date, row.number)};
                    Uri callsUri = ProviderContract.Calls.contentUri;
                    SelectionBuilder selection = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    selection.where("checksum = ?", checksumArgs);
                    selection.where("deleted_flag = ?", new Integer[]{0});
                    selection.where("logged = ?", new Integer[]{one});
                    Context context = instance.context;
                    ContentResolver contentResolver = context.getContentResolver();
                    SafeCursor existing;
                    try {
                        // the query can throw RemoteException without declaring it
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Cursor cursor = new ResolverQuery(1, contentResolver)
                                .query(callsUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), "_id LIMIT 1");
                        existing = new SafeCursor(cursor);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    boolean handled = existing.rowCount() > 0;
                    existing.close();
                    // Already-logged calls return true, so processCalls leaves them out of
                    // progress and timestamp tracking.
                    if (handled) {
                        alreadyLogged = true;
                    } else {
                        // An insert needs a non-skipping scan, a number not marked ignored, and an
                        // entity mapping from findGsmNumbers.
                        if (!duplicatesSkipped && !smsNumber.ignored) {
                            Optional<PhoneNumberMapping> match = instance.findGsmNumbers(smsNumber);
                            if (match.isPresent()) {
                                PhoneNumberMapping phoneNumberMapping = match.get();
                                String phoneNumber2 = row.number;
                                Long duration = row.duration;
                                Long date = row.date;
                                // Type 2 is outgoing, so every other type, including missed type
                                // 3, is stored as incoming. row.type must be non-null here, or
                                // unboxing throws.
                                boolean incoming = row.type.intValue() != 2;
                                boolean missed = row.type.intValue() == 3;
                                // The insert URI carries the NoteEntityField.COMPANY parameter
                                // when the mapped entity type resolves to CONTACT; other types use
                                // the plain insert URI.
                                ContentInsertBuilder insert = ContentBuilderFactory.insert(EntityType.fromResourceType(phoneNumberMapping.entityType) == EntityType.CONTACT
                                        ? NoteEntityField.appendUriParam(ProviderContract.Calls.insertUri, NoteEntityField.COMPANY)
                                        : ProviderContract.Calls.insertUri);
                                ContentValues values = insert.values;
                                ContentValuesHelper.put(values, phoneNumber2, "phone_number");
                                ContentValuesHelper.put(values, phoneNumberMapping.entityType, "callable_type");
                                ContentValuesHelper.put(values, phoneNumberMapping.entityId, "callable_id");
                                SessionPreferences.Provider.get();
                                ContentValuesHelper.put(values, SessionPreferences.getCurrentUserId(), "user_id");
                                ContentValuesHelper.put(values, duration, "duration");
                                ContentValuesHelper.put(values, date, "timestamp");
                                ContentValuesHelper.put(values, Boolean.FALSE, "has_recording");
                                ContentValuesHelper.put(values, incoming, "is_incoming");
                                ContentValuesHelper.put(values, missed, "missed");
                                // logged=TRUE is the flag the existence query above filters on, so
                                // this call is recognised on later scans.
                                ContentValuesHelper.put(values, Boolean.TRUE, "logged");
                                ContentValuesHelper.put(values, CallSource.ANDROID_GSM.getValue(), "call_origin");
                                insert.insert(context.getContentResolver());
                                handled = true;
                            }
                        }
                        // A call that was not inserted (skipping scan, ignored number or no
                        // entity) is counted on the number instead, and the new count is
                        // persisted.
                        if (!handled) {
                            smsNumber.callsCount = smsNumber.callsCount.intValue() + 1;
                            instance.updateCallsCount(smsNumber);
                        }
                        alreadyLogged = false;
                    }
                } else {
                    // An unknown number goes to syncPhoneNumber with flags 1, 0; the SMS path
                    // passes 0, 1.
                    instance.syncPhoneNumber(1, 0, row.number);
                    alreadyLogged = false;
                }
                return alreadyLogged;
            }
            default: {
                SmsSyncer instance2 = (SmsSyncer) phoneLookupSyncer;
                SmsSyncer.SmsRecord smsRecord = (SmsSyncer.SmsRecord) scannedItem;
                // A record whose body equals "" is skipped with no lookup or count change; a null
                // body is not equal and continues.
                if (!com.google.common.base.Objects.equal(smsRecord.body, "")) {
                    Optional<GsmPhoneNumber> phoneNumber3 = instance2.findByPhoneNumber(smsRecord.address);
                    if (phoneNumber3.isPresent()) {
                        GsmPhoneNumber smsNumber2 = phoneNumber3.get();
                        // The same once-per-run reset used for calls, applied here to
                        // textMessagesCount.
                        if (!duplicatesSkipped && !seenNumbers.contains(smsNumber2.normalizedNumber.getNationalNumber())) {
                            smsNumber2.textMessagesCount = 1;
                            seenNumbers.add(smsNumber2.normalizedNumber.getNationalNumber());
                            instance2.updateTextMessagesCount(smsNumber2);
                        }
                        long messageDeviceId = smsRecord.id;
                        String messageAddress = smsRecord.address;
                        long messageDate = smsRecord.date;
                        String messageBody = smsRecord.body;
                        int smsType = smsRecord.type;
                        // Existing messages are looked up on the type's message URI by a checksum
                        // of date, address and body, or by the device's SMS id; either match
                        // counts as already stored.
                        String messageChecksum = TextMessage.computeChecksum(messageDate, messageAddress, messageBody);
                        Uri messageUriForType = SmsSyncer.messageUriForType(smsType);
                        SelectionBuilder selection = new SelectionBuilder();
                        ProjectionBuilder projection = new ProjectionBuilder();
                        selection.where("checksum = ? OR android_local_id = ?", new Serializable[]{messageChecksum, messageDeviceId});
                        Context context2 = instance2.context;
                        ContentResolver contentResolver = context2.getContentResolver();
                        SafeCursor existing;
                        try {
                            // the query can throw RemoteException without declaring it
                            if (false) {
                                throw (RemoteException) null;
                            }
                            Cursor cursor = new ResolverQuery(1, contentResolver)
                                    .query(messageUriForType, projection.build(), selection.getSelection(), selection.getSelectionArgs(), "_id LIMIT 1");
                            existing = new SafeCursor(cursor);
                        } catch (RemoteException e) {
                            throw new RuntimeException("Unexpected exception: ", e);
                        }
                        boolean handled = existing.rowCount() > 0;
                        existing.close();
                        if (!handled) {
                            // Unlike the call path, the skip flag does not block writing here;
                            // only an ignored number or a missing entity mapping does.
                            if (!smsNumber2.ignored) {
                                Optional<PhoneNumberMapping> match2 = instance2.findGsmNumbers(smsNumber2);
                                if (match2.isPresent()) {
                                    String recordAddress = smsRecord.address;
                                    String computeChecksum = TextMessage.computeChecksum(smsRecord.date, recordAddress, smsRecord.body);
                                    PhoneNumberMapping phoneNumberMapping2 = match2.get();
                                    Uri contentUri = ProviderContract.uriFor("conversations");
                                    SelectionBuilder selectionBuilder = new SelectionBuilder();
                                    ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                                    Collections.addAll(projectionBuilder.columns, "id");
                                    // A conversation is keyed by device id, entity number, entity
                                    // type and entity id. The first match's id is reused;
                                    // otherwise a new conversation is created.
                                    selectionBuilder.where("device_id= ?", new String[]{smsNumber2.deviceId});
                                    selectionBuilder.where("entity_number= ?", new String[]{smsNumber2.phoneNumber});
                                    selectionBuilder.where("entity_type= ?", new String[]{phoneNumberMapping2.entityType});
                                    selectionBuilder.where("entity_id= ?", new Long[]{phoneNumberMapping2.entityId});
                                    ContentResolver conversationResolver = context2.getContentResolver();
                                    SafeCursor conversationCursor;
                                    try {
                                        if (false) {
                                            throw (RemoteException) null;
                                        }
                                        Cursor cursor = new ResolverQuery(1, conversationResolver)
                                                .query(contentUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "_id LIMIT 1");
                                        conversationCursor = new SafeCursor(cursor);
                                    } catch (RemoteException e) {
                                        throw new RuntimeException("Unexpected exception: ", e);
                                    }
                                    // Reads the id column of the first row, if any, so an empty
                                    // cursor leaves existingConversation absent.
                                    Optional existingConversation = Optional.fromNullable(conversationCursor.toFluentIterable(new SortOrder("id", 2)).first().orNull());
                                    Long l;
                                    if (existingConversation.isPresent()) {
                                        l = (Long) existingConversation.get();
                                    } else {
                                        // New conversations are inserted into
                                        // EntityTypes.contentUri, with the COMPANY parameter when
                                        // the entity type string is Contact.
                                        ContentInsertBuilder contentInsertBuilder = ContentBuilderFactory.insert("Contact".equals(phoneNumberMapping2.entityType)
                                                ? NoteEntityField.appendUriParam(ProviderContract.EntityTypes.contentUri, NoteEntityField.COMPANY)
                                                : ProviderContract.EntityTypes.contentUri);
                                        ContentValues conversationValues = contentInsertBuilder.values;
                                        ContentValuesHelper.put(conversationValues, smsNumber2.deviceId, "device_id");
                                        ContentValuesHelper.put(conversationValues, smsNumber2.phoneNumber, "entity_number");
                                        ContentValuesHelper.put(conversationValues, phoneNumberMapping2.entityType, "entity_type");
                                        ContentValuesHelper.put(conversationValues, phoneNumberMapping2.entityId, "entity_id");
                                        SessionPreferences.Provider.get();
                                        ContentValuesHelper.put(conversationValues, SessionPreferences.getCurrentUserId(), "user_id");
                                        // The returned row URI is queried again to read the new id
                                        // column, so l holds the conversation id on both branches.
                                        Uri uri = contentInsertBuilder.insert(context2.getContentResolver());
                                        SelectionBuilder insertedSelection = new SelectionBuilder();
                                        ProjectionBuilder insertedProjection = new ProjectionBuilder();
                                        ContentResolver insertedResolver = context2.getContentResolver();
                                        SafeCursor insertedCursor;
                                        try {
                                            if (false) {
                                                throw (RemoteException) null;
                                            }
                                            Cursor cursor = new ResolverQuery(1, insertedResolver)
                                                    .query(uri, insertedProjection.build(), insertedSelection.getSelection(), insertedSelection.getSelectionArgs(), null);
                                            insertedCursor = new SafeCursor(cursor);
                                        } catch (RemoteException e) {
                                            throw new RuntimeException("Unexpected exception: ", e);
                                        }
                                        l = (Long) app.telderen.fetchers.ValueMapper.lookupValue("id", insertedCursor, null);
                                    }
                                    // android_local_id and checksum stored here are the two values
                                    // the existence check matches on.
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("android_local_id", Long.valueOf(smsRecord.id));
                                    contentValues.put("body", smsRecord.body);
                                    contentValues.put("conversation_id", l);
                                    contentValues.put("checksum", computeChecksum);
                                    Uri messageUriForType2 = SmsSyncer.messageUriForType(smsRecord.type);
                                    int messageType = smsRecord.type;
                                    // Type 1 gets received_at, viewed_at only when read, and
                                    // user_id. Type 2 gets sent_at and local_sent_at. Any other
                                    // type throws IllegalArgumentException before any message is
                                    // written.
                                    if (messageType == 1) {
                                        contentValues.put("received_at", smsRecord.date);
                                        if (smsRecord.read) {
                                            contentValues.put("viewed_at", smsRecord.date);
                                        }
                                        SessionPreferences.Provider.get();
                                        contentValues.put("user_id", Long.valueOf(SessionPreferences.getCurrentUserId()));
                                    } else {
                                        if (messageType != 2) {
                                            throw new IllegalArgumentException("Message type '" + smsRecord.type + "' not supported");
                                        }
                                        contentValues.put("sent_at", smsRecord.date);
                                        contentValues.put("local_sent_at", smsRecord.date);
                                    }
                                    ContentInsertBuilder messageInsert;
                                    // A sent record may correspond to a temporary message with the
                                    // same body; matches are read oldest first by created_at.
                                    if (smsRecord.type == 2) {
                                        Uri contentUri2 = ProviderContract.Messages.contentUri;
                                        SelectionBuilder selectionBuilder2 = new SelectionBuilder();
                                        ProjectionBuilder projectionBuilder2 = new ProjectionBuilder();
                                        selectionBuilder2.where("temporary = 1");
                                        selectionBuilder2.where("body = ?", new String[]{smsRecord.body});
                                        ContentResolver temporaryResolver = context2.getContentResolver();
                                        CursorWrapper safeCursor;
                                        try {
                                            if (false) {
                                                throw (RemoteException) null;
                                            }
                                            Cursor cursor = new ResolverQuery(1, temporaryResolver)
                                                    .query(contentUri2, projectionBuilder2.build(), selectionBuilder2.getSelection(), selectionBuilder2.getSelectionArgs(), "created_at");
                                            safeCursor = new SafeCursor(cursor);
                                        } catch (RemoteException e) {
                                            throw new RuntimeException("Unexpected exception: ", e);
                                        }
                                        MicroOrm microOrm = ModelRegistry.adapters;
                                        FluentIterable messages;
                                        try {
                                            ArrayList rows = new ArrayList<>();
                                            for (int i3 = 0; safeCursor.moveToPosition(i3); i3++) {
                                                rows.add(microOrm.fromCursor(safeCursor, OutgoingMessage.class));
                                            }
                                            messages = FluentIterable.from(rows);
                                        } finally {
                                            safeCursor.close();
                                        }
                                        List immutableList = messages.toList();
                                        if (immutableList.size() > 0) {
                                            // Queries EntityTypes for rows that have a device id
                                            // and whose id is among the values ValueMapper(12)
                                            // takes from the temporary messages. ValueMapper(13)
                                            // turns the rows into Pairs, and the first whose
                                            // normalized second value equals this number's
                                            // national number is chosen (predicate default kind).
                                            QueryBuilder queryBuilder2 = new QueryBuilder(ProviderContract.EntityTypes.contentUri);
                                            queryBuilder2.projection("entity_number", "id");
                                            queryBuilder2.selection.where("device_id IS NOT NULL", new Object[0]);
                                            queryBuilder2.whereIn("id", FluentIterable.from(immutableList).transform(new ValueMapper(12)).toSet());
                                            Optional findFirst = Optional.fromNullable((queryBuilder2.query(context2.getContentResolver()))
                                                    .toFluentIterable(new ValueMapper(13))
                                                    .firstMatch(new PhoneLookupPredicate(instance2, smsNumber2, 4)).orNull());
                                            Optional first;
                                            // The temporary row is updated in place only when such
                                            // a conversation and a temporary message accepted by
                                            // PipelineStagePredicate both exist. Otherwise the
                                            // record is inserted as a new message.
                                            if (findFirst.isPresent()
                                                    && (first = Optional.fromNullable(FluentIterable.from(immutableList).firstMatch(new PipelineStagePredicate(findFirst, 0)).orNull())).isPresent()) {
                                                // The update on Messages.contentUri clears temporary
                                                // and replaces conversation_id with the pair's first
                                                // value instead of l. It carries the other built
                                                // values along, matched by the temporary message's
                                                // localId.
                                                contentValues.put("temporary", Integer.valueOf(0));
                                                contentValues.put("conversation_id", (Long) ((Pair) findFirst.get()).first);
                                                SelectionBuilder selectionBuilder3 = new SelectionBuilder();
                                                ContentValues contentValues2 = new ContentValues();
                                                contentValues2.putAll(contentValues);
                                                selectionBuilder3.where("_id = ?", new Long[]{((OutgoingMessage) first.get()).localId});
                                                ContentResolver updateResolver = context2.getContentResolver();
                                                try {
                                                    new ResolverQuery(1, updateResolver).update(contentUri2, contentValues2, selectionBuilder3.getSelection(), selectionBuilder3.getSelectionArgs());
                                                } catch (RemoteException e) {
                                                    throw new RuntimeException("Unexpected exception: ", e);
                                                }
                                            } else {
                                                // The fallback insert writes the same values to the
                                                // type's message URI.
                                                messageInsert = ContentBuilderFactory.insert(messageUriForType2);
                                                messageInsert.values.putAll(contentValues);
                                                messageInsert.insert(context2.getContentResolver());
                                            }
                                        } else {
                                            messageInsert = ContentBuilderFactory.insert(messageUriForType2);
                                            messageInsert.values.putAll(contentValues);
                                            messageInsert.insert(context2.getContentResolver());
                                        }
                                    } else {
                                        messageInsert = ContentBuilderFactory.insert(messageUriForType2);
                                        messageInsert.values.putAll(contentValues);
                                        messageInsert.insert(context2.getContentResolver());
                                    }
                                    // Marks the record as written so it is not added to the
                                    // number's count below.
                                    handled = true;
                                }
                            }
                            // Records not written (ignored number or no entity mapping) raise
                            // textMessagesCount by one, and the new count is persisted.
                            if (!handled) {
                                smsNumber2.textMessagesCount = smsNumber2.textMessagesCount.intValue() + 1;
                                instance2.updateTextMessagesCount(smsNumber2);
                            }
                        }
                    } else {
                        instance2.syncPhoneNumber(0, 1, smsRecord.address);
                    }
                }
                // The SMS path returns null in every case, including skipped and already-stored
                // records.
                return null;
            }
        }
    }
}
