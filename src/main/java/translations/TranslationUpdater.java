/*
 * Rewrites stored default names in the current locale. For each table described in
 * TranslatableField, it reads every row that has a resource key and resolves that key to a
 * localized string, or falls back to the row's untranslated name. A row's name is updated only
 * when the result differs from it. Keys with no resource are reported as analytics events. Tables
 * are handled one after another in map order, and each table's cursor is fully read and closed
 * before any of its rows is updated.
 */
package translations;

import app.adapters.DispatchFunction;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;

import cursors.SafeCursor;

import app.analytics.events.TypedStringEvent;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;


import app.analytics.GatheringReports;

import sql.ContentUpdate;
import sql.SqlQuery;
import sql.WhereClauses;

public final class TranslationUpdater implements Function1 {
    public final TranslationStore translationStore;
    public final SQLiteDatabase database;

    public TranslationUpdater(TranslationStore translationStore, SQLiteDatabase database) {
        this.translationStore = translationStore;
        this.database = database;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an SQLiteDatabase or this cast throws; the query and every update
        // below use the database field.
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        TranslationStore translationStore = this.translationStore;
        for (TranslatableField translatableField : (Collection<TranslatableField>) TranslatableField.defaultTranslations.values()) {
            String tableNameFor = ProviderTables.uriTableMap.tableNameFor(translatableField.modelClass);
            SqlQuery.SelectBuilder select = SqlQuery.select();
            select.column("_id");
            // The table's name column is read under the alias orginal_name_alias and name under
            // name_alias, matching TranslationRow, so the row mapper fills both; for tables whose
            // name column is name, both aliases hold the same value.
            select.column(translatableField.nameField);
            select.columnAs("orginal_name_alias");
            select.column("name");
            select.columnAs("name_alias");
            select.column("name_resource_key");
            SqlQuery.SelectQuery from = select.from(tableNameFor);
            // Rows without a resource key are never read, so they are never changed.
            WhereClauses.Condition column = WhereClauses.column("name_resource_key");
            column.setOperator("IS NOT");
            column.nullValue();
            column.end();
            int position = 0;
            Object[] noArgs = new Object[0];
            SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.FromQuery) from).query;
            // Filter as built: name_resource_key IS NOT NULL.
            selectBuilder.where(column, noArgs);
            SQLiteDatabase sQLiteDatabase2 = this.database;
            SafeCursor query = selectBuilder.query(sQLiteDatabase2);
            Iterable rows;
            try {
                ArrayList list = new ArrayList<>();
                // moveToPosition returns false once past the last row, which ends the loop; an
                // empty result gives an empty list.
                for (; query.moveToPosition(position); position++) {
                    list.add(ModelRegistry.adapters.fromCursor(query, TranslationStore.TranslationRow.class));
                }
                rows = FluentIterable.from(list);
            } finally {
                // Closing in finally releases the cursor even if mapping a row throws; the rows
                // were already copied into the list, so the loop below no longer needs the cursor.
                query.close();
            }
            for (TranslationStore.TranslationRow translationRow : (Iterable<TranslationStore.TranslationRow>) rows) {
                String nameKey = translationRow.nameResourceKey;
                Map<String, Integer> map = translatableField.resourceKeys;
                String translatedName;
                // Example: a Source row keyed referral_source gets the localized text of
                // default_deal_source_referral, while a key missing from the map leaves
                // translatedName null.
                if (map.containsKey(nameKey)) {
                    String resourceKey = translationRow.nameResourceKey;
                    int resId = map.get(resourceKey).intValue();
                    translatedName = translationStore.context.getString(resId);
                } else {
                    translatedName = null;
                }
                if (translatedName == null) {
                    TypedStringEvent event = new TypedStringEvent(translationRow.nameResourceKey, 0);
                    GatheringReports.reporterSupplier.get().report(event);
                    // The fallback is the untranslated name column, so for tables whose name
                    // column is name it equals name_alias and no update follows.
                    translatedName = translationRow.originalNameAlias;
                }
                // Skips the write when the stored name already matches, so a repeated run in the
                // same locale changes nothing.
                if (!translatedName.equals(translationRow.nameAlias)) {
                    ContentUpdate contentUpdate = new ContentUpdate();
                    contentUpdate.table = tableNameFor;
                    contentUpdate.put("name", WhereClauses.quote(translatedName));
                    WhereClauses.Condition column2 = WhereClauses.column("_id");
                    column2.setOperator("==");
                    column2.placeholder();
                    // Binds the row's id to the _id == ? placeholder so that only this row is
                    // updated.
                    Long[] ids = {translationRow.id};
                    contentUpdate.where(column2.selection(), column2.args(ids));
                    contentUpdate.execute(sQLiteDatabase2);
                }
            }
        }
        // There is no result; the Function1 call always returns null.
        return null;
    }
}
