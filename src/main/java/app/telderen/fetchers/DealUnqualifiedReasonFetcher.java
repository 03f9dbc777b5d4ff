/*
 * Filter attribute for the name of a deal's unqualified reason. addCondition joins
 * deal_unqualified_reasons, aliased "DealUnqualifiedReasonFetcher", on its id matching
 * deals.unqualified_reason_id. The name column is projected, read back by its SQL text into a map
 * keyed by _id, and exposed as a string attribute with localized collation.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.StringAttributeFactory;
import app.filters.ValueToStringConverter;
import com.selratia.base.util.SelectorFunction;
import agenda.CursorRowMapper;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;
import sql.SqlQuery;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.Collation;
import sql.SqlQuery.Table;

public final class DealUnqualifiedReasonFetcher extends FilterAttribute {
    /**
     * Shared name column under the join alias; both the projection and createResult read it.
     */
    public static final Condition nameField = SqlQuery.column("DealUnqualifiedReasonFetcher", "name");

    @Override
    public final Table getTable() {
        // Returns a fresh condition for the same name column rather than the shared static field.
        return SqlQuery.column("DealUnqualifiedReasonFetcher", "name");
    }

    @Override
    public final QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uris, Bundle bundle) {
        // Values are read by nameField's SQL text, so that text must match the projected column.
        return new ValueToStringConverter(this.attributeName, uris, SelectorFunction.queryLinkedMap(nameField.sql(), cursor, new SortOrder("_id", 2)), 0);
    }

    public DealUnqualifiedReasonFetcher() {
        super("unqualified_reason");
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor info) {
        return new StringAttributeFactory(this.attributeName);
    }

    @Override
    public final Collation getNullOrdering() {
        // Localized collation is used when ordering by the reason name.
        return Collation.LOCALIZED;
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlCompiledQuery rootQuery, Condition condition, boolean proto) {
        // Joins the reason row where alias.id equals deals.unqualified_reason_id.
        JoinBuilder join = (JoinBuilder) rootQuery.joins().join("deal_unqualified_reasons");
        Condition createSlotQueryWithFilter = CursorRowMapper.createSlotQueryWithFilter(join, "DealUnqualifiedReasonFetcher", "DealUnqualifiedReasonFetcher", "id", "==");
        createSlotQueryWithFilter.setReference("deals", "unqualified_reason_id");
        join.where(createSlotQueryWithFilter);
        return false;
    }

    @Override
    public final Expression[] getProjection() {
        return new Expression[]{nameField};
    }
}
