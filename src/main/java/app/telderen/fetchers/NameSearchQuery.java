/*
 * Defines the "name" filter attribute for leads as one SQL expression that joins the first and
 * last name. The expression is projected as a single column and read back into a string map keyed
 * by _id for ValueToStringConverter. The attribute has no sort expression of its own.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.StringAttributeFactory;
import app.filters.ValueToStringConverter;

import com.selratia.base.util.SelectorFunction;
import com.google.common.collect.ImmutableSet;

import cursors.SafeCursor;
import cursors.SortOrder;

import java.util.LinkedHashMap;

import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.SqlQuery;

public final class NameSearchQuery extends FilterAttribute {

    public final Condition fullNameColumn;

    public NameSearchQuery() {
        super("name");
        // Builds COALESCE(first_name joined to last_name with a space, last_name): first "A" and
        // last "B" give "A B", and when the joined value is null the coalesce falls back to
        // last_name alone.
        this.fullNameColumn = WhereClauses.coalesce(WhereClauses.concat(WhereClauses.column("leads", "first_name"), WhereClauses.literal(" "), WhereClauses.column("leads", "last_name")), WhereClauses.column("leads", "last_name"));
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlCompiledQuery sqlCompiledQuery, Condition condition, boolean flag) {
        return false;
    }

    @Override
    public final Expression[] getProjection() {
        return new Expression[]{this.fullNameColumn};
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new StringAttributeFactory(this.attributeName);
    }

    @Override
    public final SqlQuery getTable() {
        throw new UnsupportedOperationException("Sorting by individual name should be represented as separate sorting by first_name and last_name");
    }

    @Override
    public final QueryResult createResult(SafeCursor safeCursor, ImmutableSet<Uri> uris, Bundle bundle) {
        // The column is looked up by the raw SQL of the same field that getProjection returns, so
        // both stay in step; the LinkedHashMap keeps the cursor's row order.
        LinkedHashMap queryLinkedMap = SelectorFunction.queryLinkedMap(this.fullNameColumn.toRawSql(), safeCursor, new SortOrder("_id", 2));
        return new ValueToStringConverter(this.attributeName, uris, queryLinkedMap, 0);
    }
}
