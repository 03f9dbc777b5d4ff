/*
 * Returns the contacts and leads that can be invited, as one raw SQL query. Owners come from the
 * cached direct permissions whose mask allows updating contacts, sales accounts or leads. When the
 * URI carries a direct_permissions JSON list, each owner set is narrowed to the owners that list
 * also allows. The owner sets become id subqueries that restrict a contact branch and a lead
 * branch, which are joined with UNION ALL and sorted by header, and an optional selection is
 * applied over the whole result.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.permissions.direct.DirectPermission;
import app.types.InvitableEntityType;
import kotlin.jvm.internal.Intrinsics;
import app.permissions.DirectPermissionsSource;
import app.agenda2.PermissionsJsonParser;
import app.agenda2.UserPermission;
import app.content.sources.QueryHelpers;
import sql.SqlQuery;
import sql.WhereClauses;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InvitableContactsCursorHandler extends BaseContentProvider.QueryHandler {

    public final PermissionsJsonParser permissionJson;

    public final ProviderHandler database;

    public final DirectPermissionsSource permissionCache;

    public InvitableContactsCursorHandler(PermissionsJsonParser permissionJson, ProviderHandler database, DirectPermissionsSource permissionCache) {
        this.permissionJson = permissionJson;
        this.database = database;
        this.permissionCache = permissionCache;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // The parameter is a JSON list of user permissions; if it is absent or empty there is no
        // extra limit, which is marked by a null map below.
        String queryParameter = uri.getQueryParameter("direct_permissions");
        PermissionsJsonParser parser = this.permissionJson;
        Set directLeadOwnerIds = null;
        Map directPermissions;
        if (queryParameter != null && queryParameter.length() != 0) {
            // Gson parses with the parser's list type. Each entry becomes a pair of user id and a
            // DirectPermission built from its mask, and the pairs become a map keyed by user id,
            // where a later duplicate id replaces an earlier one.
            Object parsed = parser.gson.fromJson(queryParameter, parser.listType);
            Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
            Iterable iterable = (Iterable) (List) parsed;
            ArrayList pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (UserPermission userPermission : (Iterable<UserPermission>) iterable) {
                Long userId = userPermission.getUserId();
                DirectPermission permission = new DirectPermission(userPermission.getPermissionMask());
                pairs.add(new Pair(userId, permission));
            }
            directPermissions = MapsKt.toMap(pairs);
        } else {
            directPermissions = null;
        }
        // Contact subheader: organisations get an empty string. A person with a non-empty title
        // and an organisation gets 'T, O' for title T and organisation name O. Otherwise it is the
        // first non-null of title and organisation name.
        StringBuilder sb2 = new StringBuilder("\n                  SELECT \n                    contacts._id AS _id, \n                    contacts.id AS id, \n                    contacts.name AS header, \n                    CASE  WHEN contacts.is_organisation = 1 THEN ''  WHEN contacts.title IS NOT NULL AND contacts.title != '' AND organisations.name IS NOT NULL THEN contacts.title || ', ' || organisations.name ELSE COALESCE (contacts.title,organisations.name) END  AS subheader, \n                    contacts.is_organisation AS is_organisation, \n                    '");
        sb2.append(InvitableEntityType.CONTACT.getTypeName());
        // The LEFT JOIN attaches an organisation only to person rows and keeps persons with no
        // organisation; the IN list that follows is filled with a subquery of allowed contact row
        // ids.
        sb2.append("' AS invitable_type  \n                  FROM contacts  \n                    LEFT JOIN contacts AS organisations ON contacts.contact_id=organisations.id \n                    AND contacts.is_organisation= 0  \n                  WHERE \n                    contacts.deleted_flag = 0  \n                    AND contacts._id IN (");
        DirectPermissionsSource directPermissionsSource = this.permissionCache;

        // owners whose contacts may be updated
        Map<Long, DirectPermission> contactPermissions = directPermissionsSource.getDirectPermissions();
        // A LinkedHashMap keeps the cache's order; only its keys, the owner user ids, are used
        // afterwards.
        LinkedHashMap contactsUpdatable = new LinkedHashMap<>();
        for (Map.Entry entry : contactPermissions.entrySet()) {
            if (((DirectPermission) entry.getValue()).can(PermissionAction.UPDATE, PermissionItemType.CONTACTS)) {
                contactsUpdatable.put(entry.getKey(), entry.getValue());
            }
        }
        Set contactOwnerIds = contactsUpdatable.keySet();

        // owners whose sales accounts may be updated
        Map<Long, DirectPermission> salesAccountPermissions = directPermissionsSource.getDirectPermissions();
        LinkedHashMap salesAccountsUpdatable = new LinkedHashMap<>();
        for (Map.Entry entry : salesAccountPermissions.entrySet()) {
            if (((DirectPermission) entry.getValue()).can(PermissionAction.UPDATE, PermissionItemType.SALES_ACCOUNTS)) {
                salesAccountsUpdatable.put(entry.getKey(), entry.getValue());
            }
        }
        Set salesAccountOwnerIds = salesAccountsUpdatable.keySet();

        PermissionItemType contactsType = PermissionItemType.CONTACTS;
        PermissionAction updateAction = PermissionAction.UPDATE;
        Set directContactOwnerIds;
        if (directPermissions == null) {
            directContactOwnerIds = null;
        } else {
            directContactOwnerIds = PermissionsHelper.filterUserIdsByActions(directPermissions, contactsType, CollectionsKt.listOf(updateAction));
        }
        // When the URI gave permissions, the contact owners are cut down to those that both the
        // cache and the URI allow to update contacts; otherwise the cache set stands alone.
        // Example: the cache allows owners {1, 2, 3} and the URI allows {2, 4}, giving {2}.
        if (directContactOwnerIds != null) {
            contactOwnerIds = CollectionsKt.intersect(contactOwnerIds, directContactOwnerIds);
        }
        PermissionItemType salesAccountsType = PermissionItemType.SALES_ACCOUNTS;
        Set directSalesAccountOwnerIds;
        if (directPermissions == null) {
            directSalesAccountOwnerIds = null;
        } else {
            directSalesAccountOwnerIds = PermissionsHelper.filterUserIdsByActions(directPermissions, salesAccountsType, CollectionsKt.listOf(updateAction));
        }
        // Sales account owners follow the same rule, with the SALES_ACCOUNTS item type.
        Set permittedSalesAccountOwnerIds = directSalesAccountOwnerIds != null ? CollectionsKt.intersect(salesAccountOwnerIds, directSalesAccountOwnerIds) : salesAccountOwnerIds;

        SqlQuery.FromClause contactsFrom = EngageValueFunction.selectColumnFrom("_id", "contacts");
        // First half of the id subquery: contacts that are not sales accounts (is_sales_account 0)
        // whose user_id is a permitted contact owner.
        WhereClauses.Expression notSalesAccount = WhereClauses.column("is_sales_account");
        QueryHelpers.equalsNumber(0, notSalesAccount);
        Object[] noArgs = new Object[0];
        SqlQuery.SelectBuilder contactsQuery = ((SqlQuery.SelectQuery) contactsFrom).builder;
        contactsQuery.where(notSalesAccount, noArgs);
        SqlQuery.SelectBuilder.CompoundClause union = (SqlQuery.SelectBuilder.CompoundClause) com.selratia.base.util.WhereClauses.whereIn(contactsQuery, "user_id", contactOwnerIds).union();
        // Duplicates do not change the outcome of an IN test, so UNION ALL gives the same
        // membership without a duplicate-removal step.
        union.operator = "UNION ALL";
        SqlQuery.SelectBuilder salesAccountsQuery = ((SqlQuery.SelectBuilder.CompoundSelection) union).nextSelect();
        salesAccountsQuery.column("_id");
        SqlQuery.FromClause salesAccountsFrom = salesAccountsQuery.from("contacts");
        // Second half: sales-account contacts (is_sales_account 1) whose user_id is a permitted
        // sales account owner.
        WhereClauses.Expression isSalesAccount = WhereClauses.column("is_sales_account");
        QueryHelpers.equalsNumber(1, isSalesAccount);
        Object[] noArgs1 = new Object[0];
        SqlQuery.SelectBuilder salesAccountsBuilder = ((SqlQuery.SelectQuery) salesAccountsFrom).builder;
        salesAccountsBuilder.where(isSalesAccount, noArgs1);
        // Only the raw SQL text of the built subquery is taken and pasted inside the IN ( ... )
        // list of the outer statement.
        String contactIdsQuery = com.selratia.base.util.WhereClauses.whereIn(salesAccountsBuilder, "user_id", permittedSalesAccountOwnerIds).build().builder.toRawQuery().mRawQuery;
        Intrinsics.checkNotNullExpressionValue(contactIdsQuery, "mRawQuery");
        sb2.append(contactIdsQuery);
        // Lead header: first and last name joined by a space. If first_name is null, the
        // concatenation is null and last_name is used, then company_name. The subheader is empty
        // when last_name is null; otherwise it is 'title, company', company alone or title alone,
        // whichever is first non-null.
        sb2.append(" )  \n                  UNION ALL \n                  SELECT \n                    leads._id AS _id, \n                    leads.id AS id, \n                    COALESCE (leads.first_name || ' ' || leads. last_name,leads.last_name,leads.company_name) AS header, \n                    CASE  WHEN last_name IS NULL THEN ''  ELSE COALESCE (title || ', ' || company_name,company_name,title) END  AS subheader, \n                    0 AS is_organisation, \n                    '");
        sb2.append(InvitableEntityType.LEAD.getTypeName());
        // The LEFT JOIN on contact_data keeps leads that have no matching row there.
        sb2.append("' AS invitable_type \n                  FROM leads \n                    LEFT JOIN contact_data ON leads.id = contact_data.lead_id \n                  WHERE \n                    leads.deleted_flag = 0  \n                    AND leads._id IN ( ");

        // owners whose leads may be updated
        Map<Long, DirectPermission> leadPermissions = directPermissionsSource.getDirectPermissions();
        LinkedHashMap leadsUpdatable = new LinkedHashMap<>();
        for (Map.Entry entry : leadPermissions.entrySet()) {
            if (((DirectPermission) entry.getValue()).can(PermissionAction.UPDATE, PermissionItemType.LEADS)) {
                leadsUpdatable.put(entry.getKey(), entry.getValue());
            }
        }
        Set leadOwnerIds = leadsUpdatable.keySet();
        PermissionItemType leadsType = PermissionItemType.LEADS;
        PermissionAction leadsAction = PermissionAction.UPDATE;
        if (directPermissions != null) {
            directLeadOwnerIds = PermissionsHelper.filterUserIdsByActions(directPermissions, leadsType, CollectionsKt.listOf(leadsAction));
        }
        // Leads are limited by owner_id; when direct permissions came in the URI, the lead owners
        // are intersected with those allowed to update leads, as for contacts.
        Set permittedLeadOwnerIds = directLeadOwnerIds != null ? CollectionsKt.intersect(leadOwnerIds, directLeadOwnerIds) : leadOwnerIds;
        SqlQuery.SelectBuilder leadsQuery = SqlQuery.select();
        leadsQuery.column("_id");
        SqlQuery.FromClause leadsFrom = leadsQuery.from("leads");
        Intrinsics.checkNotNullExpressionValue(leadsFrom, "from(...)");
        // The raw SQL of SELECT _id FROM leads, limited to the permitted owners, fills the lead IN
        // list.
        String leadIdsQuery = com.selratia.base.util.WhereClauses.whereIn(leadsFrom, "owner_id", permittedLeadOwnerIds).build().builder.toRawQuery().mRawQuery;
        Intrinsics.checkNotNullExpressionValue(leadIdsQuery, "mRawQuery");
        sb2.append(leadIdsQuery);
        // COLLATE LOCALIZED is Android's locale-aware collation, and this ORDER BY sorts contacts
        // and leads together by header.
        sb2.append(" )  \n                  ORDER BY header COLLATE LOCALIZED");
        String sb3 = sb2.toString();
        if (selection != null && selection.length() != 0) {
            // The caller's selection is applied to the finished union by wrapping it as a
            // subquery, so it can use output columns such as header, invitable_type or
            // is_organisation; its ? placeholders are bound from selectionArgs.
            sb3 = "SELECT * FROM (" + sb3 + ") WHERE " + selection;
        }
        if (selectionArgs == null) {
            // Null arguments become an empty array, so the copy below always has an array to read.
            selectionArgs = new String[0];
        }
        return this.database.rawQuery(sb3, Arrays.copyOf(selectionArgs, selectionArgs.length));
    }
}
