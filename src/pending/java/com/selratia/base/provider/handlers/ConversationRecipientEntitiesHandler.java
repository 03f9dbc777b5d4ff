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
import expressions.ColumnConditions;
import app.content.sources.SwitchFunction;
import leads.LeadNames;
import app.permissions.DirectPermissionsSource;
import provider.ChangeUriResolver;
import queries.QueryHelpers;
import sql.SqlHelpers;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import yk.e_2$r_2$b;
import yk.e_2$r_2$c;

/**
 * Serves the conversation recipient entities path, a UNION ALL of contact and lead phone numbers,
 * each branch filtered by the owner's direct permissions.
 */
public final class ConversationRecipientEntitiesHandler extends BaseTableHandler {
    public final DirectPermissionsSource directPermissions;

    public ConversationRecipientEntitiesHandler(SQLiteOpenHelper databaseHelper, ContentResolver contentResolver, ChangeUriResolver<ProviderTables.ProviderTable> changeUriResolver, DirectPermissionsSource directPermissions) {
        super(databaseHelper, contentResolver, changeUriResolver);

        this.directPermissions = directPermissions;

        androidx.appcompat.widget.h_2 path = uriPath("conversation_recipient_entities");
        Uri[] notifyUris = new Uri[0];
        ContentHandler.QueryFunction query = this::queryConversationRecipientEntities;
        // The matcher code is the current handler count, so each registration takes the next free
        // code and the handlers map and the uriMatcher stay in step.
        int code = handlers.size();
        String pathString = new op.n_2("/").b((ArrayList) path.m);
        uriMatcher.addURI(authority, pathString, code);
        // Only the query function is registered. The other operations are null, and the notify
        // array is empty, so no change URIs are attached.
        handlers.put(code, new ContentHandler.HandlerEntry(this.contentResolver, query, null, null, null, null, notifyUris));
    }

