/*
 * Builds a phone lookup as a UNION of two selects over phone_lookup. One branch left-joins
 * contacts for rows whose callable_type is the contact type; the other left-joins leads for the
 * lead type. Both branches put phone_lookup's columns first, then callable_name,
 * callable_is_organization, entity_subtitle, callable_owner_id and callable_permissions_type in
 * matching places. This matters because a union pairs columns by position, so a column added to
 * one branch must be added at the same place in the other.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderTables;

import callables.CallableType;
import app.content.sources.FeedQueries;
import app.content.sources.SwitchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class PhoneLookupQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery[] queries = new SqlQuery[2];
        // These are the contact branch columns: the contact's name as callable_name,
        // is_organisation, then the aliases passed to addPairs and user_id as callable_owner_id.
        SqlQuery.SelectBuilder contactsQuery = ((SqlQuery.SelectBuilder.ColumnsSelector) SqlQuery.select().allColumns()).of("phone_lookup");
        contactsQuery.selectColumn("contacts", "name");
        contactsQuery.aliasAs("callable_name");
        contactsQuery.selectColumn("contacts", "is_organisation");
        SwitchFunction.addPairs(contactsQuery, "callable_is_organization", "contacts", "company_name", "entity_subtitle");
        contactsQuery.selectColumn("contacts", "user_id");
        contactsQuery.aliasAs("callable_owner_id");
        // Sales accounts and plain contacts are checked against different permission types.
        WhereClauses.Condition permissionsType = WhereClauses.empty();
        WhereClauses.Condition salesAccountCondition = WhereClauses.qualifiedColumn("contacts", "is_sales_account");
        salesAccountCondition.operator("==");
        Integer one = 1;
        salesAccountCondition.buffer.append(one.toString());
        permissionsType.when(salesAccountCondition);
        permissionsType.then(WhereClauses.constant(PermissionItemType.SALES_ACCOUNTS.getItemType()));
        permissionsType.otherwise(WhereClauses.constant(PermissionItemType.CONTACTS.getItemType()));
        contactsQuery.expression(permissionsType);
        contactsQuery.aliasAs("callable_permissions_type");
        // The deleted-flag, _id and type tests all sit in the ON clause of the left join, not in a
        // where. A phone_lookup row that fails them still leaves this branch, with null contact
        // columns.
        SqlQuery.JoinRef contactsJoin = ((SqlQuery.SelectStep) contactsQuery.from("phone_lookup")).builder.leftJoin("contacts");
        WhereClauses.Condition contactsNotDeleted = WhereClauses.qualifiedColumn("contacts", "deleted_flag");
        SwitchFunction.addLimit(0, contactsNotDeleted);
        Object[] args = new Object[0];
        SqlQuery.SelectBuilder.JoinClause contactsJoinClause = (SqlQuery.SelectBuilder.JoinClause) contactsJoin;
        contactsJoinClause.on(contactsNotDeleted, args);
        WhereClauses.Condition contactIdCondition = WhereClauses.qualifiedColumn("contacts", "_id");
        contactIdCondition.equalTo(WhereClauses.qualifiedColumn("phone_lookup", "callable_local_id"));
        contactsJoinClause.on(contactIdCondition);
        WhereClauses.Condition contactTypeCondition = WhereClauses.qualifiedColumn("phone_lookup", "callable_type");
        contactTypeCondition.operator("==");
        contactTypeCondition.value(CallableType.CONTACT.getName());
        contactsJoinClause.on(contactTypeCondition);
        // The first branch is built here, before the leads branch reuses the same column layout.
        queries[0] = contactsJoinClause.builder.build();
        SqlQuery.SelectBuilder leadsQuery = ((SqlQuery.SelectBuilder.ColumnsSelector) SqlQuery.select().allColumns()).of("phone_lookup");
        leadsQuery.expression(FeedQueries.leadFullNameExpression);
        leadsQuery.aliasAs("callable_name");
        // Leads are never organisations, so the organisation column is the constant 0.
        leadsQuery.selectValue(0);
        leadsQuery.aliasAs("callable_is_organization");
        leadsQuery.selectColumn("leads", "company_name");
        SwitchFunction.addPairs(leadsQuery, "entity_subtitle", "leads", "owner_id", "callable_owner_id");
        // Leads have no sales-account split, so the permissions type is always the LEADS item
        // type.
        leadsQuery.selectLiteral(PermissionItemType.LEADS.getItemType());
        leadsQuery.aliasAs("callable_permissions_type");
        SqlQuery.JoinRef leadsJoin = ((SqlQuery.SelectStep) leadsQuery.from("phone_lookup")).builder.leftJoin("leads");
        WhereClauses.Condition leadsNotDeleted = WhereClauses.qualifiedColumn("leads", "deleted_flag");
        // Only leads with deleted_flag 0 join; others leave null lead columns.
        leadsNotDeleted.equalTo(WhereClauses.literal(0));
        Object[] leadsArgs = new Object[0];
        SqlQuery.SelectBuilder.JoinClause leadsJoinClause = (SqlQuery.SelectBuilder.JoinClause) leadsJoin;
        leadsJoinClause.on(leadsNotDeleted, leadsArgs);
        WhereClauses.Condition leadIdCondition = WhereClauses.qualifiedColumn("leads", "_id");
        leadIdCondition.equalTo(WhereClauses.qualifiedColumn("phone_lookup", "callable_local_id"));
        leadsJoinClause.on(leadIdCondition);
        WhereClauses.Condition leadTypeCondition = WhereClauses.qualifiedColumn("phone_lookup", "callable_type");
        leadTypeCondition.operator("==");
        leadTypeCondition.value(CallableType.LEAD.getName());
        leadsJoinClause.on(leadTypeCondition);
        queries[1] = leadsJoinClause.builder.build();
        // The two branches are combined with a union and returned as an outer select over it.
        return SqlQuery.select().compileFrom(SqlQuery.union(queries));
    }

    public PhoneLookupQueryHandler(BaseContentProvider provider) {
        provider.super();
    }
}
