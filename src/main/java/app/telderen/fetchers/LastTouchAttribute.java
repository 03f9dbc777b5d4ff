/*
 * Extends the smart-attribute state fetcher with a last-touch timestamp taken from the state row,
 * or from the defaults row when no state row exists. The constructor builds that timestamp
 * expression once and derives an IS NOT NULL flag from it. getProjection appends the flag to the
 * inherited projection. applySortOrder sorts first by whether a value is present and only then by
 * the value, and createResult maps rows by "_id" through the overridable row mapper.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableSet;

import app.filters.EnumAttributeReader;
import app.filters.ListAttributeData;
import app.filters.MappedAttribute;
import cursors.SafeCursor;
import cursors.SortOrder;
import filters.ListItemEntry.SortDirection;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.Table;

import java.util.Arrays;
import java.util.LinkedHashMap;

public class LastTouchAttribute extends SmartAttributeStateFetcher {
    public final Condition touchedOrderCondition;
    public final Condition nullTouchCondition;
    public final CursorMapper rowMapper;

    public LastTouchAttribute(String str, String stateColumnName) {
        super(str, stateColumnName);
        // CASE WHEN stateAlias._id IS NULL THEN defaults.last_touch_at ELSE state.last_touch_at
        // END, so a missing state row from the left join falls back to the defaults table.
        Condition touchedAtCase = WhereClauses.caseWhen();
        Condition stateRowMissing = WhereClauses.column(stateAlias, "_id");
        stateRowMissing.op("IS");
        stateRowMissing.nullValue();
        touchedAtCase.when(stateRowMissing);
        touchedAtCase.then(WhereClauses.column(defaultsAlias, "last_touch_at"));
        touchedAtCase.otherwise(WhereClauses.column(stateAlias, "last_touch_at"));
        this.touchedOrderCondition = WhereClauses.wrap(touchedAtCase);
        // The calls op("IS"), not(), nullValue() append in order, giving (touch expression) IS NOT
        // NULL; changing the order changes the SQL.
        Condition touchIsNotNull = WhereClauses.wrap(this.touchedOrderCondition);
        touchIsNotNull.op("IS");
        touchIsNotNull.not();
        touchIsNotNull.nullValue();
        this.nullTouchCondition = touchIsNotNull;
        this.rowMapper = new CursorMapper(14, this);
    }

    @Override
    public final void applySortOrder(SqlCompiledQuery sqlCompiledQuery, SortDirection sortDirection) {
        Condition touchedOrderCondition = this.touchedOrderCondition;
        // Only ASCENDING and DESCENDING add sort keys; any other direction leaves the query's
        // order unchanged.
        switch (sortDirection) {
            // An IS NULL test evaluates to 1 or 0, so sorting it " DESC" puts rows with no touch
            // time (1) ahead of rows that have one (0); the state value then sorts descending.
            case ASCENDING: {
                Condition ascendingTouchIsNull = WhereClauses.wrap(touchedOrderCondition);
                ascendingTouchIsNull.op("IS");
                ascendingTouchIsNull.nullValue();
                ((SelectBuilder) sqlCompiledQuery.addSortOrder(ascendingTouchIsNull)).orderDirection = " DESC";
                ((SelectBuilder) sqlCompiledQuery.addSortOrder(buildStateCondition())).orderDirection = " DESC";
                break;
            }
            // Rows with a non-null state (IS NULL = 0) sort first, then the state value ascending,
            // and last the touch IS NULL test descending as a tie-breaker.
            case DESCENDING: {
                Condition stateIsNull = WhereClauses.wrap(buildStateCondition());
                stateIsNull.op("IS");
                stateIsNull.nullValue();
                ((SelectBuilder) sqlCompiledQuery.addSortOrder(stateIsNull)).orderDirection = " ASC";
                ((SelectBuilder) sqlCompiledQuery.addSortOrder(buildStateCondition())).orderDirection = " ASC";
                Condition descendingTouchIsNull = WhereClauses.wrap(touchedOrderCondition);
                descendingTouchIsNull.op("IS");
                descendingTouchIsNull.nullValue();
                ((SelectBuilder) sqlCompiledQuery.addSortOrder(descendingTouchIsNull)).orderDirection = " DESC";
                break;
            }
            default:
                break;
        }
    }

    @Override
    public Expression[] getProjection() {
        // The parent projection has two entries, the recalculating column and the state
        // expression; copying to length 3 appends the not-null flag at index 2. Arrays.copyOf
        // keeps the Expression[] runtime type, so the cast holds.
        Object[] copyOf = Arrays.copyOf(super.getProjection(), 3);
        copyOf[2] = this.nullTouchCondition;
        return (Expression[]) copyOf;
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(getValueClass(), this.attributeName);
    }

    @Override
    public final Table getTable() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final QueryResult createResult(SafeCursor safeCursor, ImmutableSet<Uri> uris, Bundle extras) {
        // Rows are keyed by the "_id" column and stored in a LinkedHashMap, which keeps entries in
        // insertion order.
        LinkedHashMap map = safeCursor.toMap(new SortOrder("_id", 2), getRowMapper());
        return new MappedAttribute<>(this.attributeName, uris, map);
    }

    /**
     * Non-final, so a subclass can swap the value class given to EnumAttributeReader together with
     * the row mapper.
     */
    public Class<? extends Visitable> getValueClass() {
        return ListAttributeData.class;
    }

    public Function<Cursor, ? extends Visitable> getRowMapper() {
        return this.rowMapper;
    }
}
