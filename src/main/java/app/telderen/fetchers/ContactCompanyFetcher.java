/*
 * Supplies the company attribute for contacts. It joins the contacts table with an ON clause that
 * relates the ContactCompanyFetcher columns to the contacts columns. A row matches through the
 * contact's contact_id when that target is an organisation, or through the contact's own id when
 * the contact is itself an organisation. The matched name and _id are projected, name is the sort
 * term with localized collation, and the cursor is mapped by _id into HybridEntityValue values.
 */
package app.telderen.fetchers;

import cursors.SafeCursor;
import cursors.SortOrder;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import app.adapters.DispatchFunction;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.HybridEntityValue;
import app.filters.MappedAttribute;

public final class ContactCompanyFetcher extends FilterAttribute {
    public static final sql.WhereClauses.Condition idColumn = sql.WhereClauses.column("ContactCompanyFetcher", "_id");
    public static final sql.WhereClauses.Condition nameColumn = sql.WhereClauses.column("ContactCompanyFetcher", "name");

    public ContactCompanyFetcher() {
        super("company_name");
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, sql.SqlQuery.SqlCompiledQuery query, sql.WhereClauses.Condition condition, boolean filteringDisabled) {
        // The join is started on the query itself, and the ON clause built below is attached only
        // once, at the end, through onWithArgs.
        sql.SqlQuery.SelectBuilder.JoinBuilder join = (sql.SqlQuery.SelectBuilder.JoinBuilder) query.startJoins().join("contacts");
        // Company row: the contact's organisation (contact_id) or the contact itself (id)
        sql.WhereClauses.Condition parentCondition = CursorRowMapper.createSlotQueryWithFilter(join, "ContactCompanyFetcher", "ContactCompanyFetcher", "id", "==");
        parentCondition.setRight("contacts", "contact_id");
        // After this chain the first branch reads ContactCompanyFetcher.id == contacts.contact_id
        // AND ContactCompanyFetcher.is_organisation == 1.
        parentCondition.operator("AND");
        parentCondition.setRight("ContactCompanyFetcher", "is_organisation");
        parentCondition.operator("==");
        // The 1 is written straight into the SQL text rather than passed as a bound argument.
        parentCondition.expression.append(String.valueOf(1));
        // The first pair is wrapped before or() so that it stays one operand of the OR, alongside
        // the second pair.
        sql.WhereClauses.Condition joinCondition = sql.WhereClauses.wrap(parentCondition);
        // Second branch: ContactCompanyFetcher.id == contacts.id AND contacts.is_organisation ==
        // 1, so a contact that is itself an organisation matches its own row.
        sql.WhereClauses.Condition selfCondition = DispatchFunction.buildQueryWithColumns("ContactCompanyFetcher", "id", "==", "contacts", "id");
        selfCondition.operator("AND");
        selfCondition.setRight("contacts", "is_organisation");
        selfCondition.operator("==");
        selfCondition.expression.append(String.valueOf(1));
        joinCondition.or(selfCondition);
        join.onWithArgs(joinCondition);
        // Only the join is added, with no WHERE filter, and false is returned.
        return false;
    }

    @Override
    public sql.WhereClauses.Expression[] getProjection() {
        return new sql.WhereClauses.Expression[]{nameColumn, idColumn};
    }

    @Override
    public FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(HybridEntityValue.class, attributeName);
    }

    @Override
    public sql.WhereClauses.Collation getNullOrdering() {
        return sql.WhereClauses.Collation.LOCALIZED;
    }

    @Override
    public sql.WhereClauses.Term getTable() {
        return sql.WhereClauses.column("ContactCompanyFetcher", "name");
    }

    @Override
    public FilterAttribute.QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uris, Bundle extras) {
        return new MappedAttribute<HybridEntityValue>(
                attributeName,
                uris,
                cursor.toMap(new SortOrder("_id", 2), new CursorRowMapper(17))
        );
    }
}
