/*
 * Turns inserts of sync models into upserts keyed on the server id column. The constructor reads
 * the schema to find the sync model classes and stores them in a SyncModelFilter. supports accepts
 * only inserts on item URIs of those classes. insert updates an existing row that has the same id,
 * and otherwise delegates a normal insert.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Iterator;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderTables;
import app.telderen.fetchers.ValueMapper;
import provider.ContentModel;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;
import provider.FailingUriHandler;
import provider.ModelRegistry;
import provider.UriTableMap;
import bl.Migrations;
import sql.SqlQuery;
import sql.WhereClauses;
import app.database2.DatabaseSchema;

public final class SyncModelInsertHandler extends FailingUriHandler {
    public final SQLiteOpenHelper database;
    public final DelegatingContentUriHandler delegate;
    public final SyncModelFilter syncModelFilter;
    public final UriTableMap<ProviderTables.ProviderTable> tableClasses;
    public final ModelRegistry<ProviderTables.ProviderTable> uriResolver;

    public SyncModelInsertHandler(SQLiteOpenHelper database, DatabaseSchema databaseSchema, ModelRegistry<ProviderTables.ProviderTable> uriResolver, UriTableMap<ProviderTables.ProviderTable> tableClasses, DelegatingContentUriHandler delegate) {
        this.database = database;
        this.uriResolver = uriResolver;
        this.delegate = delegate;
        this.tableClasses = tableClasses;
        // The schema's table-to-columns map is the only source used to find sync models.
        Migrations.MigrationInfo migrationInfo = databaseSchema.createOpenHelper();
        com.google.common.collect.ImmutableSet.Builder syncModels = new com.google.common.collect.ImmutableSet.Builder<>();
        Iterator it2 = migrationInfo.tableColumns.keySet().iterator();
        while (it2.hasNext()) {
            String tableName = (String) it2.next();
            com.google.common.collect.ImmutableCollection columnsOf = migrationInfo.columnsOf(tableName);
            // A table with both a local _id column and a server id column counts as a sync model;
            // a table with only _id does not.
            if (columnsOf.contains("_id") && columnsOf.contains("id")) {
                Class<?> classForTable = this.tableClasses.modelClassFor(tableName);
                // Construction fails with a NullPointerException naming the table when a
                // sync-model table has no mapped model class.
                if (classForTable == null) {
                    throw new NullPointerException(com.google.common.base.Strings.lenientFormat("Table %s looks like sync model, but it's not present in thneed", tableName));
                }
                syncModels.add(classForTable);
            }
        }
        com.google.common.collect.ImmutableSet syncModelClasses = syncModels.build();
        this.syncModelFilter = new SyncModelFilter(syncModelClasses);
    }

    @Override
    public final boolean supports(Uri uri, ContentUriHandler.Action action) {
        if (action != ContentUriHandler.Action.INSERT) {
            return false;
        }
        // Every other insert is declined, so the delegate routes it to another handler.
        return this.uriResolver.forUri(uri).accept(this.syncModelFilter).booleanValue();
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // The handler is resolved once, so the update path and the insert path use the same
        // delegate handler.
        ContentUriHandler handlerFor = this.delegate.handlerFor(uri, ContentUriHandler.Action.INSERT, this);
        // Values without an id go straight to a plain insert.
        if (values.containsKey("id")) {
            ContentModel modelForUri = this.uriResolver.forUri(uri);
            // An id is only looked up for item URIs; any other URI shape throws
            // IllegalArgumentException.
            com.google.common.base.Preconditions.checkArgument(modelForUri instanceof ModelRegistry.EntityUriBuilder, "%s is not a ModelUri: %s", uri, modelForUri);
            ModelRegistry.EntityUriBuilder modelUri = (ModelRegistry.EntityUriBuilder) modelForUri;
            Class modelClass = modelUri.getModelClass();
            SqlQuery.FromClause buildResourceQuery = EngageValueFunction.selectColumnFrom("_id", this.tableClasses.tableNameFor(modelClass));
            WhereClauses.Condition buildTemplate = EngageValueFunction.condition("id", "==");
            String[] selectionArgs = {values.getAsString("id")};
            SqlQuery.SelectBuilder where = ((SqlQuery.FromClauseImpl) buildResourceQuery).builder;
            where.where(buildTemplate, selectionArgs);
            // The local _id of the row whose server id matches, or null if there is none.
            Long l = (Long) ValueMapper.lookupValue("_id", where.run(this.database.getReadableDatabase()), null);
            // a row with this server id already exists: update it instead of inserting a second one
            if (l != null) {
                // checkState throws IllegalStateException unless exactly one row changed; for
                // example, two rows with the same id would give 2. The returned URI uses the
                // existing row's local _id.
                com.google.common.base.Preconditions.checkState(handlerFor.update(uri, values, "id=?", new String[]{values.getAsString("id")}) == 1);
                return modelUri.withId(l, "_id").getUri();
            }
        }
        return handlerFor.insert(uri, values);
    }
}