    /**
     * Builds one SELECT over all contact phone rows: the mobile column, the phone column and
     * phone-type custom field values. Only non-deleted contacts whose is_sales_account equals the
     * flag are included.
     */
    public static yk.e_2 buildContactEntitiesQuery(ConversationRecipientEntitiesHandler handler, boolean salesAccountFilter) {
        yk.e_2.r_2 outerSelect = yk.e_2.b();
        outerSelect.u("entity_type");
        outerSelect.u("local_entity_id");
        outerSelect.u("entity_name");
        outerSelect.u("entity_number");
        outerSelect.u("entity_number_label");
        // The outer select names the six columns every union branch must fill in this same order.
        // UNION matches columns by position, not by alias.
        final yk.e_2.w_2 contactEntitiesLeftPart = outerSelect.u("entity_owner_id");

        final yk.e_2.r_2 contactEntitiesRightPart = yk.e_2.b();
        final ProviderContract.ConversationRecipientEntities.EntityType contactType = ProviderContract.ConversationRecipientEntities.EntityType.CONTACT;
        // The type and label go in as literals, so every row of this branch reports CONTACT and
        // MOBILE whatever the stored data says.
        contactEntitiesRightPart.r(contactType.typeLiteral);
        contactEntitiesRightPart.A("entity_type");
        contactEntitiesRightPart.r(PhoneNumberLabel.MOBILE.name());
        contactEntitiesRightPart.A("entity_number_label");
        contactEntitiesRightPart.t("contacts", "_id");
        SqlHelpers.aliasColumnAlias(contactEntitiesRightPart, "local_entity_id", "contacts", "user_id", "entity_owner_id");
        contactEntitiesRightPart.t("contacts", "name");
        SqlHelpers.aliasColumnAlias(contactEntitiesRightPart, "entity_name", "contacts", "mobile", "entity_number");
        yk.e_2.v_2 mobilesFrom = contactEntitiesRightPart.g("contacts");
        yk.b_2.b_3 mobileContactNotDeleted = yk.b_2.d("contacts", "deleted_flag");
        SqlHelpers.equalToInt(0, mobileContactNotDeleted);
        yk.e_2.r_2 mobilesSelect = ((yk.e_2.s_2) mobilesFrom).a;
        mobilesSelect.x(mobileContactNotDeleted, new Object[0]);
        /*
        Contact filter on the sales account flag
        */
        yk.b_2.b_3 mobileSalesAccount = yk.b_2.d("contacts", "is_sales_account");
        // The flag maps to 1 or 0, so one call returns only sales accounts and the other only
        // plain contacts. The same filter is repeated in every branch.
        SqlHelpers.equalToInt(salesAccountFilter ? 1 : 0, mobileSalesAccount);
        mobilesSelect.x(mobileSalesAccount);
        yk.e_2.r_2.f_2 phonesUnion = (yk.e_2.r_2.f_2) mobilesSelect.e();
        // UNION ALL keeps duplicates. A contact with the same number in two columns yields two
        // rows with different labels.
        phonesUnion.a = "UNION ALL";

        final yk.e_2.r_2 contactPhones = ((e_2$r_2$b) phonesUnion).b();
        contactPhones.r(contactType.typeLiteral);
        contactPhones.A("entity_type");
        contactPhones.r(PhoneNumberLabel.WORK.name());
        contactPhones.A("entity_number_label");
        contactPhones.t("contacts", "_id");
        SqlHelpers.aliasColumnAlias(contactPhones, "local_entity_id", "contacts", "user_id", "entity_owner_id");
        contactPhones.t("contacts", "name");
        SqlHelpers.aliasColumnAlias(contactPhones, "entity_name", "contacts", "phone", "entity_number");
        yk.e_2.v_2 phonesFrom = contactPhones.g("contacts");
        yk.b_2.b_3 phoneContactNotDeleted = yk.b_2.d("contacts", "deleted_flag");
        SqlHelpers.equalToInt(0, phoneContactNotDeleted);
        yk.e_2.r_2 phonesSelect = ((yk.e_2.s_2) phonesFrom).a;
        phonesSelect.x(phoneContactNotDeleted, new Object[0]);
        /*
        Contact filter on the sales account flag
        */
        yk.b_2.b_3 phoneSalesAccount = yk.b_2.d("contacts", "is_sales_account");
        SqlHelpers.equalToInt(salesAccountFilter ? 1 : 0, phoneSalesAccount);
        phonesSelect.x(phoneSalesAccount);
        yk.e_2.r_2.f_2 customFieldsUnion = (yk.e_2.r_2.f_2) phonesSelect.e();
        customFieldsUnion.a = "UNION ALL";

        final yk.e_2.r_2 customFieldsContactEntities = ((e_2$r_2$b) customFieldsUnion).b();
        customFieldsContactEntities.r(contactType.typeLiteral);
        customFieldsContactEntities.A("entity_type");
        customFieldsContactEntities.t("custom_fields", "name");
        // Custom field rows take their label from the custom field's name instead of a fixed label
        // literal.
        SqlHelpers.aliasColumnAlias(customFieldsContactEntities, "entity_number_label", "contacts", "_id", "local_entity_id");
        customFieldsContactEntities.t("contacts", "user_id");
        SqlHelpers.aliasColumnAlias(customFieldsContactEntities, "entity_owner_id", "contacts", "name", "entity_name");
        yk.e_2.j_2 customFieldsJoin = ((yk.e_2.s_2) ((yk.e_2.s_2) QueryHelpers.columnAsFrom(customFieldsContactEntities, "custom_fields_values", "value", "entity_number",
                "contacts")).a.l("custom_fields")).a.l("custom_fields_values");
        yk.b_2.b_3 valueOfContact = ColumnConditions.buildQueryWithColumns("contacts", "id", "==", "custom_fields_values", "subject_id");
        e_2$r_2$c customFieldsOn = (e_2$r_2$c) customFieldsJoin;
        customFieldsOn.A(valueOfContact, new Object[0]);
        // The subject_type check keeps values that belong to other subject kinds with the same id
        // from matching a contact.
        customFieldsOn.A(QueryHelpers.createSlotQuery("custom_fields_values", "subject_type", "==", "Contact"));
        customFieldsOn.A(ColumnConditions.buildQueryWithColumns("custom_fields", "id", "==", "custom_fields_values", "custom_field_id"));
        yk.b_2.b_3 phoneFieldType = yk.b_2.d("custom_fields", "type");
        phoneFieldType.j("==");
        // Only custom fields of the phone type contribute numbers.
        phoneFieldType.w(CustomFieldType.PHONE.getLabel());
        yk.e_2.r_2 customFieldsSelect = customFieldsOn.a;
        customFieldsSelect.x(phoneFieldType, new Object[0]);
        yk.b_2.b_3 customFieldNotDeleted = yk.b_2.d("custom_fields", "deleted_flag");
        SqlHelpers.equalToInt(0, customFieldNotDeleted);
        customFieldsSelect.x(customFieldNotDeleted);
        yk.b_2.b_3 customFieldValueNotDeleted = yk.b_2.d("custom_fields_values", "deleted_flag");
        SqlHelpers.equalToInt(0, customFieldValueNotDeleted);
        yk.e_2.u_2 customFieldsWhere = customFieldsSelect.x(customFieldValueNotDeleted);
        yk.b_2.b_3 customFieldContactNotDeleted = yk.b_2.d("contacts", "deleted_flag");
        SqlHelpers.equalToInt(0, customFieldContactNotDeleted);
        yk.e_2.u_2 customFieldsContactsWhere = customFieldsWhere.x(customFieldContactNotDeleted);
        /*
        Contact filter on the sales account flag
        */
        yk.b_2.b_3 customFieldSalesAccount = yk.b_2.d("contacts", "is_sales_account");
        SqlHelpers.equalToInt(salesAccountFilter ? 1 : 0, customFieldSalesAccount);
        /*
        Union contacts and custom fields contacts' phone numbers
        */
        final yk.e_2.u_2 contactsAndCfPhones = contactEntitiesLeftPart.c(customFieldsContactsWhere.x(customFieldSalesAccount));

        // Keep only rows that have a number
        final yk.b_2.b_3 customFieldsCondition = yk.b_2.c("entity_number");
        customFieldsCondition.j("IS");
        customFieldsCondition.y();
        customFieldsCondition.A();
        customFieldsCondition.j("AND");
        customFieldsCondition.a.append("entity_number");
        yk.b_2.b_3 emptyNumber = yk.b_2.m("");
        customFieldsCondition.x();
        customFieldsCondition.n(emptyNumber);

        return contactsAndCfPhones.x(customFieldsCondition).a();
    }

