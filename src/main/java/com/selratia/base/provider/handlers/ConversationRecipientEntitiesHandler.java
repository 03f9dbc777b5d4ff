/*
 * Answers the conversation-recipient query with one row per phone number of a contact or a lead.
 * Each row carries type, local id, name, number, number label and owner id. The constructor
 * registers a single query route for this path in the shared uriMatcher and handlers map. On each
 * query the direct permissions are read and their owner ids are split into three sets. Three
 * branches are chained with UNION ALL: contacts not flagged as sales accounts, contacts flagged as
 * sales accounts, and leads. Each branch keeps only rows whose entity_owner_id is in its own set,
 * and the URI limit and the caller's selection are applied to the combined result.
 */
package com.selratia.base.provider.handlers;

import optional.Optional;
import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.provider.PhoneNumberLabel;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;
import app.customfields.CustomFieldType;
import conditions.ColumnConditions;
import app.content.sources.SwitchFunction;
import app.filtering.loaders.FilterPredicate;
import app.content.sources.FeedQueries;
import app.permissions.DirectPermissionsSource;
import provider.ChangeUriResolver;
import agenda.ViewQueryHelpers;
import sql.SqlHelpers;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import sql.SqlQuery.SelectBuilder.ColumnsBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;

public final class ConversationRecipientEntitiesHandler extends BaseTableHandler {
    /**
     * Read afresh on every query, so permission changes take effect on the next query without
     * re-creating the handler.
     */
    public final DirectPermissionsSource directPermissions;

    public ConversationRecipientEntitiesHandler(SQLiteOpenHelper databaseHelper, ContentResolver contentResolver, ChangeUriResolver<ProviderTables.ProviderTable> changeUriResolver, DirectPermissionsSource directPermissions) {
        super(databaseHelper, contentResolver, changeUriResolver);

        this.directPermissions = directPermissions;

        com.selratia.base.provider.handlers.UriPath path = pathFor("conversation_recipient_entities");
        Uri[] notifyUris = new Uri[0];
        BaseContentProvider.QueryFunction query = this::queryConversationRecipientEntities;
        // The route code is the current size of handlers, so with five routes already registered
        // this one gets code 5; this gives distinct codes only while handlers grows by one entry
        // per registration.
        int code = handlers.size();
        // Path segments are joined with "/" to form the matcher pattern, e.g. segments a and b
        // become "a/b".
        String pathString = com.google.common.base.Joiner.on("/").join((ArrayList) path.segments);
        uriMatcher.addURI(authority, pathString, code);
        // Only the query function is supplied; the other route slots are null and the notify list
        // is empty, so this route serves reads only.
        handlers.put(code, new BaseContentProvider.Route(this.contentResolver, query, null, null, null, null, notifyUris));
    }

