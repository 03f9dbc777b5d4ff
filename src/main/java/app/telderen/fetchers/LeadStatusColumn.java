/*
 * Exposes a lead's status. addCondition joins lead_statuses under the alias LeadStatusFetcher,
 * matching its id against leads.status_id. getProjection selects the status name, id, unqualified
 * flag and position, and sorting uses position, so statuses order by their configured position
 * rather than by name. createResult maps each row, keyed by _id, into NumericAttributeData. Unlike
 * the sibling columns, the column expressions here are instance fields, so the anonymous row
 * mapper reaches them through LeadStatusColumn.this.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableSet;

import app.filters.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.EnumAttributeReader;
import app.filters.NumericAttributeData;
import app.filters.FilterAttribute;

import agenda.CursorRowMapper;
import com.selratia.base.util.CursorHelpers;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.SqlQuery;
import sql.WhereClauses;

public final class LeadStatusColumn extends FilterAttribute {
    /**
     * Per-instance column expressions, shared by getProjection, getTable and the row mapper in
     * createResult.
     */
    public final WhereClauses.Condition id = WhereClauses.qualifiedColumn("LeadStatusFetcher", "id");
    public final WhereClauses.Condition name = WhereClauses.qualifiedColumn("LeadStatusFetcher", "name");
    public final WhereClauses.Condition isUnqualified = WhereClauses.qualifiedColumn("LeadStatusFetcher", "is_unqualified");
    public final WhereClauses.Condition position = WhereClauses.qualifiedColumn("LeadStatusFetcher", "position");

    public LeadStatusColumn() {
        super("status");
    }

    @Override // app.filters.FilterAttribute
    public final boolean addCondition(FilterableModel model, SqlQuery.SqlCompiledQuery builder, WhereClauses.Condition condition, boolean isRefactorOrDebug) {
        SqlQuery.SelectBuilder.JoinBuilder join = ((SqlQuery.SelectBuilder.JoinBuilder) builder.join("lead_statuses"));
        WhereClauses.Condition whereQuery = CursorRowMapper.createSlotQueryWithFilter(join, "LeadStatusFetcher", "LeadStatusFetcher", "id", "==");
        // The right side of the id == comparison is leads.status_id, so each lead joins to exactly
        // the status row it references.
        whereQuery.setRight("leads", "status_id");
        join.addWhere(whereQuery);
        return false;
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.Expression[] getProjection() {
        return new WhereClauses.Expression[]{this.name, this.id, this.isUnqualified, this.position};
    }

    @Override // app.filters.FilterAttribute
    public final FilterAttribute.AttributeValueFactory parseAttribute(Cursor c) {
        return new EnumAttributeReader(NumericAttributeData.class, this.attributeName);
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.SortKey getTable() {
        // Order follows the numeric position column; for example, statuses at positions 1, 2 and 3
        // sort in that order whatever their names are.
        return this.position;
    }

    @Override // app.filters.FilterAttribute
    public final FilterAttribute.QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uri, Bundle extras) {
        return new MappedAttribute<>(this.attributeName, uri, cursor.toMap(new SortOrder("_id", 2), new Function<Cursor, NumericAttributeData>() {
            @Override // com.google.common.base.Function
            public final NumericAttributeData apply(Cursor row) {
                LeadStatusColumn column = LeadStatusColumn.this;
                // Name, unqualified flag and position are each read as nullable values, so a
                // status row with NULL in any of them still produces a NumericAttributeData.
                return new NumericAttributeData(CursorHelpers.getNullableString(row, column.name.toRawSql()),
                        CursorHelpers.getNullableBoolean(row, column.isUnqualified.toRawSql()),
                        CursorHelpers.getNullableInt(row, column.position.toRawSql()));
            }
        }));
    }
}
