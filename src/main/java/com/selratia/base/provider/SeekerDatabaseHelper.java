/*
 * Opens the SQLite file "pjdatabase.db" at the current schema version and builds, upgrades,
 * downgrades and inspects its schema. On a fresh install, onCreate creates the tables, an fts3
 * "seeker" table, indexes, views and every trigger, then seeds one default pipeline with seven
 * stages. onUpgrade migrates in place when the old version is at least V5_0_0 and then rebuilds
 * views, triggers and indexes. For older versions it rebuilds through onCreate instead.
 * createSyncTriggers is shared by both paths: it turns model metadata into CREATE TRIGGER strings
 * and runs them in a fixed order. onOpen records the SQLite library version and sends diagnostics
 * reports.
 */
package com.selratia.base.provider;

import kotlin.collections.CollectionsKt;
import contentops.ContentValuesHelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Pair;

import app.session.AppStores;
import app.session.LogoutAction;

import bl.Migrations;

import kotlin.io.CloseableKt;

import app.schema.RelationshipVisitor;

import com.selratia.base.R;
import com.selratia.base.api.model.PipelineStage;
import com.selratia.base.api.model.Stage;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.telephony.TelephonyTask;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.UnmodifiableListIterator;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableSet;

import dl.DatabaseExtensions;

import checks.Preconditions;

import agenda.ItemPredicate;

import app.sync.ChangeType;
import app.sync.ModelProjection;
import app.sync.SyncAwarenessConfiguration;
import app.sync.SyncAwarenessFilter;


import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import checks.Preconditions;

import kotlin.collections.ArraysKt;

import app.db.triggers.TriggerConfig;
import app.db.triggers.TriggerKey;
import app.db.triggers.TriggerSqlGenerator;

import kotlin.text.StringsKt;

import app.model2.ItemFactory;

import app.database.DatabaseIndexes;

import com.google.common.base.Joiner;

import query.observe.ModelCollection;
import query.observe.ObserverRegistry;

import com.selratia.base.provider.ProviderTables.ProviderTable;
import model.ChangeEvent;

import app.database.triggers.TriggerFactory;

import animation.listeners.MiscUtils;
import com.google.common.primitives.Ints;

import database.SqliteVersionHolder;


import kotlin.collections.EmptyList;

import app.database2.ColumnCollector;
import app.database2.DatabaseSchema;
import app.database2.PendingQueue;
import app.database2.PhoneLookupTriggers;
import app.database2.SchemaVersion;

import app.sqlite.trigger.TriggerBuilder;

import app.analytics.EventBuilder;
import app.analytics.GatheringReporter;

import app.seeker.SeekerMigrator;
import app.seeker.SeekerRegistry;
import app.seeker.SeekerSource;
import app.seeker.SeekerTerms;

import sql.SqlInsert;
import sql.SqlQuery;

import app.analytics.events.DiagnosticsEvent;
import app.analytics.events.ErrorReport;
import app.analytics.events.VariantIntPairEvent;

/**
 * Collaborators arrive through the constructor and stay fixed. The lifecycle callbacks read them
 * directly, and most of the helper's state lives in them rather than in the class itself.
 */
public final class SeekerDatabaseHelper extends DatabaseOpenHelper {
    /**
     * Cleared in onDowngrade before the base downgrade runs, so stored app data does not outlive
     * the older schema.
     */
    public final AppStores databaseCleaner;
    public final GatheringReporter interactionsLogger;
    /**
     * Its perform() runs only on the rebuild path of onUpgrade, after onCreate has recreated the
     * schema.
     */
    public final LogoutAction migrationHelper;
    public final PhoneLookupTriggers sqlComponents;
    public final ColumnCollector viewsProvider;
    /**
     * Holds the "db_upgrade_in_progress" flag. onUpgrade sets it true before any work and back to
     * false only after success.
     */
    public final UpgradeStatePreferences preferenceStore;
    /**
     * Runnables queued during a migration. onUpgrade empties it first, then runs and clears it
     * once views, triggers and indexes exist again.
     */
    public final PendingQueue postMigrationQueue;
    /**
     * Receives "pref_sqlite_version" on every open.
     */
    public final ProviderPreferences sqlitePreferences;
    public final SqliteVersionHolder sqliteVersionHolder;
    public final MiscUtils seekerSchema;
    /**
     * Runs as the very last step of the in-place migration path.
     */
    public final SeekerMigrator seekerMigrator;
    /**
     * Its databaseSupplier provides the Migrations object. onCreate uses it to create tables and
     * onUpgrade uses it to migrate them.
     */
    public final DatabaseSchema schemasProvider;

    public SeekerDatabaseHelper(Context context, AppStores databaseCleaner, GatheringReporter interactions, LogoutAction migrationHelper, PhoneLookupTriggers sqlComponents, ColumnCollector viewsProvider, UpgradeStatePreferences preferenceStore, PendingQueue postMigrationActionsQueue, ProviderPreferences sqlitePreferences, SqliteVersionHolder sqliteVersionHolder, MiscUtils seekerSchema, SeekerMigrator seekerMigrator, DatabaseSchema schemasProvider) {
        // The file name and the schema version here fix which database is opened and the target
        // version that upgrades and downgrades move toward.
        super(SchemaVersion.CURRENT.getSchemaVersion(), context, "pjdatabase.db");
        this.databaseCleaner = databaseCleaner;
        this.interactionsLogger = interactions;
        this.migrationHelper = migrationHelper;
        this.sqlComponents = sqlComponents;
        this.viewsProvider = viewsProvider;
        this.preferenceStore = preferenceStore;
        this.postMigrationQueue = postMigrationActionsQueue;
        this.sqlitePreferences = sqlitePreferences;
        this.sqliteVersionHolder = sqliteVersionHolder;
        this.seekerSchema = seekerSchema;
        this.seekerMigrator = seekerMigrator;
        this.schemasProvider = schemasProvider;
    }