    /**
     * Builds the contact half of the result from three parts: the mobile column labelled MOBILE,
     * the phone column labelled WORK, and phone-type custom field values labelled with the custom
     * field's name. Every part keeps only non-deleted contacts whose is_sales_account is 1 when
     * salesAccountFilter is true and 0 otherwise. An outer select over the union returns the six
     * named columns and drops rows without a number. Called twice per query, once with each flag
     * value.
     */
    public static sql.SqlQuery buildContactEntitiesQuery(ConversationRecipientEntitiesHandler handler, boolean salesAccountFilter) {
        sql.SqlQuery.SelectBuilder outerSelect = sql.SqlQuery.select();
        outerSelect.expression("entity_type");
        outerSelect.expression("local_entity_id");
        outerSelect.expression("entity_name");
        outerSelect.expression("entity_number");
        outerSelect.expression("entity_number_label");
        // The builder returned by the last column is the outer select that the inner union is
        // attached to further down.
        final sql.SqlQuery.SetOperationBuilder contactEntitiesLeftPart = outerSelect.expression("entity_owner_id");

        final sql.SqlQuery.SelectBuilder contactEntitiesRightPart = sql.SqlQuery.select();
        final ProviderContract.ConversationRecipientEntities.EntityType contactType = ProviderContract.ConversationRecipientEntities.EntityType.CONTACT;
        // A literal followed by as() names it, and aliasColumnAlias names the column just added
        // and then adds another aliased column. The resulting order is type, label, local id,
        // owner id, name, number. It must match every other branch, because UNION ALL pairs
        // columns by position, not by name.
        contactEntitiesRightPart.selectLiteral(contactType.typeLiteral);
        contactEntitiesRightPart.as("entity_type");
        contactEntitiesRightPart.selectLiteral(PhoneNumberLabel.MOBILE.name());
        contactEntitiesRightPart.as("entity_number_label");
        contactEntitiesRightPart.column("contacts", "_id");
        SqlHelpers.aliasColumnAlias(contactEntitiesRightPart, "local_entity_id", "contacts", "user_id", "entity_owner_id");
        contactEntitiesRightPart.column("contacts", "name");
        SqlHelpers.aliasColumnAlias(contactEntitiesRightPart, "entity_name", "contacts", "mobile", "entity_number");
        sql.SqlQuery.FromClause mobilesFrom = contactEntitiesRightPart.from("contacts");
        sql.WhereClauses.Condition mobileContactNotDeleted = sql.WhereClauses.column("contacts", "deleted_flag");
        // deleted_flag = 0 excludes soft-deleted contacts; the same test is repeated in each
        // branch because each SELECT of the union is filtered on its own.
        SqlHelpers.equalToInt(0, mobileContactNotDeleted);
        sql.SqlQuery.SelectBuilder mobilesSelect = ((sql.SqlQuery.SelectQuery) mobilesFrom).builder;
        mobilesSelect.where(mobileContactNotDeleted, new Object[0]);
        /*
        Contact filter on the sales account flag
        */
        sql.WhereClauses.Condition mobileSalesAccount = sql.WhereClauses.column("contacts", "is_sales_account");
        // The flag maps to 1 or 0, so the two calls with true and false split contacts into two
        // disjoint sets.
        SqlHelpers.equalToInt(salesAccountFilter ? 1 : 0, mobileSalesAccount);
        mobilesSelect.where(mobileSalesAccount);
        sql.SqlQuery.SelectBuilder.UnionBuilder phonesUnion = (sql.SqlQuery.SelectBuilder.UnionBuilder) mobilesSelect.nextSelect();
        // UNION ALL keeps duplicates: a contact whose mobile and phone hold the same number yields
        // two rows, one labelled MOBILE and one WORK.
        phonesUnion.keyword = "UNION ALL";

        final sql.SqlQuery.SelectBuilder contactPhones = ((ColumnsBuilder) phonesUnion).select();
        contactPhones.selectLiteral(contactType.typeLiteral);
        contactPhones.as("entity_type");
        contactPhones.selectLiteral(PhoneNumberLabel.WORK.name());
        contactPhones.as("entity_number_label");
        contactPhones.column("contacts", "_id");
        SqlHelpers.aliasColumnAlias(contactPhones, "local_entity_id", "contacts", "user_id", "entity_owner_id");
        contactPhones.column("contacts", "name");
        SqlHelpers.aliasColumnAlias(contactPhones, "entity_name", "contacts", "phone", "entity_number");
        sql.SqlQuery.FromClause phonesFrom = contactPhones.from("contacts");
        sql.WhereClauses.Condition phoneContactNotDeleted = sql.WhereClauses.column("contacts", "deleted_flag");
        SqlHelpers.equalToInt(0, phoneContactNotDeleted);
        sql.SqlQuery.SelectBuilder phonesSelect = ((sql.SqlQuery.SelectQuery) phonesFrom).builder;
        phonesSelect.where(phoneContactNotDeleted, new Object[0]);
        /*
        Contact filter on the sales account flag
        */
        sql.WhereClauses.Condition phoneSalesAccount = sql.WhereClauses.column("contacts", "is_sales_account");
        SqlHelpers.equalToInt(salesAccountFilter ? 1 : 0, phoneSalesAccount);
        phonesSelect.where(phoneSalesAccount);
        sql.SqlQuery.SelectBuilder.UnionBuilder customFieldsUnion = (sql.SqlQuery.SelectBuilder.UnionBuilder) phonesSelect.nextSelect();
        customFieldsUnion.keyword = "UNION ALL";

        final sql.SqlQuery.SelectBuilder customFieldsContactEntities = ((ColumnsBuilder) customFieldsUnion).select();
        customFieldsContactEntities.selectLiteral(contactType.typeLiteral);
        customFieldsContactEntities.as("entity_type");
        customFieldsContactEntities.column("custom_fields", "name");
        // Here the label is the custom field's own name instead of a fixed PhoneNumberLabel, so a
        // field named "Home" produces the label "Home".
        SqlHelpers.aliasColumnAlias(customFieldsContactEntities, "entity_number_label", "contacts", "_id", "local_entity_id");
        customFieldsContactEntities.column("contacts", "user_id");
        SqlHelpers.aliasColumnAlias(customFieldsContactEntities, "entity_owner_id", "contacts", "name", "entity_name");
        // Adds custom_fields_values.value as entity_number, selects from contacts and joins
        // custom_fields and custom_fields_values; the ON conditions added below restrict the join.
        sql.SqlQuery.JoinRef customFieldsJoin = ((sql.SqlQuery.SelectQuery) ((sql.SqlQuery.SelectQuery) ViewQueryHelpers.columnAsThenFrom(customFieldsContactEntities, "custom_fields_values", "value", "entity_number",
                "contacts")).builder.join("custom_fields")).builder.join("custom_fields_values");
        sql.WhereClauses.Condition valueOfContact = ColumnConditions.buildQueryWithColumns("contacts", "id", "==", "custom_fields_values", "subject_id");
        JoinBuilder customFieldsOn = (JoinBuilder) customFieldsJoin;
        customFieldsOn.onWithArgs(valueOfContact, new Object[0]);
        // Values are shared between subject types, so subject_type must be 'Contact' or a lead's
        // value with the same subject_id would attach to this contact.
        customFieldsOn.onWithArgs(ColumnConditions.createSlotQuery("custom_fields_values", "subject_type", "==", "Contact"));
        customFieldsOn.onWithArgs(ColumnConditions.buildQueryWithColumns("custom_fields", "id", "==", "custom_fields_values", "custom_field_id"));
        sql.WhereClauses.Condition phoneFieldType = sql.WhereClauses.column("custom_fields", "type");
        phoneFieldType.operator("==");
        // Only fields whose type has the PHONE label contribute numbers; other custom field types
        // are excluded.
        phoneFieldType.value(CustomFieldType.PHONE.getLabel());
        sql.SqlQuery.SelectBuilder customFieldsSelect = customFieldsOn.builder;
        customFieldsSelect.where(phoneFieldType, new Object[0]);
        sql.WhereClauses.Condition customFieldNotDeleted = sql.WhereClauses.column("custom_fields", "deleted_flag");
        SqlHelpers.equalToInt(0, customFieldNotDeleted);
        customFieldsSelect.where(customFieldNotDeleted);
        sql.WhereClauses.Condition customFieldValueNotDeleted = sql.WhereClauses.column("custom_fields_values", "deleted_flag");
        SqlHelpers.equalToInt(0, customFieldValueNotDeleted);
        sql.SqlQuery.WhereStep customFieldsWhere = customFieldsSelect.where(customFieldValueNotDeleted);
        sql.WhereClauses.Condition customFieldContactNotDeleted = sql.WhereClauses.column("contacts", "deleted_flag");
        SqlHelpers.equalToInt(0, customFieldContactNotDeleted);
        // Field, value and contact must each be non-deleted; a live value under a deleted field is
        // excluded.
        sql.SqlQuery.WhereStep customFieldsContactsWhere = customFieldsWhere.where(customFieldContactNotDeleted);
        /*
        Contact filter on the sales account flag
        */
        sql.WhereClauses.Condition customFieldSalesAccount = sql.WhereClauses.column("contacts", "is_sales_account");
        SqlHelpers.equalToInt(salesAccountFilter ? 1 : 0, customFieldSalesAccount);
        /*
        Union contacts and custom fields contacts' phone numbers
        */
        final sql.SqlQuery.WhereStep contactsAndCfPhones = contactEntitiesLeftPart.union(customFieldsContactsWhere.where(customFieldSalesAccount));

        // Keep only rows that have a number
        final sql.WhereClauses.Condition customFieldsCondition = sql.WhereClauses.column("entity_number");
        // Builds the condition entity_number IS NOT NULL AND entity_number != an empty literal, so
        // both missing mobiles and blank custom values are dropped.
        customFieldsCondition.operator("IS");
        customFieldsCondition.appendNot();
        customFieldsCondition.appendNull();
        customFieldsCondition.operator("AND");
        customFieldsCondition.expression.append("entity_number");
        sql.WhereClauses.Condition emptyNumber = sql.WhereClauses.literal("");
        customFieldsCondition.notEq();
        customFieldsCondition.append(emptyNumber);

        // The filter sits on the outer select, so it applies to all three parts at once.
        return contactsAndCfPhones.where(customFieldsCondition).build();
    }

