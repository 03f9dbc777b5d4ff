/*
 * Defines the "parent_company_name" attribute for contacts. addCondition left-joins
 * parent_company_relations on the contact id, limited to organisation contacts. It then left-joins
 * contacts a second time, as parent_company_alias, to find the parent company's own row. The
 * projection selects the relation's parent_company_id and a name that prefers the parent contact's
 * name over the one saved on the relation. getTable reuses that name expression, and createResult
 * maps rows by _id.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import app.adapters.DispatchFunction;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.ParentCompanyAttribute;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.WhereClauses;
import sql.WhereClauses.Clause;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;

import java.util.LinkedHashMap;

public final class ParentCompanyNameFetcher extends FilterAttribute {

    public static final Condition parentCompanyIdColumn;
    public static final Condition parentCompanyNameColumn;

    public ParentCompanyNameFetcher() {
        super("parent_company_name");
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlCompiledQuery sqlQuery, Condition condition, boolean negate) {
        final JoinBuilder joinRef = (JoinBuilder) sqlQuery.left().join("parent_company_relations");
        Condition appendQueryText = DispatchFunction.buildQueryWithColumns("contacts", "id", "==", "parent_company_relations", "company_id");
        Object[] whereClause = new Object[0];
        // The condition compares two columns, so an empty argument array is bound.
        joinRef.onWithArgs(appendQueryText, whereClause);
        appendQueryText = DispatchFunction.buildQuery("contacts", "is_organisation", "==");
        // The bound 1 keeps person contacts from matching any relation row; their parent columns
        // come back NULL.
        joinRef.onWithArgs(appendQueryText, 1);

        final SelectBuilder selectBuilder = joinRef.selectBuilder;
        selectBuilder.left();
        // contacts is joined a second time, so the alias is needed to tell the parent row apart
        // from the base contacts table.
        final JoinBuilder parentCompanyJoin = (JoinBuilder) selectBuilder.join("contacts");

        appendQueryText = CursorRowMapper.createSlotQueryWithFilter(parentCompanyJoin, "parent_company_alias", "parent_company_alias", "id", "==");
        appendQueryText.column("parent_company_relations", "parent_company_id");
        parentCompanyJoin.on(appendQueryText);

        // Returns true, while the other addCondition overrides in this package return false.
        return true;
    }

    @Override
    public final Expression[] getProjection() {
        final Condition PARENT_COMPANY_ID = parentCompanyIdColumn;
        final Condition PARENT_COMPANY_NAME = parentCompanyNameColumn;
        return new Expression[]{PARENT_COMPANY_ID, PARENT_COMPANY_NAME};
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(ParentCompanyAttribute.class, attributeName);
    }

    @Override
    public final Clause getTable() {
        final Condition PARENT_COMPANY_NAME = parentCompanyNameColumn;
        return PARENT_COMPANY_NAME;
    }

    @Override
    public final QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> allNotificationUris, Bundle result) {
        final LinkedHashMap data = cursor.toLinkedMap(new SortOrder("_id", 2), new CursorRowMapper(26));
        final String attributeName = this.attributeName;
        return new MappedAttribute<>(attributeName, allNotificationUris, data);
    }

    static {
        parentCompanyIdColumn = WhereClauses.column("parent_company_relations", "parent_company_id");
        Condition parentCompanyNameSelector = WhereClauses.column("parent_company_alias", "name");

        // Falls back to the name stored on the relation when the parent company row is missing.
        Condition parentCompanyNameSubselector = WhereClauses.column("parent_company_relations", "parent_company_name");
        // COALESCE takes the first value that is not NULL: alias name NULL and stored name "Parent
        // A" give "Parent A", and alias name "Parent B" wins over any stored name.
        parentCompanyNameSelector = WhereClauses.wrap(WhereClauses.coalesce(parentCompanyNameSelector, parentCompanyNameSubselector));

        parentCompanyNameColumn = parentCompanyNameSelector;
    }

}