    /**
     * Collects every trigger statement as a string first and executes nothing until the end. A
     * failure while building therefore leaves the database untouched. CREATE TRIGGER fails on an
     * existing name, so on upgrade the older triggers with these names must already be gone.
     */
    public final void createSyncTriggers(SQLiteDatabase sQLiteDatabase) {
        PhoneLookupTriggers phoneLookupTriggers = this.sqlComponents;
        DatabaseSchema databaseSchema = phoneLookupTriggers.schemas;
        Migrations.MigrationInfo migrationInfoCreateOpenHelper = databaseSchema.createOpenHelper();
        // The factory is built from the same migration info that the schema provider produces, so
        // its inner creators see the current column set.
        TriggerFactory triggerFactory = new TriggerFactory(migrationInfoCreateOpenHelper);
        // Maps a trigger header to its body statements. It is a set multimap, so a statement
        // emitted twice for the same header is kept once. Headers come back in hash order, which
        // also decides their auto_trigger_ numbers.
        HashMultimap autoTriggers = HashMultimap.create();
        TriggerFactory.InsertTriggerListener insertTriggerListener = triggerFactory.new InsertTriggerListener(autoTriggers);
        ModelCollection models = phoneLookupTriggers.databaseProvider;
        // The insert pass visits each model. The update and delete passes below write into the
        // same multimap, so a header produced by more than one pass merges into one trigger.
        models.forEachModel(insertTriggerListener);
        TriggerFactory.UpdateTriggerCreator updateTriggerCreator = triggerFactory.new UpdateTriggerCreator(autoTriggers);
        ObserverRegistry updateTraversal = new ObserverRegistry<>(models, updateTriggerCreator);
        // Update triggers come from the relationship graph in productQueries. The visit collects
        // work first, and dispatch() is called only after accept() has returned.
        ProviderTables.productQueries.accept(new RelationshipVisitor(2, updateTraversal));
        updateTraversal.dispatch();
        TriggerFactory.DeleteTriggerCreator deleteTriggerCreator = triggerFactory.new DeleteTriggerCreator(autoTriggers);
        ObserverRegistry deleteTraversal = new ObserverRegistry<>(models, deleteTriggerCreator);
        // The delete pass uses the permissionQueries graph instead of productQueries.
        ProviderTables.permissionQueries.accept(new RelationshipVisitor(2, deleteTraversal));
        deleteTraversal.dispatch();

        // Each collected trigger header becomes one numbered auto trigger.
        ArrayList autoTriggerStatements = new ArrayList<>();
        int index = 0;
        for (String trigger : (Set<String>) autoTriggers.keySet()) {
            // For a header H with statements A and B, this builds "CREATE TRIGGER auto_trigger_0 H
            // BEGIN A; B;  END;". Each statement is followed by "; ", so the last one is
            // terminated too.
            StringBuilder sb2 = new StringBuilder("CREATE TRIGGER auto_trigger_");
            int nextIndex = index + 1;
            StringBuilder header = sb2.append(index).append(" ").append(trigger).append(" BEGIN ");
            Iterable statements = autoTriggers.get(trigger);
            StringBuilder body = new StringBuilder();
            for (String statement : (Iterable<String>) statements) {
                body.append(statement);
                body.append("; ");
            }
            autoTriggerStatements.add(header.append(body.toString()).append(" END;").toString());
            index = nextIndex;
        }

        LinkedList seekerTriggers = new LinkedList<>();
        // Each source yields 2N+2 triggers for N terms: N after-insert, one before-update delete,
        // N after-update and one before-delete. A source with 3 terms therefore gives 8
        // statements.
        for (SeekerSource seekerSource : (Collection<SeekerSource>) SeekerRegistry.sources.values()) {
            ImmutableList.Builder builder = new ImmutableList.Builder<>();
            List list = seekerSource.sourceTypes;
            int insertTermCount = list.size();
            Preconditions.checkNonnegative(insertTermCount, "arraySize");
            // Capacity is a sizing hint only: n + 5 + n/10, saturated to int. With 20 terms, 20 +
            // 5 + 2 = 27.
            int capacity = Ints.saturatedCast(insertTermCount + 5L + insertTermCount / 10);
            ArrayList insertTriggers = new ArrayList<>(capacity);
            String table = seekerSource.name;
            Iterator termsIterator = list.iterator();
            while (termsIterator.hasNext()) {
                SeekerTerms seekerTerms = (SeekerTerms) termsIterator.next();
                // The term name is appended to the per-source name. Two terms with the same name
                // in one source would produce a duplicate trigger name, and SQLite would reject
                // the second CREATE TRIGGER.
                String strTriggerName = seekerSource.triggerName("after_insert") + seekerTerms.name;
                TriggerBuilder triggerBuilder = new TriggerBuilder(strTriggerName);
                TriggerBuilder.TriggerEvent triggerEvent = TriggerBuilder.TriggerEvent.INSERT;
                triggerBuilder.time = TriggerBuilder.TriggerTime.AFTER;
                triggerBuilder.event = triggerEvent;
                triggerBuilder.table = table;
                TriggerBuilder.Conditions conditions = triggerBuilder.conditions;
                for (Pair pair : (ImmutableList<Pair>) SeekerSource.buildTokenList("new")) {
                    conditions.addFormatted(pair.second, (String) pair.first);
                }
                // The insert fires only when the term's score expression, trimmed, is non-empty.
                // Rows with nothing searchable for a term therefore add no seeker_relations row.
                conditions.addFormatted(null, "length(trim(" + seekerTerms.scoreExpression + ")) <> 0");
                insertTriggers.add(seekerSource.createSeekerInsert(triggerBuilder.new TriggerEnd(), seekerTerms));
            }
            builder.addAll(insertTriggers);

            // Running the delete BEFORE the update and the inserts AFTER it drops every relation
            // row for the record and then rebuilds it from the new values. This keeps stale terms
            // from surviving an edit.
            String strTriggerName2 = seekerSource.triggerName("before_update");
            TriggerBuilder triggerBuilder2 = new TriggerBuilder(strTriggerName2);
            TriggerBuilder.TriggerEvent triggerEvent2 = TriggerBuilder.TriggerEvent.UPDATE;
            triggerBuilder2.time = TriggerBuilder.TriggerTime.BEFORE;
            triggerBuilder2.event = triggerEvent2;
            triggerBuilder2.table = table;
            for (Pair pair2 : (ImmutableList<Pair>) SeekerSource.buildTokenList("old")) {
                triggerBuilder2.conditions.addFormatted(pair2.second, (String) pair2.first);
            }
            LinkedList updateClauses = new LinkedList<>();
            String singularName = seekerSource.singularName;
            updateClauses.add(("seekable_id=old._id AND seekable_type=" + DatabaseUtils.sqlEscapeString(singularName))
                    .replace("?", DatabaseUtils.sqlEscapeString("")));
            LinkedList updateStatements = triggerBuilder2.statements;
            StringBuilder deleteUpdated = new StringBuilder("DELETE FROM ");
            deleteUpdated.append("seeker_relations");
            // The clause list always holds the one seekable_id/seekable_type clause, so the DELETE
            // is always scoped. Without a WHERE it would clear seeker_relations for every source.
            if (!updateClauses.isEmpty()) {
                deleteUpdated.append(" WHERE ");
                deleteUpdated.append(Joiner.on(" AND ").join(updateClauses));
            }
            updateStatements.add(deleteUpdated.toString());
            builder.add(triggerBuilder2.toSql());

            int updateTermCount = list.size();
            Preconditions.checkNonnegative(updateTermCount, "arraySize");
            int capacity2 = Ints.saturatedCast(updateTermCount + 5L + updateTermCount / 10);
            ArrayList updateInsertTriggers = new ArrayList<>(capacity2);
            for (SeekerTerms seekerTerms2 : (List<SeekerTerms>) list) {
                String strTriggerName3 = seekerSource.triggerName("after_update") + seekerTerms2.name;
                TriggerBuilder triggerBuilder3 = new TriggerBuilder(strTriggerName3);
                TriggerBuilder.TriggerEvent triggerEvent3 = TriggerBuilder.TriggerEvent.UPDATE;
                triggerBuilder3.time = TriggerBuilder.TriggerTime.AFTER;
                triggerBuilder3.event = triggerEvent3;
                triggerBuilder3.table = table;
                TriggerBuilder.Conditions conditions3 = triggerBuilder3.conditions;
                for (Pair pair3 : (ImmutableList<Pair>) SeekerSource.buildTokenList("new")) {
                    conditions3.addFormatted(pair3.second, (String) pair3.first);
                }
                conditions3.addFormatted(null, "length(trim(" + seekerTerms2.scoreExpression + ")) <> 0");
                updateInsertTriggers.add(seekerSource.createSeekerInsert(triggerBuilder3.new TriggerEnd(), seekerTerms2));
            }
            builder.addAll(updateInsertTriggers);

            // Relations are removed before the row itself, while old._id still identifies it.
            String strTriggerName5 = seekerSource.triggerName("before_delete");
            TriggerBuilder triggerBuilder4 = new TriggerBuilder(strTriggerName5);
            TriggerBuilder.TriggerEvent triggerEvent4 = TriggerBuilder.TriggerEvent.DELETE;
            triggerBuilder4.time = TriggerBuilder.TriggerTime.BEFORE;
            triggerBuilder4.event = triggerEvent4;
            triggerBuilder4.table = table;
            for (Pair pair4 : (ImmutableList<Pair>) SeekerSource.buildTokenList("old")) {
                triggerBuilder4.conditions.addFormatted(pair4.second, (String) pair4.first);
            }
            LinkedList deleteClauses = new LinkedList<>();
            deleteClauses.add(("seekable_id=old._id AND seekable_type=" + DatabaseUtils.sqlEscapeString(singularName))
                    .replace("?", DatabaseUtils.sqlEscapeString("")));
            LinkedList deleteStatements = triggerBuilder4.statements;
            StringBuilder deleteRemoved = new StringBuilder("DELETE FROM ");
            deleteRemoved.append("seeker_relations");
            if (!deleteClauses.isEmpty()) {
                deleteRemoved.append(" WHERE ");
                deleteRemoved.append(Joiner.on(" AND ").join(deleteClauses));
            }
            deleteStatements.add(deleteRemoved.toString());
            builder.add(triggerBuilder4.toSql());
            // The builder keeps insertion order, so each source's triggers stay grouped in the
            // order insert, update-delete, update-insert, delete.
            seekerTriggers.addAll(builder.build());
        }
        // Auto triggers come first and seeker triggers follow.
        List withSeekerTriggers = CollectionsKt.plus(autoTriggerStatements, seekerTriggers);

        TriggerConfig triggerConfig = ProviderTables.triggers;
        ModelCollection graph = ProviderTables.engageQueries;
        ImmutableMap.Builder tableNamesBuilder = ImmutableMap.builder();
        for (ProviderTable model : (Set<ProviderTable>) graph.models) {
            // buildOrThrow rejects duplicate keys. Two graph models with the same model class
            // therefore make trigger creation throw before anything is executed.
            tableNamesBuilder.put(model.getModelClass(), ((ChangeEvent) model).getTableName());
        }
        ImmutableMap tableNames = tableNamesBuilder.buildOrThrow();
        HashMultimap ownershipStatements = HashMultimap.create();
        // The generator fills ownershipStatements keyed by TriggerKey. Each key names a column and
        // a model type, and table names are looked up for each type.
        graph.accept(new TriggerSqlGenerator(triggerConfig, tableNames, ownershipStatements));
        ArrayList ownershipSyncTriggers = new ArrayList<>();
        for (TriggerKey triggerKey : (Set<TriggerKey>) ownershipStatements.keySet()) {
            Collection keyStatements = ownershipStatements.get(triggerKey);
            // Keys with no statements are skipped. Because ownershipSyncTriggers.size() is used as the
            // suffix, ownership_sync numbers stay dense, counting only triggers actually emitted.
            if (!keyStatements.isEmpty()) {
                StringBuilder ownershipTrigger = new StringBuilder();
                ownershipTrigger.append("CREATE TRIGGER ");
                ownershipTrigger.append("ownership_sync");
                ownershipTrigger.append("_");
                ownershipTrigger.append(ownershipSyncTriggers.size());
                // The trigger fires only when the key's column changes. The key's type must be one
                // of the graph's models, because its table name comes from tableNames.
                ownershipTrigger.append(" AFTER UPDATE OF ");
                ownershipTrigger.append(triggerKey.name);
                ownershipTrigger.append(" ON ");
                ownershipTrigger.append((String) tableNames.get(triggerKey.type));
                ownershipTrigger.append(" BEGIN ");
                Iterator statementIterator = keyStatements.iterator();
                // StringBuilder never throws IOException. The catch exists only because
                // Appendable.append declares that checked exception.
                try {
                    if (statementIterator.hasNext()) {
                        Object next = statementIterator.next();
                        // A null statement throws NullPointerException here rather than being
                        // written as the text "null".
                        Objects.requireNonNull(next);
                        ((Appendable) ownershipTrigger).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                        while (statementIterator.hasNext()) {
                            ((Appendable) ownershipTrigger).append((CharSequence) "; ");
                            Object next2 = statementIterator.next();
                            Objects.requireNonNull(next2);
                            ((Appendable) ownershipTrigger).append(next2 instanceof CharSequence ? (CharSequence) next2 : next2.toString());
                        }
                    }
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
                // For statements A and B, the result is "CREATE TRIGGER ownership_sync_0 AFTER
                // UPDATE OF col ON table BEGIN A; B; END;".
                ownershipSyncTriggers.add(ownershipTrigger.append("; END;").toString());
            }
        }
        // Execution order so far: auto triggers, seeker triggers, ownership sync triggers, then
        // the phone lookup helper's own trigger strings.
        List ownershipTriggers = CollectionsKt.plus(CollectionsKt.plus(withSeekerTriggers, ownershipSyncTriggers), phoneLookupTriggers.triggers);

        // A fresh migration info goes to the filter. Its postingModels decide which tables get
        // change-log triggers below.
        Migrations.MigrationInfo migrationInfoCreateOpenHelper2 = databaseSchema.createOpenHelper();
        SyncAwarenessConfiguration syncAwarenessConfiguration = phoneLookupTriggers.helper;
        SyncAwarenessFilter syncAwarenessFilter = new SyncAwarenessFilter(syncAwarenessConfiguration, migrationInfoCreateOpenHelper2);
        ArrayList syncAwarenessTriggers = new ArrayList<>();
        ArrayList createTriggers = new ArrayList<>();
        ImmutableSet syncedModels = syncAwarenessFilter.postingModels;
        for (ChangeEvent modelMetadata : (ImmutableSet<ChangeEvent>) syncedModels) {
            String createTrigger;
            // A created_flag column takes precedence: a CREATE change is logged when
            // new.created_flag is 1. Otherwise a table with an id column logs CREATE when new.id
            // <= 0. Tables with neither column get no create trigger.
            if (syncAwarenessFilter.hasColumns(modelMetadata, "created_flag")) {
                String strC2 = modelMetadata.getTableName();
                // These bodies deliberately lack "CREATE TRIGGER name". The name prefix is added
                // in the numbering loop further down, and trimIndent removes the shared leading
                // indentation.
                createTrigger = StringsKt.trimIndent("\n          AFTER INSERT\n            ON " + strC2
                        + "\n            WHEN new.created_flag == 1\n          BEGIN\n            INSERT INTO changes(resource_local_id, resource_table, operation)\n            VALUES (new._id, \""
                        + modelMetadata.getTableName() + "\", \"" + ChangeType.CREATE + "\");\n          END;\n          ");
            } else if (syncAwarenessFilter.hasColumns(modelMetadata, "id")) {
                String strC3 = modelMetadata.getTableName();
                createTrigger = StringsKt.trimIndent("\n          AFTER INSERT\n            ON " + strC3
                        + "\n            WHEN new.id <= 0\n          BEGIN\n            INSERT INTO changes(resource_local_id, resource_table, operation)\n            VALUES (new._id, \""
                        + modelMetadata.getTableName() + "\", \"" + ChangeType.CREATE + "\");\n          END;\n          ");
            } else {
                createTrigger = null;
            }
            if (createTrigger != null) {
                createTriggers.add(createTrigger);
            }
        }
        CollectionsKt.addAll(syncAwarenessTriggers, createTriggers);

        ArrayList updateModels = new ArrayList<>();
        for (ChangeEvent modelMetadata2 : (ImmutableSet<ChangeEvent>) syncedModels) {
            // Update logging needs both modified_flag and _id. The trigger watches modified_flag
            // only, so updates that leave that column alone are not logged here.
            if (syncAwarenessFilter.hasColumns(modelMetadata2, "modified_flag", "_id")) {
                updateModels.add(modelMetadata2);
            }
        }
        ArrayList updateTriggers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(updateModels, 10));
        for (ChangeEvent modelMetadata3 : (ArrayList<ChangeEvent>) updateModels) {
            updateTriggers.add(StringsKt.trimIndent("\n          AFTER UPDATE\n            OF modified_flag\n            ON " + modelMetadata3.getTableName()
                    + "\n            WHEN new.modified_flag == 1\n          BEGIN\n            INSERT INTO changes(resource_local_id, resource_table, operation)\n            VALUES (new._id, \""
                    + modelMetadata3.getTableName() + "\", \"" + ChangeType.UPDATE + "\");\n          END;\n          "));
        }
        CollectionsKt.addAll(syncAwarenessTriggers, updateTriggers);

        // Relation columns are grouped per model to build one UPDATE_RELATION trigger per table.
        ArrayList relationProjections = new ArrayList<>();
        // Collects relation projections from the filter's model graph, and projectionsByModel
        // groups them per model. LinkedHashMap keeps the first-seen order, which later fixes
        // trigger numbering.
        RelationshipVisitor projectionCollector = new RelationshipVisitor(1, relationProjections);
        syncAwarenessFilter.modelGraph.accept(projectionCollector);
        LinkedHashMap projectionsByModel = new LinkedHashMap<>();
        for (Object next4 : relationProjections) {
            ProviderTables.SimpleTable model = ((ModelProjection) next4).model;
            Object modelProjections = projectionsByModel.get(model);
            if (modelProjections == null) {
                modelProjections = new ArrayList<>();
                projectionsByModel.put(model, modelProjections);
            }
            ((List) modelProjections).add(next4);
        }
        LinkedHashMap relationModels = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) projectionsByModel.entrySet()) {
            ChangeEvent key = (ChangeEvent) entry.getKey();
            // Only synced models that also have modified_flag and _id keep their relation columns.
            // Other models get no UPDATE_RELATION trigger.
            if (syncedModels.contains(key)) {
                if (syncAwarenessFilter.hasColumns(key, "modified_flag", "_id")) {
                    relationModels.put(entry.getKey(), entry.getValue());
                }
            }
        }
        int relationModelCount = relationModels.size();
        ArrayList relationColumnsByTable = new ArrayList<>(relationModelCount);
        for (Map.Entry entry : (Set<Map.Entry>) relationModels.entrySet()) {
            ChangeEvent key2 = (ChangeEvent) entry.getKey();
            List value = (List) entry.getValue();
            String strC5 = key2.getTableName();
            ArrayList relationColumns = new ArrayList<>();
            for (ModelProjection projection : (Iterable<ModelProjection>) value) {
                String[] columns = projection.columns;
                Iterable columnIterable;
                // A projection with no columns contributes nothing. toSet removes repeats while
                // keeping order: projections [a, b] and [b, c] become {a, b, c}.
                if (columns.length == 0) {
                    columnIterable = EmptyList.INSTANCE;
                } else {
                    columnIterable = ArraysKt.asIterable(columns);
                }
                CollectionsKt.addAll(relationColumns, columnIterable);
            }
            Set setD = CollectionsKt.toSet(relationColumns);
            relationColumnsByTable.add(new kotlin.Pair(strC5, setD));
        }
        ArrayList relationTriggers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(relationColumnsByTable, 10));
        for (kotlin.Pair pair2 : (ArrayList<kotlin.Pair>) relationColumnsByTable) {
            String tableName = (String) pair2.getFirst();
            Set columnNames = (Set) pair2.getSecond();
            StringBuilder relationTrigger = new StringBuilder("\n          AFTER UPDATE\n            OF ");
            // A limit of -1 means no truncation, so every relation column appears in the OF list,
            // for example "AFTER UPDATE OF a, b, c ON table".
            EngageValueFunction.appendAll(relationTrigger, CollectionsKt.joinToString(columnNames, ", ", "", "", -1, "...", null), "\n            ON ", tableName,
                    "\n            WHEN new.modified_flag == 1\n          BEGIN\n            INSERT INTO changes(resource_local_id, resource_table, operation)\n            VALUES (new._id, \"");
            relationTriggers.add(StringsKt.trimIndent(relationTrigger.append(tableName).append("\", \"").append(ChangeType.UPDATE_RELATION)
                    .append("\");\n          END;\n          ").toString()));
        }
        CollectionsKt.addAll(syncAwarenessTriggers, relationTriggers);

        ArrayList localDeleteModels = new ArrayList<>();
        for (ChangeEvent modelMetadata4 : (ImmutableSet<ChangeEvent>) syncedModels) {
            if (syncAwarenessFilter.hasColumns(modelMetadata4, "deleted_flag", "_id")) {
                localDeleteModels.add(modelMetadata4);
            }
        }
        ArrayList localDeleteTriggers = new ArrayList<>();
        for (ChangeEvent modelMetadata5 : (ArrayList<ChangeEvent>) localDeleteModels) {
            String localDeleteTrigger;
            // Local delete covers soft deletes of rows that were never synced. That is
            // created_flag 1 or, failing that column, id <= 0. The synced-delete block below uses
            // the complementary test.
            if (syncAwarenessFilter.hasColumns(modelMetadata5, "created_flag")) {
                localDeleteTrigger = StringsKt.trimIndent("\n              AFTER UPDATE\n                OF deleted_flag\n                ON "
                        + modelMetadata5.getTableName()
                        + "\n                WHEN new.deleted_flag == 1\n                AND new.created_flag == 1\n              BEGIN\n                INSERT INTO changes(resource_local_id, resource_table, operation)\n                VALUES (new._id, \""
                        + modelMetadata5.getTableName() + "\", \"" + ChangeType.LOCAL_OBJECT_DELETE + "\");\n              END;\n              ");
            } else if (syncAwarenessFilter.hasColumns(modelMetadata5, "id")) {
                localDeleteTrigger = StringsKt.trimIndent("\n              AFTER UPDATE\n                OF deleted_flag\n                ON "
                        + modelMetadata5.getTableName()
                        + "\n                WHEN new.deleted_flag == 1\n                AND new.id <= 0\n              BEGIN\n                INSERT INTO changes(resource_local_id, resource_table, operation)\n                VALUES (new._id, \""
                        + modelMetadata5.getTableName() + "\", \"" + ChangeType.LOCAL_OBJECT_DELETE + "\");\n              END;\n              ");
            } else {
                localDeleteTrigger = null;
            }
            if (localDeleteTrigger != null) {
                localDeleteTriggers.add(localDeleteTrigger);
            }
        }
        CollectionsKt.addAll(syncAwarenessTriggers, localDeleteTriggers);

        ArrayList syncedDeleteModels = new ArrayList<>();
        for (ChangeEvent modelMetadata6 : (ImmutableSet<ChangeEvent>) syncedModels) {
            if (syncAwarenessFilter.hasColumns(modelMetadata6, "deleted_flag", "_id")) {
                syncedDeleteModels.add(modelMetadata6);
            }
        }
        ArrayList syncedDeleteTriggers = new ArrayList<>();
        for (ChangeEvent modelMetadata7 : (ArrayList<ChangeEvent>) syncedDeleteModels) {
            String syncedDeleteTrigger;
            // Together with the local-delete trigger, a soft delete logs exactly one of the two
            // change types when created_flag is 0 or 1, or when id is non-null. Tables with
            // created_flag are judged by it even if they also have id.
            if (syncAwarenessFilter.hasColumns(modelMetadata7, "created_flag")) {
                syncedDeleteTrigger = StringsKt.trimIndent("\n              AFTER UPDATE\n                OF deleted_flag\n                ON "
                        + modelMetadata7.getTableName()
                        + "\n                WHEN new.deleted_flag == 1\n                AND new.created_flag == 0\n              BEGIN\n                INSERT INTO changes(resource_local_id, resource_table, operation)\n                VALUES (new._id, \""
                        + modelMetadata7.getTableName() + "\", \"" + ChangeType.SYNCED_OBJECT_DELETE + "\");\n              END;\n              ");
            } else if (syncAwarenessFilter.hasColumns(modelMetadata7, "id")) {
                syncedDeleteTrigger = StringsKt.trimIndent("\n              AFTER UPDATE\n                OF deleted_flag\n                ON "
                        + modelMetadata7.getTableName()
                        + "\n                WHEN new.deleted_flag == 1\n                AND new.id > 0\n              BEGIN\n                INSERT INTO changes(resource_local_id, resource_table, operation)\n                VALUES (new._id, \""
                        + modelMetadata7.getTableName() + "\", \"" + ChangeType.SYNCED_OBJECT_DELETE + "\");\n              END;\n              ");
            } else {
                syncedDeleteTrigger = null;
            }
            if (syncedDeleteTrigger != null) {
                syncedDeleteTriggers.add(syncedDeleteTrigger);
            }
        }
        CollectionsKt.addAll(syncAwarenessTriggers, syncedDeleteTriggers);

        ArrayList deleteTriggers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(syncedModels, 10));
        // Every synced model gets a hard-delete trigger with no column check. It logs old._id
        // because the new row no longer exists.
        for (ChangeEvent modelMetadata8 : (ImmutableSet<ChangeEvent>) syncedModels) {
            String strC6 = modelMetadata8.getTableName();
            deleteTriggers.add(StringsKt.trimIndent("\n      AFTER DELETE\n        ON " + strC6
                    + "\n      BEGIN\n        INSERT INTO changes(resource_local_id, resource_table, operation)\n        VALUES (old._id, \""
                    + modelMetadata8.getTableName() + "\", \"" + ChangeType.DELETED + "\");\n      END;\n      "));
        }
        CollectionsKt.addAll(syncAwarenessTriggers, deleteTriggers);

        // Names are assigned in list order: creates, updates, relations, local deletes, synced
        // deletes, hard deletes. Adding one synced model shifts the numbers of every later
        // trigger.
        ArrayList numberedSyncTriggers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(syncAwarenessTriggers, 10));
        int triggerIndex = 0;
        for (Object triggerBody : syncAwarenessTriggers) {
            int nextTriggerIndex = triggerIndex + 1;
            // Guards against the int index wrapping negative, which would otherwise produce a
            // negative name suffix.
            if (triggerIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            numberedSyncTriggers.add("CREATE TRIGGER sync_awareness_auto_trigger_" + triggerIndex + " " + (String) triggerBody);
            triggerIndex = nextTriggerIndex;
        }
        // Statements run in the combined order. execSQL throws on the first invalid statement, and
        // the remaining ones are not run.
        for (String statement : (ArrayList<String>) CollectionsKt.plus(ownershipTriggers, numberedSyncTriggers)) {
            sQLiteDatabase.execSQL(statement);
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        DatabaseIndexes.createTables(db, this.schemasProvider.databaseSupplier.get());
        // Full-text table with the single column "word", created apart from the schema provider's
        // tables.
        db.execSQL("CREATE VIRTUAL TABLE seeker \nUSING fts3 (word)");
        DatabaseIndexes.rebuildIndexes(db, this.viewsProvider.collectIndexedColumns());
        DatabaseViews.createViews(db);
        createSyncTriggers(db);
        ItemFactory itemFactory = new ItemFactory(this.context);
        // The count is read and the cursor closed in finally before the state check. This requires
        // an empty pipelines table, so seeding happens at most once per fresh schema.
        Cursor pipelinesCursor = ((SqlQuery.FromStep) SqlQuery.select().from("pipelines")).query.perform(db);
        int pipelineCount;
        try {
            pipelineCount = pipelinesCursor.getCount();
        } finally {
            pipelinesCursor.close();
        }
        Preconditions.checkState(pipelineCount == 0);
        SqlInsert.Builder sqlInsertBuilderBuilder = SqlInsert.builder();
        sqlInsertBuilderBuilder.table = "pipelines";
        // The default pipeline gets id -1 and a localized name. insertOrThrow makes a failed
        // insert abort onCreate.
        SqlInsert sqlInsertA = sqlInsertBuilderBuilder.withValue(-1L, "id");
        String string = itemFactory.context.getString(R.string.default_pipeline_name);
        ContentValues pipelineValues = sqlInsertA.values;
        ContentValuesHelper.put(pipelineValues, string, "name");
        db.insertOrThrow(sqlInsertA.table, null, pipelineValues);
        // Seven stages at positions 1 to 7: one incoming, three in progress, then won, unqualified
        // and lost. Only the first four pass true as the third argument.
        Object[] pipelineStageArr = new Object[7];
        pipelineStageArr[0] = itemFactory.createStage(1, ProviderContract.PipelineCategory.INCOMING, true, Stage.INCOMING, R.string.default_stage_prospecting);
        ProviderContract.PipelineCategory inProgress = ProviderContract.PipelineCategory.IN_PROGRESS;
        PipelineStage qualified = itemFactory.createStage(2, inProgress, true, Stage.QUALIFIED, R.string.default_stage_qualified);
        PipelineStage quote = itemFactory.createStage(3, inProgress, true, Stage.QUOTE, R.string.default_stage_quote);
        PipelineStage closure = itemFactory.createStage(4, inProgress, true, Stage.CLOSURE, R.string.default_stage_closure);
        PipelineStage won = itemFactory.createStage(5, ProviderContract.PipelineCategory.WON, false, Stage.WON, R.string.default_stage_won);
        PipelineStage unqualified = itemFactory.createStage(6, ProviderContract.PipelineCategory.UNQUALIFIED, false, Stage.UNQUALIFIED, R.string.default_stage_unqualified);
        PipelineStage lost = itemFactory.createStage(7, ProviderContract.PipelineCategory.LOST, false, Stage.LOST, R.string.default_stage_lost);
        pipelineStageArr[1] = qualified;
        pipelineStageArr[2] = quote;
        pipelineStageArr[3] = closure;
        pipelineStageArr[4] = won;
        pipelineStageArr[5] = unqualified;
        pipelineStageArr[6] = lost;
        // All seven slots must be filled before ImmutableList.copyOf, which rejects null elements.
        Preconditions.checkElementsNotNull(7, pipelineStageArr);
        UnmodifiableListIterator stageIterator = ImmutableList.copyOf(pipelineStageArr).listIterator(0);
        while (stageIterator.hasNext()) {
            PipelineStage pipelineStage = (PipelineStage) stageIterator.next();
            SqlInsert.Builder sqlInsertBuilderBuilder2 = SqlInsert.builder();
            sqlInsertBuilderBuilder2.table = "pipeline_stages";
            SqlInsert stageInsert = sqlInsertBuilderBuilder2.withValues(ModelRegistry.adapters.toContentValues(pipelineStage));
            ContentValues stageValues = stageInsert.values;
            // Unlike the pipeline row, stage rows use insert, which reports a failure by returning
            // -1 rather than throwing.
            db.insert(stageInsert.table, null, stageValues);
        }
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.databaseCleaner.clear();
        super.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        boolean hasTables;
        super.onOpen(db);
        String sqliteVersion = "unavailable";
        // sqlite_version() returns the SQLite library version string. It falls back to
        // "unavailable" when the cursor is null or has no row.
        Cursor cursorRawQuery = db.rawQuery("select sqlite_version() AS sqlite_version", null);
        if (cursorRawQuery != null) {
            String queriedVersion;
            try {
                // moveToFirst returning false means no row, which leads to null and then
                // "unavailable".
                queriedVersion = !cursorRawQuery.moveToFirst() ? null : cursorRawQuery.getString(0);
            } catch (Throwable th2) {
                try {
                    throw th2;
                } finally {
                    // closeFinally closes the cursor on the error path too, keeping the original
                    // throwable and then rethrowing it.
                    CloseableKt.closeFinally(cursorRawQuery, th2);
                }
            }
            CloseableKt.closeFinally(cursorRawQuery, null);
            sqliteVersion = queriedVersion == null ? "unavailable" : queriedVersion;
        }
        ProviderPreferences providerPreferences = this.sqlitePreferences;
        SharedPreferences.Editor editorInnerEdit = providerPreferences.settings.edit();
        editorInnerEdit.putString("pref_sqlite_version", sqliteVersion);
        // apply() writes in the background, so a reader right after open may still see the
        // previous version.
        editorInnerEdit.apply();
        try {
            // Any exception while listing tables counts the same as no matching table, so a broken
            // sqlite_master still produces the issue report instead of failing the open.
            hasTables = com.google.common.collect.Iterables.any(bl.SqliteMaster.listObjects(db, bl.SchemaEntryType.TABLE), new ItemPredicate(20));
        } catch (Exception unused) {
            hasTables = false;
        }
        GatheringReporter gatheringReporter = this.interactionsLogger;
        if (!hasTables) {
            gatheringReporter.buildIssueReport(new ErrorReport(ErrorReport.EventType.SQLITE_MASTER_TABLE_UNAVAILABLE, ImmutableMap.of("sqlite_version", sqliteVersion), null));
        }
        // The diagnostics event is sent on every open, whether or not the issue report was sent.
        gatheringReporter.buildSystemReport(new DiagnosticsEvent(1, db));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            SharedPreferences.Editor editorInnerEdit = this.preferenceStore.preferences.edit();
            editorInnerEdit.putBoolean("db_upgrade_in_progress", true);
            editorInnerEdit.apply();
            long jElapsedRealtime = SystemClock.elapsedRealtime();
            // Cleared before migrating, so runnables left from an earlier failed attempt do not
            // run against this migration.
            this.postMigrationQueue.items.clear();
            // Schemas at V5_0_0 or newer are migrated step by step. Older ones are rebuilt through
            // onCreate after the task below.
            if (oldVersion >= SchemaVersion.V5_0_0.getSchemaVersion()) {
                DatabaseExtensions.createSupport(db);
                DatabaseExtensions.createHelpers(db);
                Migrations migrations = this.schemasProvider.databaseSupplier.get();
                Context context = this.context;
                // Holding the DatabaseIndexes class lock serializes migrate with any other code in
                // the process that synchronizes on the same class.
                synchronized (DatabaseIndexes.class) {
                    migrations.migrate(context, db, oldVersion, newVersion);
                }
                // Views, triggers and indexes are rebuilt after migrate, so they match the
                // migrated columns. Queued runnables then run against the finished schema.
                DatabaseViews.createViews(db);
                createSyncTriggers(db);
                DatabaseIndexes.rebuildIndexes(db, this.viewsProvider.collectIndexedColumns());
                LinkedList linkedList2 = this.postMigrationQueue.items;
                Iterator it = linkedList2.iterator();
                while (it.hasNext()) {
                    ((Runnable) it.next()).run();
                }
                linkedList2.clear();
                // The seeker migration runs last, after the post-migration runnables.
                this.seekerMigrator.migrate(db);
            } else {
                // Runs TelephonyTask in a transaction before onCreate. onCreate's empty-pipelines
                // check requires that no pipeline rows remain when it seeds.
                CursorHelpers.runInTransaction(db, new TelephonyTask(3, db));
                onCreate(db);
                this.migrationHelper.perform();
            }
            long jElapsedRealtime2 = SystemClock.elapsedRealtime();
            SharedPreferences.Editor editorInnerEdit2 = this.preferenceStore.preferences.edit();
            editorInnerEdit2.putBoolean("db_upgrade_in_progress", false);
            editorInnerEdit2.apply();
            GatheringReporter gatheringReporter = this.interactionsLogger;
            VariantIntPairEvent upgradeEvent = new VariantIntPairEvent(oldVersion, newVersion, 0);
            EventBuilder eventBuilderCreateReportBuilder = gatheringReporter.createReportBuilder(GatheringContext.InteractionType.SYSTEM);
            eventBuilderCreateReportBuilder.applyEvent(upgradeEvent);
            // elapsedRealtime is monotonic, so the duration is in milliseconds and is not affected
            // by wall-clock changes during the upgrade.
            Long duration = jElapsedRealtime2 - jElapsedRealtime;
            eventBuilderCreateReportBuilder.attributes.addProperty("duration", duration);
            eventBuilderCreateReportBuilder.sendEvent();
        } catch (Exception e) {
            throw new DbUpgradeFailedException(oldVersion + " => " + newVersion, e);
        }
    }
}