    /**
     * Reads the direct permissions once per query and splits the owner ids into three sets. Each
     * set limits one union branch by entity_owner_id.
     */
    private Cursor queryConversationRecipientEntities(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        /*
        Owner specified permissions
        */
        final Map<Long, DirectPermission> permissionsMap = directPermissions.getDirectPermissions();
        // Owners whose permission passes this filter may be seen for all contacts. Only the map's
        // keys, the owner ids, are used.
        final Set<Long> accessAllContacts = com.google.common.collect.Maps.c(permissionsMap, new SwitchFunction(18)).keySet();
        final Set<Long> accessSalesAccounts = com.google.common.collect.Maps.c(permissionsMap, new SwitchFunction(19)).keySet();
        final Set<Long> accessLeads = com.google.common.collect.Maps.c(permissionsMap, new SwitchFunction(20)).keySet();

        yk.e_2.r_2 outerSelect = yk.e_2.b();
        outerSelect.u("entity_type");
        outerSelect.u("local_entity_id");
        outerSelect.u("entity_name");
        final yk.e_2.w_2 allEntitiesWithPermissionsLeftPart = outerSelect.u("entity_number").u("entity_number_label").u("entity_owner_id");

        /*
        Leads' phone numbers
        */
        final yk.e_2.r_2 leadEntitiesRightPart = yk.e_2.b();
        // Lead branches mirror the contact ones, with the owner taken from leads.owner_id. Phone
        // and mobile come from the joined contact_data row.
        final ProviderContract.ConversationRecipientEntities.EntityType leadType = ProviderContract.ConversationRecipientEntities.EntityType.LEAD;
        leadEntitiesRightPart.r(leadType.typeLiteral);
        leadEntitiesRightPart.A("entity_type");
        leadEntitiesRightPart.r(PhoneNumberLabel.WORK.name());
        leadEntitiesRightPart.A("entity_number_label");
        leadEntitiesRightPart.t("leads", "_id");
        SqlHelpers.aliasColumnAlias(leadEntitiesRightPart, "local_entity_id", "leads", "owner_id", "entity_owner_id");
        final yk.b_2.b_3 leadName = LeadNames.NAME;
        leadEntitiesRightPart.w(leadName);
        leadEntitiesRightPart.A("entity_name");
        leadEntitiesRightPart.t("contact_data", "phone");
        leadEntitiesRightPart.A("entity_number");
        yk.e_2.v_2 phonesFrom = leadEntitiesRightPart.g("leads");
        yk.b_2.b_3 phoneLeadNotDeleted = yk.b_2.d("leads", "deleted_flag");
        SqlHelpers.equalToInt(0, phoneLeadNotDeleted);
        yk.e_2.r_2 phonesSelect = ((yk.e_2.s_2) phonesFrom).a;
        phonesSelect.x(phoneLeadNotDeleted, new Object[0]);
        yk.e_2.j_2 phonesJoin = phonesSelect.l("contact_data");
        yk.b_2.b_3 phoneLeadData = yk.b_2.d("leads", "id");
        // The join matches leads.id against contact_data.lead_id. The local _id is not used here,
        // and deleted contact_data rows are excluded in the ON clause.
        phoneLeadData.m(yk.b_2.d("contact_data", "lead_id"));
        e_2$r_2$c phonesOn = (e_2$r_2$c) phonesJoin;
        phonesOn.A(phoneLeadData, new Object[0]);
        yk.b_2.b_3 phoneDataNotDeleted = yk.b_2.d("contact_data", "deleted_flag");
        SqlHelpers.equalToInt(0, phoneDataNotDeleted);
        phonesOn.A(phoneDataNotDeleted);
        yk.e_2.r_2.f_2 mobilesUnion = (yk.e_2.r_2.f_2) phonesOn.a.e();
        mobilesUnion.a = "UNION ALL";

        final yk.e_2.r_2 leadMobiles = ((e_2$r_2$b) mobilesUnion).b();
        leadMobiles.r(leadType.typeLiteral);
        leadMobiles.A("entity_type");
        leadMobiles.r(PhoneNumberLabel.MOBILE.name());
        leadMobiles.A("entity_number_label");
        leadMobiles.t("leads", "_id");
        SqlHelpers.aliasColumnAlias(leadMobiles, "local_entity_id", "leads", "owner_id", "entity_owner_id");
        leadMobiles.w(leadName);
        leadMobiles.A("entity_name");
        leadMobiles.t("contact_data", "mobile");
        leadMobiles.A("entity_number");
        yk.e_2.v_2 mobilesFrom = leadMobiles.g("leads");
        yk.b_2.b_3 mobileLeadNotDeleted = yk.b_2.d("leads", "deleted_flag");
        SqlHelpers.equalToInt(0, mobileLeadNotDeleted);
        yk.e_2.r_2 mobilesSelect = ((yk.e_2.s_2) mobilesFrom).a;
        mobilesSelect.x(mobileLeadNotDeleted, new Object[0]);
        yk.e_2.j_2 mobilesJoin = mobilesSelect.l("contact_data");
        yk.b_2.b_3 mobileLeadData = yk.b_2.d("leads", "id");
        mobileLeadData.m(yk.b_2.d("contact_data", "lead_id"));
        e_2$r_2$c mobilesOn = (e_2$r_2$c) mobilesJoin;
        mobilesOn.A(mobileLeadData, new Object[0]);
        yk.b_2.b_3 mobileDataNotDeleted = yk.b_2.d("contact_data", "deleted_flag");
        SqlHelpers.equalToInt(0, mobileDataNotDeleted);
        mobilesOn.A(mobileDataNotDeleted);
        yk.e_2.r_2.f_2 customFieldsUnion = (yk.e_2.r_2.f_2) mobilesOn.a.e();
        customFieldsUnion.a = "UNION ALL";

        final yk.e_2.r_2 customFieldsLeadEntitiesRightPart = ((e_2$r_2$b) customFieldsUnion).b();
        customFieldsLeadEntitiesRightPart.r(leadType.typeLiteral);
        customFieldsLeadEntitiesRightPart.A("entity_type");
        customFieldsLeadEntitiesRightPart.t("lead_custom_fields", "name");
        // As with contacts, the lead custom field name becomes the number label.
        SqlHelpers.aliasColumnAlias(customFieldsLeadEntitiesRightPart, "entity_number_label", "leads", "_id", "local_entity_id");
        customFieldsLeadEntitiesRightPart.t("leads", "owner_id");
        customFieldsLeadEntitiesRightPart.A("entity_owner_id");
        customFieldsLeadEntitiesRightPart.w(leadName);
        SqlHelpers.aliasColumnAlias(customFieldsLeadEntitiesRightPart, "entity_name", "lead_custom_field_values", "value", "entity_number");
        yk.e_2.j_2 customFieldsJoin = ((yk.e_2.s_2) ((yk.e_2.s_2) customFieldsLeadEntitiesRightPart.g("leads")).a.l("lead_custom_fields")).a
                .l("lead_custom_field_values");
        yk.b_2.b_3 valueOfLead = ColumnConditions.buildQueryWithColumns("leads", "id", "==", "lead_custom_field_values", "subject_id");
        e_2$r_2$c customFieldsOn = (e_2$r_2$c) customFieldsJoin;
        customFieldsOn.A(valueOfLead, new Object[0]);
        customFieldsOn.A(QueryHelpers.createSlotQuery("lead_custom_field_values", "subject_type", "==", "Lead"));
        customFieldsOn.A(ColumnConditions.buildQueryWithColumns("lead_custom_fields", "id", "==", "lead_custom_field_values", "custom_field_id"));
        yk.b_2.b_3 phoneFieldType = yk.b_2.d("lead_custom_fields", "type");
        phoneFieldType.j("==");
        phoneFieldType.w(CustomFieldType.PHONE.getLabel());
        yk.e_2.r_2 customFieldsSelect = customFieldsOn.a;
        customFieldsSelect.x(phoneFieldType, new Object[0]);
        yk.b_2.b_3 customFieldNotDeleted = yk.b_2.d("lead_custom_fields", "deleted_flag");
        SqlHelpers.equalToInt(0, customFieldNotDeleted);
        customFieldsSelect.x(customFieldNotDeleted);
        yk.b_2.b_3 customFieldValueNotDeleted = yk.b_2.d("lead_custom_field_values", "deleted_flag");
        SqlHelpers.equalToInt(0, customFieldValueNotDeleted);
        yk.e_2.u_2 customFieldsWhere = customFieldsSelect.x(customFieldValueNotDeleted);
        yk.b_2.b_3 customFieldLeadNotDeleted = yk.b_2.d("leads", "deleted_flag");
        SqlHelpers.equalToInt(0, customFieldLeadNotDeleted);
        /*
        Union leads and custom fields leads' phone numbers
        */
        final yk.e_2.u_2 leadsAndCfPhonesFrom = allEntitiesWithPermissionsLeftPart.c(customFieldsWhere.x(customFieldLeadNotDeleted));

        // Keep only rows that have a number
        final yk.b_2.b_3 leadsCustomFieldsCondition = yk.b_2.c("entity_number");
        leadsCustomFieldsCondition.j("IS");
        leadsCustomFieldsCondition.y();
        leadsCustomFieldsCondition.A();
        leadsCustomFieldsCondition.j("AND");
        leadsCustomFieldsCondition.a.append("entity_number");
        yk.b_2.b_3 emptyNumber = yk.b_2.m("");
        leadsCustomFieldsCondition.x();
        leadsCustomFieldsCondition.n(emptyNumber);
        final yk.e_2 leadsAndCfPhones = leadsAndCfPhonesFrom.x(leadsCustomFieldsCondition).a();

        final yk.e_2.r_2 fullQuery = yk.e_2.b();

        /*
        Owner direct permission filtering
        */
        yk.e_2.v_2 allContactsFrom = yk.e_2.b().s(buildContactEntitiesQuery(this, false));
        yk.b_2.b_3 allContactsOwner = yk.b_2.c("entity_owner_id");
        allContactsOwner.s(yk.b_2.n(CollectionsKt.toList(accessAllContacts)));
        final yk.e_2.r_2 accessAllContactsQuery = ((yk.e_2.s_2) allContactsFrom).a;
        accessAllContactsQuery.x(allContactsOwner, new Object[0]);
        yk.e_2.r_2.f_2 salesAccountsUnion = (yk.e_2.r_2.f_2) accessAllContactsQuery.e();
        salesAccountsUnion.a = "UNION ALL";

        // Sales account contacts are checked against their own owner set. An owner may be granted
        // sales accounts without plain contacts.
        yk.e_2.v_2 salesAccountsFrom = ((e_2$r_2$b) salesAccountsUnion).b().s(buildContactEntitiesQuery(this, true));
        yk.b_2.b_3 salesAccountsOwner = yk.b_2.c("entity_owner_id");
        salesAccountsOwner.s(yk.b_2.n(CollectionsKt.toList(accessSalesAccounts)));
        final yk.e_2.r_2 accessSalesAccountsQuery = ((yk.e_2.s_2) salesAccountsFrom).a;
        accessSalesAccountsQuery.x(salesAccountsOwner, new Object[0]);
        yk.e_2.r_2.f_2 leadsUnion = (yk.e_2.r_2.f_2) accessSalesAccountsQuery.e();
        leadsUnion.a = "UNION ALL";

        yk.e_2.v_2 leadsFrom = ((e_2$r_2$b) leadsUnion).b().s(leadsAndCfPhones);
        yk.b_2.b_3 leadsOwner = yk.b_2.c("entity_owner_id");
        leadsOwner.s(yk.b_2.n(CollectionsKt.toList(accessLeads)));
        final yk.e_2.r_2 accessLeadsQuery = ((yk.e_2.s_2) leadsFrom).a;
        accessLeadsQuery.x(leadsOwner, new Object[0]);

        /*
        Final Union of contacts, sales accounts and leads
        */
        final yk.e_2.v_2 contactsAndLeadsEntities = fullQuery.s(accessLeadsQuery.a());

        // The limit is applied to the outer query only when the URI carries a limit parameter.
        final Optional<Integer> limit = UriQueryUtils.getLimitParameter(uri);
        if (limit.d()) {
            ((yk.e_2.s_2) contactsAndLeadsEntities).a.F(String.valueOf(limit.c()));
        }

        ((yk.e_2.s_2) contactsAndLeadsEntities).o(selection, selectionArgs);

        return queryCursor(contactsAndLeadsEntities);
    }
}