    /**
     * The route's query function. The projection and sortOrder arguments are not read; columns are
     * fixed, and only the URI limit, selection and selectionArgs shape the result.
     */
    private Cursor queryConversationRecipientEntities(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        /*
        Owner specified permissions
        */
        final Map<Long, DirectPermission> permissionsMap = directPermissions.getDirectPermissions();
        // Each set holds the owner ids whose permission passes FilterPredicate with the given
        // argument; an owner can appear in several sets and then contributes rows to several
        // branches.
        final Set<Long> accessAllContacts = com.google.common.collect.Maps.filterValues(permissionsMap, new FilterPredicate(18)).keySet();
        final Set<Long> accessSalesAccounts = com.google.common.collect.Maps.filterValues(permissionsMap, new FilterPredicate(19)).keySet();
        final Set<Long> accessLeads = com.google.common.collect.Maps.filterValues(permissionsMap, new FilterPredicate(20)).keySet();

        sql.SqlQuery.SelectBuilder outerSelect = sql.SqlQuery.select();
        outerSelect.expression("entity_type");
        outerSelect.expression("local_entity_id");
        outerSelect.expression("entity_name");
        // Outer select over the lead union, returning the same six column names as the contact
        // query so the later UNION ALL lines up.
        final sql.SqlQuery.SetOperationBuilder allEntitiesWithPermissionsLeftPart = outerSelect.expression("entity_number").expression("entity_number_label").expression("entity_owner_id");

        /*
        Leads' phone numbers
        */
        final sql.SqlQuery.SelectBuilder leadEntitiesRightPart = sql.SqlQuery.select();
        final ProviderContract.ConversationRecipientEntities.EntityType leadType = ProviderContract.ConversationRecipientEntities.EntityType.LEAD;
        leadEntitiesRightPart.selectLiteral(leadType.typeLiteral);
        leadEntitiesRightPart.as("entity_type");
        leadEntitiesRightPart.selectLiteral(PhoneNumberLabel.WORK.name());
        leadEntitiesRightPart.as("entity_number_label");
        leadEntitiesRightPart.column("leads", "_id");
        SqlHelpers.aliasColumnAlias(leadEntitiesRightPart, "local_entity_id", "leads", "owner_id", "entity_owner_id");
        // One shared name expression is reused by all three lead parts so every lead row shows the
        // same name.
        final sql.WhereClauses.Condition leadName = FeedQueries.leadFullNameExpression;
        leadEntitiesRightPart.expr(leadName);
        leadEntitiesRightPart.as("entity_name");
        leadEntitiesRightPart.column("contact_data", "phone");
        leadEntitiesRightPart.as("entity_number");
        // Lead numbers come from contact_data joined on leads.id = contact_data.lead_id; this is
        // an inner join, so a lead without a live contact_data row contributes no phone row.
        sql.SqlQuery.FromClause phonesFrom = leadEntitiesRightPart.from("leads");
        sql.WhereClauses.Condition phoneLeadNotDeleted = sql.WhereClauses.column("leads", "deleted_flag");
        SqlHelpers.equalToInt(0, phoneLeadNotDeleted);
        sql.SqlQuery.SelectBuilder phonesSelect = ((sql.SqlQuery.SelectQuery) phonesFrom).builder;
        phonesSelect.where(phoneLeadNotDeleted, new Object[0]);
        sql.SqlQuery.JoinRef phonesJoin = phonesSelect.join("contact_data");
        sql.WhereClauses.Condition phoneLeadData = sql.WhereClauses.column("leads", "id");
        phoneLeadData.value(sql.WhereClauses.column("contact_data", "lead_id"));
        JoinBuilder phonesOn = (JoinBuilder) phonesJoin;
        phonesOn.onWithArgs(phoneLeadData, new Object[0]);
        sql.WhereClauses.Condition phoneDataNotDeleted = sql.WhereClauses.column("contact_data", "deleted_flag");
        SqlHelpers.equalToInt(0, phoneDataNotDeleted);
        // The deleted_flag test is part of the ON clause, so a deleted contact_data row simply
        // fails the join.
        phonesOn.onWithArgs(phoneDataNotDeleted);
        sql.SqlQuery.SelectBuilder.UnionBuilder mobilesUnion = (sql.SqlQuery.SelectBuilder.UnionBuilder) phonesOn.builder.nextSelect();
        mobilesUnion.keyword = "UNION ALL";

        final sql.SqlQuery.SelectBuilder leadMobiles = ((ColumnsBuilder) mobilesUnion).select();
        leadMobiles.selectLiteral(leadType.typeLiteral);
        leadMobiles.as("entity_type");
        // Same shape as the phone part but reads contact_data.mobile with the MOBILE label; a lead
        // with both numbers yields two rows.
        leadMobiles.selectLiteral(PhoneNumberLabel.MOBILE.name());
        leadMobiles.as("entity_number_label");
        leadMobiles.column("leads", "_id");
        SqlHelpers.aliasColumnAlias(leadMobiles, "local_entity_id", "leads", "owner_id", "entity_owner_id");
        leadMobiles.expr(leadName);
        leadMobiles.as("entity_name");
        leadMobiles.column("contact_data", "mobile");
        leadMobiles.as("entity_number");
        sql.SqlQuery.FromClause mobilesFrom = leadMobiles.from("leads");
        sql.WhereClauses.Condition mobileLeadNotDeleted = sql.WhereClauses.column("leads", "deleted_flag");
        SqlHelpers.equalToInt(0, mobileLeadNotDeleted);
        sql.SqlQuery.SelectBuilder mobilesSelect = ((sql.SqlQuery.SelectQuery) mobilesFrom).builder;
        mobilesSelect.where(mobileLeadNotDeleted, new Object[0]);
        sql.SqlQuery.JoinRef mobilesJoin = mobilesSelect.join("contact_data");
        sql.WhereClauses.Condition mobileLeadData = sql.WhereClauses.column("leads", "id");
        mobileLeadData.value(sql.WhereClauses.column("contact_data", "lead_id"));
        JoinBuilder mobilesOn = (JoinBuilder) mobilesJoin;
        mobilesOn.onWithArgs(mobileLeadData, new Object[0]);
        sql.WhereClauses.Condition mobileDataNotDeleted = sql.WhereClauses.column("contact_data", "deleted_flag");
        SqlHelpers.equalToInt(0, mobileDataNotDeleted);
        mobilesOn.onWithArgs(mobileDataNotDeleted);
        sql.SqlQuery.SelectBuilder.UnionBuilder customFieldsUnion = (sql.SqlQuery.SelectBuilder.UnionBuilder) mobilesOn.builder.nextSelect();
        customFieldsUnion.keyword = "UNION ALL";

        final sql.SqlQuery.SelectBuilder customFieldsLeadEntitiesRightPart = ((ColumnsBuilder) customFieldsUnion).select();
        customFieldsLeadEntitiesRightPart.selectLiteral(leadType.typeLiteral);
        customFieldsLeadEntitiesRightPart.as("entity_type");
        customFieldsLeadEntitiesRightPart.column("lead_custom_fields", "name");
        // Label from lead_custom_fields.name, then leads._id as local_entity_id; owner and name
        // follow in the same column order as the other parts.
        SqlHelpers.aliasColumnAlias(customFieldsLeadEntitiesRightPart, "entity_number_label", "leads", "_id", "local_entity_id");
        customFieldsLeadEntitiesRightPart.column("leads", "owner_id");
        customFieldsLeadEntitiesRightPart.as("entity_owner_id");
        customFieldsLeadEntitiesRightPart.expr(leadName);
        SqlHelpers.aliasColumnAlias(customFieldsLeadEntitiesRightPart, "entity_name", "lead_custom_field_values", "value", "entity_number");
        sql.SqlQuery.JoinRef customFieldsJoin = ((sql.SqlQuery.SelectQuery) ((sql.SqlQuery.SelectQuery) customFieldsLeadEntitiesRightPart.from("leads")).builder.join("lead_custom_fields")).builder
                .join("lead_custom_field_values");
        sql.WhereClauses.Condition valueOfLead = ColumnConditions.buildQueryWithColumns("leads", "id", "==", "lead_custom_field_values", "subject_id");
        JoinBuilder customFieldsOn = (JoinBuilder) customFieldsJoin;
        customFieldsOn.onWithArgs(valueOfLead, new Object[0]);
        // subject_type must be 'Lead' so contact values with a matching subject_id are not
        // attached to this lead.
        customFieldsOn.onWithArgs(ColumnConditions.createSlotQuery("lead_custom_field_values", "subject_type", "==", "Lead"));
        customFieldsOn.onWithArgs(ColumnConditions.buildQueryWithColumns("lead_custom_fields", "id", "==", "lead_custom_field_values", "custom_field_id"));
        sql.WhereClauses.Condition phoneFieldType = sql.WhereClauses.column("lead_custom_fields", "type");
        phoneFieldType.operator("==");
        phoneFieldType.value(CustomFieldType.PHONE.getLabel());
        sql.SqlQuery.SelectBuilder customFieldsSelect = customFieldsOn.builder;
        customFieldsSelect.where(phoneFieldType, new Object[0]);
        sql.WhereClauses.Condition customFieldNotDeleted = sql.WhereClauses.column("lead_custom_fields", "deleted_flag");
        SqlHelpers.equalToInt(0, customFieldNotDeleted);
        customFieldsSelect.where(customFieldNotDeleted);
        sql.WhereClauses.Condition customFieldValueNotDeleted = sql.WhereClauses.column("lead_custom_field_values", "deleted_flag");
        SqlHelpers.equalToInt(0, customFieldValueNotDeleted);
        sql.SqlQuery.WhereStep customFieldsWhere = customFieldsSelect.where(customFieldValueNotDeleted);
        sql.WhereClauses.Condition customFieldLeadNotDeleted = sql.WhereClauses.column("leads", "deleted_flag");
        // Unlike the contact query, the lead parts carry no sales-account filter; this last
        // condition is passed straight into the union call.
        SqlHelpers.equalToInt(0, customFieldLeadNotDeleted);
        /*
        Union leads and custom fields leads' phone numbers
        */
        final sql.SqlQuery.WhereStep leadsAndCfPhonesFrom = allEntitiesWithPermissionsLeftPart.union(customFieldsWhere.where(customFieldLeadNotDeleted));

        // Keep only rows that have a number
        final sql.WhereClauses.Condition leadsCustomFieldsCondition = sql.WhereClauses.column("entity_number");
        // Same not-null, not-empty number filter as the contact query, applied to the whole lead
        // union.
        leadsCustomFieldsCondition.operator("IS");
        leadsCustomFieldsCondition.appendNot();
        leadsCustomFieldsCondition.appendNull();
        leadsCustomFieldsCondition.operator("AND");
        leadsCustomFieldsCondition.expression.append("entity_number");
        sql.WhereClauses.Condition emptyNumber = sql.WhereClauses.literal("");
        leadsCustomFieldsCondition.notEq();
        leadsCustomFieldsCondition.append(emptyNumber);
        final sql.SqlQuery leadsAndCfPhones = leadsAndCfPhonesFrom.where(leadsCustomFieldsCondition).build();

        final sql.SqlQuery.SelectBuilder fullQuery = sql.SqlQuery.select();

        /*
        Owner direct permission filtering
        */
        sql.SqlQuery.FromClause allContactsFrom = sql.SqlQuery.select().fromQuery(buildContactEntitiesQuery(this, false));
        sql.WhereClauses.Condition allContactsOwner = sql.WhereClauses.column("entity_owner_id");
        // The set is copied into a list so its values can be rendered into the IN condition.
        allContactsOwner.in(sql.WhereClauses.valuesOf(CollectionsKt.toList(accessAllContacts)));
        final sql.SqlQuery.SelectBuilder accessAllContactsQuery = ((sql.SqlQuery.SelectQuery) allContactsFrom).builder;
        accessAllContactsQuery.where(allContactsOwner, new Object[0]);
        sql.SqlQuery.SelectBuilder.UnionBuilder salesAccountsUnion = (sql.SqlQuery.SelectBuilder.UnionBuilder) accessAllContactsQuery.nextSelect();
        salesAccountsUnion.keyword = "UNION ALL";

        // Sales-account contacts are kept only for owners in accessSalesAccounts; the two contact
        // branches never return the same contact, because the flag splits them.
        sql.SqlQuery.FromClause salesAccountsFrom = ((ColumnsBuilder) salesAccountsUnion).select().fromQuery(buildContactEntitiesQuery(this, true));
        sql.WhereClauses.Condition salesAccountsOwner = sql.WhereClauses.column("entity_owner_id");
        salesAccountsOwner.in(sql.WhereClauses.valuesOf(CollectionsKt.toList(accessSalesAccounts)));
        final sql.SqlQuery.SelectBuilder accessSalesAccountsQuery = ((sql.SqlQuery.SelectQuery) salesAccountsFrom).builder;
        accessSalesAccountsQuery.where(salesAccountsOwner, new Object[0]);
        sql.SqlQuery.SelectBuilder.UnionBuilder leadsUnion = (sql.SqlQuery.SelectBuilder.UnionBuilder) accessSalesAccountsQuery.nextSelect();
        leadsUnion.keyword = "UNION ALL";

        // Lead rows are kept only for owners in accessLeads.
        sql.SqlQuery.FromClause leadsFrom = ((ColumnsBuilder) leadsUnion).select().fromQuery(leadsAndCfPhones);
        sql.WhereClauses.Condition leadsOwner = sql.WhereClauses.column("entity_owner_id");
        leadsOwner.in(sql.WhereClauses.valuesOf(CollectionsKt.toList(accessLeads)));
        final sql.SqlQuery.SelectBuilder accessLeadsQuery = ((sql.SqlQuery.SelectQuery) leadsFrom).builder;
        accessLeadsQuery.where(leadsOwner, new Object[0]);

        /*
        Final Union of contacts, sales accounts and leads
        */
        final sql.SqlQuery.FromClause contactsAndLeadsEntities = fullQuery.fromQuery(accessLeadsQuery.build());

        // Without a limit parameter in the URI all matching rows are returned.
        final Optional<Integer> limit = UriQueryUtils.getLimitParameter(uri);
        if (limit.isPresent()) {
            ((sql.SqlQuery.SelectQuery) contactsAndLeadsEntities).builder.limit(String.valueOf(limit.get()));
        }

        ((sql.SqlQuery.SelectQuery) contactsAndLeadsEntities).whereRaw(selection, selectionArgs);

        return runQuery(contactsAndLeadsEntities);
    }
}
