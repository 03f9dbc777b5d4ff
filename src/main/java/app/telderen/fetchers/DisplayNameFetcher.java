/*
 * Supplies a display-name attribute for leads, computed in SQL as COALESCE of first name plus a
 * space plus last name, then last_name, then company_name. The same expression is projected and
 * used for localized sorting. Its raw SQL text also serves as the column name when the cursor is
 * read into a string map keyed by _id.
 */
package app.telderen.fetchers;

import cursors.SafeCursor;
import cursors.SortOrder;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import com.selratia.base.util.SelectorFunction;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.StringAttributeFactory;
import app.filters.ValueToStringConverter;

public final class DisplayNameFetcher extends FilterAttribute {

    public final sql.WhereClauses.Condition displayNameColumn;

    public DisplayNameFetcher() {
        super("display_name");

        // Built per instance in the constructor rather than statically. All three columns are
        // qualified with leads and addCondition adds no join, so leads must already be part of the
        // query.
        displayNameColumn = sql.WhereClauses.coalesce(
                sql.WhereClauses.concat(
                        sql.WhereClauses.column("leads", "first_name"),
                        sql.WhereClauses.literal(" "),
                        sql.WhereClauses.column("leads", "last_name")
                ),
                sql.WhereClauses.column("leads", "last_name"),
                sql.WhereClauses.column("leads", "company_name")
        );
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, sql.SqlQuery.SqlCompiledQuery query, sql.WhereClauses.Condition condition, boolean filteringDisabled) {
        return false;
    }

    @Override
    public sql.WhereClauses.Expression[] getProjection() {
        return new sql.WhereClauses.Expression[]{displayNameColumn};
    }

    @Override
    public FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new StringAttributeFactory(attributeName);
    }

    @Override
    public sql.WhereClauses.Collation getNullOrdering() {
        return sql.WhereClauses.Collation.LOCALIZED;
    }

    @Override
    public sql.WhereClauses.Term getTable() {
        return this.displayNameColumn;
    }

    @Override
    public FilterAttribute.QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uris, Bundle extras) {
        return new ValueToStringConverter(
                attributeName,
                uris,
                SelectorFunction.readColumnMap(displayNameColumn.toRawSql(), cursor, new SortOrder("_id", 2)),
                0
        );
    }
}
