/*
 * Defines the "company" filter attribute for deals. addCondition left-joins contacts under the
 * alias DealCompanyFetcher and keeps only organisation rows. The other overrides read from that
 * alias: getProjection selects the company name and id, getTable gives the name to sort or filter
 * on, and createResult maps the cursor into a MappedAttribute keyed by _id. The aliased columns
 * only resolve once addCondition has added its join to the same query.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.HybridEntityValue;
import app.filters.MappedAttribute;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.WhereClauses;
import sql.WhereClauses.Clause;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.Collation;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;

import java.util.LinkedHashMap;

public final class CompanyFetcher extends FilterAttribute {

    public static final Condition companyIdColumn;
    public static final Condition companyNameColumn;

    public CompanyFetcher() {
        super("company");
    }

    @Override
    public final boolean addCondition(FilterableModel model, SqlCompiledQuery query, Condition condition, boolean negated) {
        // left() makes this a left join, so a deal with no matching company still yields a row,
        // with NULL company columns.
        final JoinBuilder joinBuilder = (JoinBuilder) query.left().join("contacts");
        // Aliases the joined contacts table as DealCompanyFetcher and starts the ON condition with
        // its id and "=="; the column call on the next line supplies the right-hand side.
        final Condition DealAccountIdEquals = CursorRowMapper.createSlotQueryWithFilter(joinBuilder, "DealCompanyFetcher", "DealCompanyFetcher", "id", "==");
        DealAccountIdEquals.column("deals", "root_entity_id");
        joinBuilder.on(DealAccountIdEquals);
        final Condition IsOrganisationEquals = WhereClauses.column("DealCompanyFetcher", "is_organisation");
        IsOrganisationEquals.op("==");
        // The literal 1 keeps only contacts flagged as organisations, so person contacts never
        // match this join.
        IsOrganisationEquals.sql.append(Integer.valueOf(1).toString());
        joinBuilder.on(IsOrganisationEquals);
        return false;
    }

    @Override
    public final Expression[] getProjection() {
        return new Expression[]{companyNameColumn, companyIdColumn};
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(HybridEntityValue.class, attributeName);
    }

    @Override
    public final Collation getNullOrdering() {
        return Collation.LOCALIZED;
    }

    @Override
    public final Clause getTable() {
        return WhereClauses.column("DealCompanyFetcher", "name");
    }

    @Override
    public final QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> allNotificationUris, Bundle result) {
        final LinkedHashMap data = cursor.toLinkedMap(new SortOrder("_id", 2), new CursorRowMapper(20));
        final String attributeName = this.attributeName;
        return new MappedAttribute<>(attributeName, allNotificationUris, data);
    }

    static {
        // Built once in the static initializer and shared by every instance; both columns name the
        // alias that addCondition introduces.
        companyIdColumn = WhereClauses.column("DealCompanyFetcher", "_id");
        companyNameColumn = WhereClauses.column("DealCompanyFetcher", "name");
    }

}
