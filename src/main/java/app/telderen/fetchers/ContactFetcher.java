/*
 * Defines the "contact" filter attribute for deals. addCondition left-joins contacts under the
 * alias DealContactFetcher, matched on deals.deal_account_id and limited to rows that are not
 * organisations. getProjection reads name and _id from that alias, and getTable builds the text to
 * sort or filter on from last_name and first_name. createResult turns the cursor into a
 * MappedAttribute keyed by _id. The aliased columns are valid only in a query that addCondition
 * has already extended.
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

public final class ContactFetcher extends FilterAttribute {

    public static final Condition contactIdColumn;
    public static final Condition contactNameColumn;

    public ContactFetcher() {
        super("contact");
    }

    @Override
    public final boolean addCondition(FilterableModel model, SqlCompiledQuery query, Condition condition, boolean negated) {
        // A left join keeps deals without a matching person contact; their contact columns come
        // back NULL.
        final JoinBuilder joinBuilder = (JoinBuilder) query.left().join("contacts");
        final Condition dealAccountIdEquals = CursorRowMapper.createSlotQueryWithFilter(joinBuilder, "DealContactFetcher", "DealContactFetcher", "id", "==");
        dealAccountIdEquals.column("deals", "deal_account_id");
        joinBuilder.on(dealAccountIdEquals);
        final Condition isOrganisationEquals = WhereClauses.column("DealContactFetcher", "is_organisation");
        isOrganisationEquals.op("==");
        // is_organisation = 0 keeps only person contacts, where the company attribute matches on 1
        // instead.
        isOrganisationEquals.sql.append(Integer.valueOf(0).toString());
        joinBuilder.on(isOrganisationEquals);
        return false;
    }

    @Override
    public final Expression[] getProjection() {
        return new Expression[]{contactNameColumn, contactIdColumn};
    }

    @Override
    public final AttributeValueFactory parseAttribute(final Cursor cursor) {
        return new EnumAttributeReader(HybridEntityValue.class, attributeName);
    }

    @Override
    public final Collation getNullOrdering() {
        return Collation.LOCALIZED;
    }

    @Override
    public final Clause getTable() {
        // The two columns are joined with a single space, last name first: last_name "Lee" and
        // first_name "Sam" give "Lee Sam".
        return WhereClauses.concat(" ", WhereClauses.column("DealContactFetcher", "last_name"), WhereClauses.column("DealContactFetcher", "first_name"));
    }

    @Override
    public final QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> allNotificationUris, Bundle result) {
        final LinkedHashMap data = cursor.toLinkedMap(new SortOrder("_id", 2), new CursorRowMapper(21));
        final String attributeName = this.attributeName;
        return new MappedAttribute<>(attributeName, allNotificationUris, data);
    }

    static {
        // Static and shared by every instance; both columns refer to the DealContactFetcher alias
        // that only addCondition adds to the query.
        contactIdColumn = WhereClauses.column("DealContactFetcher", "_id");
        contactNameColumn = WhereClauses.column("DealContactFetcher", "name");
    }

}
