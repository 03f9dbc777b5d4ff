/*
 * A Kotlin Function1 whose behaviour is chosen by kind, with target as the object it acts on. Kind
 * 0 backfills checksums for stored messages that lack one and returns whether the batch applied.
 * Kind 1 opens the required-fields dialog for a deal's next stage, and kind 2 stores an
 * appointment reassignment result and refreshes the presenter's views. Any other kind drops the
 * views, triggers, indexes and tables of the database held in target. The types of p1 and target
 * depend on kind, and a mismatch throws ClassCastException.
 */
package com.selratia.base.telephony;

import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;

import appointments.AppointmentPresenter;
import appointments.AppointmentValidator;
import cursors.SafeCursor;
import cursors.SortOrder;
import bl.SqliteMaster;
import bl.SchemaEntry;
import bl.SchemaEntryType;
import app.filtering.loaders.DispatchPredicate;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import contentops.BatchOperations2;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

import com.selratia.base.api.model.TextMessage;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.ui.appointments.model.AppointmentReassignmentError;
import com.selratia.base.ui.details.fragments.DealDetailsFragment;
import com.selratia.base.ui.things.velrafen.DealFieldsFilter;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.Multimaps;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public final class TelephonyTask implements Function1 {
    public final int kind;
    public final Object target;

    public TelephonyTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean applied = false;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    SQLiteDatabase db = (SQLiteDatabase) p1;
                    // The SmsSyncer's context supplies every content resolver used in this case.
                    SmsSyncer syncer = (SmsSyncer) target;
                    syncer.getClass();
                    HashMap map = new HashMap<>();
                    MessageDirection[] messageDirections = MessageDirection.values();
                    int length = messageDirections.length;
                    int index = 0;
                    Context context;
                    // For each MessageDirection, this queries the direction's URI for messages
                    // whose checksum is null. It projects the model columns plus conversation_id,
                    // then indexes the rows by conversation id, with each row mapped into the
                    // direction's model class.
                    while (true) {
                        context = syncer.context;
                        if (index >= length) {
                            break;
                        }
                        MessageDirection messageDirection = messageDirections[index];
                        Uri uri = messageDirection.contentUri;
                        SelectionBuilder builder = new SelectionBuilder();
                        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                        LinkedList columns = projectionBuilder.columns;
                        MicroOrm adapters = ModelRegistry.adapters;
                        Collections.addAll(columns, adapters.getProjection(messageDirection.messageDataModelClass));
                        Collections.addAll(columns, new String[]{"conversation_id"});
                        builder.where("checksum IS NULL");
                        ContentResolver contentResolver = context.getContentResolver();
                        SafeCursor safeCursor;
                        try {
                            // keeps the RemoteException catch valid for the compiler
                            if (false) {
                                throw (RemoteException) null;
                            }
                            Cursor query = new ResolverQuery(1, contentResolver).query(uri, projectionBuilder.build(), builder.getSelection(), builder.getSelectionArgs(), null);
                            safeCursor = new SafeCursor(query);
                        } catch (RemoteException e10) {
                            throw new RuntimeException("Unexpected exception: ", e10);
                        }
                        SortOrder conversationColumn = new SortOrder("conversation_id", 2);
                        Class messageDataModelClass = messageDirection.messageDataModelClass;
                        map.put(messageDirection, safeCursor.indexBy(conversationColumn, new MultiCallback(adapters, messageDataModelClass)));
                        index++;
                    }
                    // The conversation ids from every direction are gathered into one set, so a
                    // conversation that appears in several directions is looked up only once.
                    ImmutableSet<Object> conversationIds = FluentIterable.from(map.values()).transformAndConcat(new ValueMapper(14)).toSet();
                    Uri uri2 = ProviderContract.EntityTypes.CONTENT_URI;
                    QueryBuilder queryBuilder = new QueryBuilder(uri2);
                    queryBuilder.whereIn("id", conversationIds);
                    queryBuilder.addColumns("id", "entity_number");
                    // The query reads entity_number for each conversation id. ValueMapper(15) then
                    // reduces each id's collection of values to the single value later cast to
                    // String for the checksum.
                    Map entityNumbers = (queryBuilder.query(context.getContentResolver()))
                            .indexBy(new SortOrder("id", 2), new SortOrder("entity_number", 0)).asMap();
                    ValueMapper valueMapper = new ValueMapper(15);
                    Map conversationNumbers = Maps.transformValues(entityNumbers, valueMapper);
                    BatchOperations2 batchOperations = new BatchOperations2();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        Multimap messages = (Multimap) entry.getValue();
                        DispatchPredicate predicate = new DispatchPredicate(13, conversationNumbers);
                        // Filter the multimap while keeping its kind, combining with any existing filter.
                        Multimap filtered = Multimaps.filterKeys(messages, predicate);
                        Collection entries = filtered.entries();
                        // The map is keyed by message id, and buildOrThrow throws
                        // IllegalArgumentException if the same id appears twice within one
                        // direction.
                        ImmutableMap.Builder builder2 = ImmutableMap.builder();
                        for (Map.Entry entry2 : (Collection<Map.Entry>) entries) {
                            builder2.put(((MessageData) entry2.getValue()).id,
                                    new ChecksumInput((String) conversationNumbers.get(entry2.getKey()), ((MessageData) entry2.getValue()).getTimestamp(),
                                    ((MessageData) entry2.getValue()).body));
                        }
                        Iterator iterator = builder2.buildOrThrow().entrySet().iterator();
                        while (iterator.hasNext()) {
                            // Each message gets its own ContentUpdate, selected by _id, that
                            // writes a checksum computed from the timestamp, the looked-up number
                            // string and the body. All the updates are collected into one batch.
                            Long[] selectionValues = new Long[1];
                            Map.Entry entry3 = (Map.Entry) iterator.next();
                            Uri uri3 = ((MessageDirection) entry.getKey()).contentUri;
                            ContentUpdate update = new ContentUpdate(uri3);
                            selectionValues[0] = (Long) entry3.getKey();
                            update.selection.where("_id=?", selectionValues);
                            ChecksumInput headerSelector = (ChecksumInput) entry3.getValue();
                            String str2 = headerSelector.conversationId;
                            String computeChecksum = TextMessage.computeChecksum(headerSelector.timestamp, str2, headerSelector.body);
                            ContentValuesHelper.put(update.values, computeChecksum, "checksum");
                            batchOperations.add(update);
                        }
                    }
                    // The batch is applied once, even when it is empty. The result is true only if
                    // apply completes; a RemoteException or OperationApplicationException is
                    // printed and gives false.
                    try {
                        batchOperations.apply(context.getContentResolver());
                        applied = true;
                    } catch (RemoteException | OperationApplicationException e11) {
                        e11.printStackTrace();
                    }
                    return applied;
                }
            case 1:
                {
                    View view = (View) p1;
                    DealDetailsFragment dealDetailsFragment = (DealDetailsFragment) target;
                    // The clicked view is not used; the dialog is opened for the fragment's
                    // dealUri, filtered to the fields required for the next stage.
                    dealDetailsFragment.fieldsValidationDialog.launchVelraFen(dealDetailsFragment.dealUri, null, DealFieldsFilter.REQUIRED_FIELDS_FOR_NEXT_STAGE, false, null);
                    return null;
                }
            case 2:
                {
                    AppointmentReassignmentError error = (AppointmentReassignmentError) p1;
                    AppointmentPresenter presenter = (AppointmentPresenter) target;
                    AppointmentValidator state = presenter.validator;
                    // The error is stored as the validator's appointment and marked initialized
                    // before the two view updates run. The case returns Unit.INSTANCE as a Kotlin
                    // Unit function must.
                    state.appointment = error;
                    state.initialized = true;
                    presenter.updateContextItemsView();
                    presenter.updateInviteesView();
                    return Unit.INSTANCE;
                }
            default:
                {
                    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) p1;
                    SQLiteDatabase sQLiteDatabase2 = (SQLiteDatabase) target;
                    // The work runs on the database held in target, not on p1. Views and triggers
                    // go first, then indexes, then tables. Names starting with "sqlite_" are
                    // skipped because SQLite reserves those internal objects and will not drop
                    // them. Each name is concatenated into the SQL unquoted.
                    SqliteMaster.dropViews(sQLiteDatabase2);
                    SqliteMaster.dropTriggers(sQLiteDatabase2);
                    for (SchemaEntry schemaObject : SqliteMaster.listObjects(sQLiteDatabase2, SchemaEntryType.INDEX)) {
                        if (!schemaObject.name.startsWith("sqlite_")) {
                            sQLiteDatabase2.execSQL("DROP INDEX IF EXISTS " + schemaObject.name);
                        }
                    }
                    for (SchemaEntry schemaObject2 : SqliteMaster.listObjects(sQLiteDatabase2, SchemaEntryType.TABLE)) {
                        if (!schemaObject2.name.startsWith("sqlite_")) {
                            sQLiteDatabase2.execSQL("DROP TABLE IF EXISTS " + schemaObject2.name);
                        }
                    }
                    return null;
                }
        }
    }
}
