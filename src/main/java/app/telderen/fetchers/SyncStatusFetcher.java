/*
 * Joins a per-record summary of pending sync changes onto a filtered model's query and reads it
 * back as a two-value attribute. The static block builds one grouped query over
 * not_synced_objects, giving a count and an error sum per resource id and table. addCondition
 * attaches that query as a subquery aliased SyncStatusFetcher and matches it to the model's table
 * by _id and table name. getProjection then selects the two aggregate columns, getTable returns
 * the count column, and createResult turns the cursor rows into a map read with
 * BooleanPairAttributeData.
 */
package app.telderen.fetchers;

import cursors.SafeCursor;
import cursors.SortOrder;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import com.google.common.collect.ImmutableSet;
import agenda.CursorRowMapper;
import app.filters.BooleanPairAttributeData;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;

/**
 * Filter attribute "sync_status": how many of a record's changes wait for the sync, and their
 * errors, counted from not_synced_objects; a record with nothing waiting has no row.
 */
public final class SyncStatusFetcher extends FilterAttribute {

    public static final sql.SqlQuery.SqlCompiledQuery notSyncedQuery;

    static {
        sql.SqlQuery.SelectBuilder builder = sql.SqlQuery.select();
        builder.column("not_synced_objects", "resource_local_id");
        builder.column("not_synced_objects", "resource_table");
        builder.column("COUNT(*)");
        builder.as("not_synced_objects_count");
        // The alias must match the column that getProjection and getTable name, or the outer query
        // cannot find it.
        builder.column("SUM(not_synced_objects.errors_count)");
        builder.as("not_synced_objects_errors_sum");
        sql.SqlQuery.SelectBuilder from = ((sql.SqlQuery.SelectQuery) builder.from("not_synced_objects")).builder;
        // Grouping by both id and table gives one row per record of a given table; e.g. three
        // waiting rows for id 5 of one table, with errors_count 0, 1 and 2, give count 3 and sum
        // 3.
        notSyncedQuery = from.groupBy(sql.WhereClauses.column("not_synced_objects", "resource_local_id"), sql.WhereClauses.column("not_synced_objects", "resource_table"));
    }

    public SyncStatusFetcher() {
        super("sync_status");
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, sql.SqlQuery.SqlCompiledQuery query, sql.WhereClauses.Condition condition, boolean filteringDisabled) {
        sql.SqlQuery.SelectBuilder.JoinBuilder join = (sql.SqlQuery.SelectBuilder.JoinBuilder) query.joinSubquery(notSyncedQuery, "SyncStatusFetcher");
        // Ties each summary row to the outer row by id; the table name is written into the SQL
        // text here because it names a table, not a value.
        join.onWithArgs("SyncStatusFetcher.resource_local_id = " + filterableModel.getTableName() + "._id");
        // The same resource_local_id can occur for several tables, so this keeps only summaries of
        // the model's own table; the name is a bound argument.
        join.onWithArgs("SyncStatusFetcher.resource_table = ?", filterableModel.getTableName());
        return false;
    }

    @Override
    public sql.WhereClauses.Expression[] getProjection() {
        return new sql.WhereClauses.Expression[]{sql.WhereClauses.column("not_synced_objects_count"), sql.WhereClauses.column("not_synced_objects_errors_sum")};
    }

    @Override
    public FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(BooleanPairAttributeData.class, attributeName);
    }

    @Override
    public sql.WhereClauses.Term getTable() {
        return sql.WhereClauses.column("not_synced_objects_count");
    }

    @Override
    public FilterAttribute.QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uris, Bundle extras) {
        // A map rather than a multimap, because the grouped subquery yields at most one summary
        // per record.
        return new MappedAttribute<BooleanPairAttributeData>(attributeName, uris, cursor.toMap(new SortOrder("_id", 2), new CursorRowMapper(28)));
    }
}
