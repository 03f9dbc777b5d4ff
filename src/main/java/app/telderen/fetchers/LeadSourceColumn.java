/*
 * Exposes the name of a lead's source. addCondition joins lead_sources under the alias
 * LeadSourceFetcher, matching its id against leads.source_id. The joined name column serves three
 * roles: the projected column, the sort key, and the cursor column that createResult reads into a
 * string value per row, keyed by _id. getNullOrdering returns the LOCALIZED collation.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.util.SelectorFunction;
import com.google.common.collect.ImmutableSet;

import app.filters.FilterableModel;
import app.filters.StringAttributeFactory;
import app.filters.ValueToStringConverter;

import agenda.CursorRowMapper;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.SqlQuery;
import sql.WhereClauses;
import app.filters.FilterAttribute;

public final class LeadSourceColumn extends FilterAttribute {
    public LeadSourceColumn() {
        super("source");
    }

    @Override // app.filters.FilterAttribute
    public final boolean addCondition(FilterableModel model, SqlQuery.SqlCompiledQuery builder, WhereClauses.Condition condition, boolean isRefactorOrDebug) {
        SqlQuery.SelectBuilder.JoinBuilder join = ((SqlQuery.SelectBuilder.JoinBuilder) builder.getBuilder().join("lead_sources"));
        // The condition compares LeadSourceFetcher.id with ==, and the following setRight supplies
        // leads.source_id as the other side.
        WhereClauses.Condition whereQuery = CursorRowMapper.createSlotQueryWithFilter(join, "LeadSourceFetcher", "LeadSourceFetcher", "id", "==");
        whereQuery.setRight("leads", "source_id");
        join.addWhere(whereQuery);
        return false;
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.Expression[] getProjection() {
        // The same qualified column is built again in getTable and createResult; all three must
        // name LeadSourceFetcher.name, or the projection, the sort and the read-back fall out of
        // step.
        return new WhereClauses.Expression[]{WhereClauses.qualifiedColumn("LeadSourceFetcher", "name")};
    }

    @Override // app.filters.FilterAttribute
    public final FilterAttribute.AttributeValueFactory parseAttribute(Cursor c) {
        return new StringAttributeFactory(this.attributeName);
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.Collation getNullOrdering() {
        return WhereClauses.Collation.LOCALIZED;
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.SortKey getTable() {
        return WhereClauses.qualifiedColumn("LeadSourceFetcher", "name");
    }

    @Override // app.filters.FilterAttribute
    public final FilterAttribute.QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uri, Bundle extras) {
        SortOrder idColumn = new SortOrder("_id", 2);
        // The raw SQL of the qualified name column is the label under which the value appears in
        // the cursor, so it is used here as the column to read.
        return new ValueToStringConverter(this.attributeName, uri, SelectorFunction.queryLinkedMap(WhereClauses.qualifiedColumn("LeadSourceFetcher", "name").toRawSql(), cursor, idColumn), 0);
    }
}
