/*
 * Registers the content-provider routes for GSM phone numbers and builds the SQL behind them. The
 * constructor maps URI paths to handlers: by-id query, update and delete; a phone lookup query; a
 * prebuilt select of unmapped numbers; three database views; and two routes put straight into the
 * URI matcher, one for the callables behind mappings and one for numbers with invalid mapping
 * suggestions. The inner handlers chain the shared select builder. The suggestions handler reads
 * the direct permissions from the directPermissions field each time it builds a query.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import app.adapters.DispatchFunction;
import com.selratia.base.provider.handlers.UriPath;
import com.google.common.collect.Iterables;
import callables.CallableType;
import provider.ChangeUriResolver;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.Maps;
import conditions.ColumnConditions;
import app.filtering.loaders.DispatchPredicate;
import app.permissions.DirectPermissionsSource;
import sql.ContentDelete;
import sql.ContentUpdate;
import sql.SqlQuery;
import sql.SqlQuery.FromClause;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SqlCompiledQuery;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectBuilder.SqlBuilderBase;
import sql.SqlQuery.SelectBuilder.UnionBuilder;
import sql.WhereClauses;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GsmPhoneNumbersHandler extends BaseTableHandler {

    /**
     * Source of the per-id direct permissions; the suggestions query uses it to decide which lead,
     * sales account and contact owners are allowed.
     */
    public final DirectPermissionsSource directPermissions;

    /**
     * Builds the numbers whose mapping suggestions no longer fit the data, as a union of three
     * selects that all return gsm_phone_numbers columns.
     */
    public final class PhoneNumberSuggestionsHandler extends EntityHandler {

        public PhoneNumberSuggestionsHandler() {
            super();
        }

        /**
         * Keeps the map entries accepted by a DispatchPredicate built for itemType and returns
         * their keys, the permitted ids, as an array; an empty map yields an empty array.
         */
        public static Long[] getAllowedIds(Map<Long, DirectPermission> directPermissions, PermissionItemType itemType) {
            return Iterables.toArray(Maps.filterValues(directPermissions, new DispatchPredicate(8, itemType)).keySet(),
                    Long.class);
        }

        @Override
        public final SqlCompiledQuery buildQuery(Uri uri) {
            // Read once per build, so the three owner-id lists below all come from this one map.
            Map<Long, DirectPermission> permissionsById = directPermissions.getDirectPermissions();

            // Numbers with a phone lookup match but without any suggestion.
            JoinRef phoneLookupJoin = ((SelectQuery) ((SqlBuilderBase) SqlQuery.select().columns())
                    .allColumnsOf("gsm_phone_numbers").from("gsm_phone_numbers")).builder.join("phone_lookup");
            WhereClauses.Clause sameNationalNumber = DispatchFunction.buildQueryWithColumns("gsm_phone_numbers",
                    "national_phone_number", "==", "phone_lookup", "national_phone_number");
            // This phone_lookup join is inner, so numbers with no callable sharing their national
            // number never reach this first part.
            JoinBuilder phoneLookup = (JoinBuilder) phoneLookupJoin;
            phoneLookup.on(sameNationalNumber, new Object[0]);
            SelectBuilder numbersWithLookup = phoneLookup.builder;
            // leftOuter() makes the following join a left outer join. A number with a lookup match
            // but no suggestion row survives with null suggestion columns, which the IS NULL
            // filter below keeps.
            numbersWithLookup.leftOuter();
            JoinRef suggestionsJoin = numbersWithLookup.join("phone_number_mapping_suggestions");
            WhereClauses.Clause suggestionForCallable = DispatchFunction.buildQueryWithColumns(
                    "phone_number_mapping_suggestions", "entity_id", "==", "phone_lookup", "callable_id");
            JoinBuilder suggestions = (JoinBuilder) suggestionsJoin;
            suggestions.on(suggestionForCallable, new Object[0]);
            // A suggestion must name the same callable id and type as the lookup row and the same
            // number id; a suggestion for another number or callable leaves the row unmatched.
            suggestions.andOn(DispatchFunction.buildQueryWithColumns("phone_number_mapping_suggestions", "entity_type",
                    "==", "phone_lookup", "callable_type"));
            suggestions.andOn(DispatchFunction.buildQueryWithColumns("gsm_phone_numbers", "id", "==",
                    "phone_number_mapping_suggestions", "gsm_phone_number_id"));
            WhereClauses.Clause noSuggestion = WhereClauses.column("phone_number_mapping_suggestions", "_id");
            noSuggestion.op("IS");
            noSuggestion.isNull();
            SelectBuilder unsuggestedNumbers = suggestions.builder;
            unsuggestedNumbers.where(noSuggestion, new Object[0]);

            // Suggestions whose callable no longer matches the number.
            JoinRef gsmNumbersJoin = ((SelectQuery) ((SqlBuilderBase) ((UnionBuilder) unsuggestedNumbers.union())
                    .next().columns()).allColumnsOf("gsm_phone_numbers").from("phone_number_mapping_suggestions"))
                    .builder.join("gsm_phone_numbers");
            WhereClauses.Clause suggestedNumber = DispatchFunction.buildQueryWithColumns("gsm_phone_numbers", "id",
                    "==", "phone_number_mapping_suggestions", "gsm_phone_number_id");
            JoinBuilder gsmNumbers = (JoinBuilder) gsmNumbersJoin;
            gsmNumbers.on(suggestedNumber, new Object[0]);
            SelectBuilder suggestionsWithNumbers = gsmNumbers.builder;
            suggestionsWithNumbers.leftOuter();
            JoinRef matchingLookupJoin = suggestionsWithNumbers.join("phone_lookup");
            WhereClauses.Clause lookupForSuggestion = DispatchFunction.buildQueryWithColumns(
                    "phone_number_mapping_suggestions", "entity_id", "==", "phone_lookup", "callable_id");
            JoinBuilder matchingLookup = (JoinBuilder) matchingLookupJoin;
            matchingLookup.on(lookupForSuggestion, new Object[0]);
            matchingLookup.andOn(DispatchFunction.buildQueryWithColumns("phone_number_mapping_suggestions",
                    "entity_type", "==", "phone_lookup", "callable_type"));
            matchingLookup.andOn(DispatchFunction.buildQueryWithColumns("gsm_phone_numbers", "national_phone_number",
                    "==", "phone_lookup", "national_phone_number"));
            // A null lookup column means no lookup row ties the suggested callable to this number
            // any more, so the suggestion is stale.
            WhereClauses.Clause noMatchingLookup = WhereClauses.column("phone_lookup", "national_phone_number");
            noMatchingLookup.op("IS");
            noMatchingLookup.isNull();
            SelectBuilder staleSuggestions = matchingLookup.builder;
            staleSuggestions.where(noMatchingLookup, new Object[0]);

            // Numbers whose suggestions point at missing or inaccessible leads and contacts.
            FromClause allNumbers = ((SqlBuilderBase) ((UnionBuilder) staleSuggestions.union()).next().columns())
                    .allColumnsOf("gsm_phone_numbers").from("gsm_phone_numbers");
            WhereClauses.Clause numberId = WhereClauses.column("gsm_phone_numbers", "id");
            SqlQuery[] invalidSuggestionQueries = new SqlQuery[2];

            // For leads, a suggestion counts as invalid when the outer join finds no lead: the
            // lead is missing, or the actionable flag disagrees with the owner check.
            SelectBuilder leadSuggestions = ((SelectQuery) ValueMapper.buildFilter("phone_number_mapping_suggestions",
                    "gsm_phone_number_id", "phone_number_mapping_suggestions")).builder;
            leadSuggestions.leftOuter();
            JoinRef leadsJoin = leadSuggestions.join("leads");
            WhereClauses.Clause suggestedLead = DispatchFunction.buildQueryWithColumns(
                    "phone_number_mapping_suggestions", "entity_id", "==", "leads", "id");
            JoinBuilder leads = (JoinBuilder) leadsJoin;
            leads.on(suggestedLead, new Object[0]);
            leads.andOn(ColumnConditions.createSlotQuery("phone_number_mapping_suggestions", "entity_type", "==",
                    "Lead"));
            // actionable is compared with the truth value of the owner-in-list test. For example,
            // actionable 1 with an owner outside the allowed LEADS ids, or actionable 0 with an
            // owner inside them, fails the join and leaves leads.id null.
            WhereClauses.Clause leadActionable = WhereClauses.column("phone_number_mapping_suggestions", "actionable");
            leadActionable.op("==");
            WhereClauses.Clause leadOwnerAllowed = WhereClauses.column("leads", "owner_id");
            leadOwnerAllowed.inValues(WhereClauses.valuesOf(getAllowedIds(permissionsById, PermissionItemType.LEADS)));
            leadActionable.compare(leadOwnerAllowed);
            leads.andOn(leadActionable);
            // Testing leads.id for null keeps exactly the suggestions whose lead join found
            // nothing, for either reason above.
            WhereClauses.Clause missingLead = WhereClauses.column("leads", "id");
            missingLead.op("IS");
            missingLead.isNull();
            SelectBuilder invalidLeadSuggestions = leads.builder;
            invalidLeadSuggestions.where(missingLead, new Object[0]);
            invalidSuggestionQueries[0] = invalidLeadSuggestions.build();

            // Same shape for contacts, except that the owner test becomes a group combining the
            // is_sales_account flag with the allowed SALES_ACCOUNTS and CONTACTS ids.
            SelectBuilder contactSuggestions = ((SelectQuery) ValueMapper.buildFilter(
                    "phone_number_mapping_suggestions", "gsm_phone_number_id", "phone_number_mapping_suggestions"))
                    .builder;
            contactSuggestions.leftOuter();
            JoinRef contactsJoin = contactSuggestions.join("contacts");
            WhereClauses.Clause suggestedContact = DispatchFunction.buildQueryWithColumns(
                    "phone_number_mapping_suggestions", "entity_id", "==", "contacts", "id");
            JoinBuilder contacts = (JoinBuilder) contactsJoin;
            contacts.on(suggestedContact, new Object[0]);
            contacts.andOn(ColumnConditions.createSlotQuery("phone_number_mapping_suggestions", "entity_type", "==",
                    "Contact"));
            WhereClauses.Clause contactActionable = WhereClauses.column("phone_number_mapping_suggestions",
                    "actionable");
            contactActionable.op("==");
            WhereClauses.Clause contactAllowed = WhereClauses.newGroup();
            WhereClauses.Clause salesAccount = WhereClauses.column("contacts", "is_sales_account");
            salesAccount.op("==");
            Integer isSalesAccount = 1;
            // The 1 is appended to the SQL text as a literal, not bound as an argument.
            salesAccount.sql.append(isSalesAccount.toString());
            contactAllowed.andClause(salesAccount);
            WhereClauses.Clause salesAccountOwnerAllowed = WhereClauses.column("contacts", "user_id");
            salesAccountOwnerAllowed.inValues(WhereClauses.valuesOf(
                    getAllowedIds(permissionsById, PermissionItemType.SALES_ACCOUNTS)));
            contactAllowed.orClause(salesAccountOwnerAllowed);
            WhereClauses.Clause contactOwnerAllowed = WhereClauses.column("contacts", "user_id");
            contactOwnerAllowed.inValues(WhereClauses.valuesOf(
                    getAllowedIds(permissionsById, PermissionItemType.CONTACTS)));
            contactAllowed.orElseClause(contactOwnerAllowed);
            contactActionable.compare(contactAllowed);
            contacts.andOn(contactActionable);
            WhereClauses.Clause missingContact = WhereClauses.column("contacts", "id");
            missingContact.op("IS");
            missingContact.isNull();
            SelectBuilder invalidContactSuggestions = contacts.builder;
            invalidContactSuggestions.where(missingContact, new Object[0]);
            invalidSuggestionQueries[1] = invalidContactSuggestions.build();

            // The lead and contact subqueries are joined with SqlQuery.union and used as the IN
            // set for gsm_phone_numbers.id.
            numberId.inSubquery(SqlQuery.union(invalidSuggestionQueries));
            SelectBuilder numbersWithInvalidSuggestions = ((SelectQuery) allNumbers).builder;
            numbersWithInvalidSuggestions.where(numberId, new Object[0]);
            return numbersWithInvalidSuggestions;
        }

    }

    /**
     * For each number with a non-deleted mapping, yields the callable that mapping points at,
     * resolved through phone_lookup to a non-deleted contact or lead, as callable_id and
     * callable_type columns.
     */
    public final class CallablesHandler extends EntityHandler {

        public CallablesHandler() {
            super();
        }

        @Override
        public final SqlCompiledQuery buildQuery(Uri uri) {
            SelectBuilder select = SqlQuery.select();
            WhereClauses.Expression[] idCandidates = {WhereClauses.column("contacts", "id"),
                    WhereClauses.column("leads", "id")};
            // The first non-null candidate is selected as the callable id.
            WhereClauses.Clause callableId = WhereClauses.column("contacts", "id");
            // Wraps contacts.id into COALESCE(contacts.id, leads.id). Example: a lookup row of
            // contact type with callable_local_id 7 joins contacts._id 7; if that contact's id is
            // 120, callable_id is 120. If neither join matches, callable_id is null.
            callableId.sql.insert(0, "COALESCE(");
            callableId.sql.append(", ");
            callableId.column("leads", "id");
            callableId.sql.append(")");
            select.expression(callableId);
            select.as("callable_id");
            select.column("phone_lookup", "callable_type");
            select.as("callable_type");
            // This first join is inner, so numbers without a non-deleted mapping are excluded; the
            // mapping's deleted flag 0 is written inline into the SQL.
            JoinRef mappingsJoin = ((SelectQuery) select.from("gsm_phone_numbers")).builder
                    .join("phone_number_mappings");
            WhereClauses.Clause mappingCondition = DispatchFunction.buildQueryWithColumns("phone_number_mappings",
                    "gsm_phone_number_id", "==", "gsm_phone_numbers", "id");
            mappingCondition.op("AND");
            mappingCondition.column("phone_number_mappings", "deleted_flag");
            mappingCondition.op("==");
            Integer mappingDeletedFlag = 0;
            mappingCondition.sql.append(mappingDeletedFlag.toString());
            JoinBuilder mappings = (JoinBuilder) mappingsJoin;
            mappings.on(mappingCondition, new Object[0]);
            SelectBuilder withMappings = mappings.builder;
            withMappings.leftOuter();
            // The lookup row must share the number's national number and name the same entity id
            // and type as the mapping, so a lookup row for another callable on the same number is
            // not picked up.
            JoinRef lookupJoin = withMappings.join("phone_lookup");
            WhereClauses.Clause lookupCondition = DispatchFunction.buildQueryWithColumns("gsm_phone_numbers",
                    "national_phone_number", "==", "phone_lookup", "national_phone_number");
            lookupCondition.op("AND");
            lookupCondition.column("phone_number_mappings", "entity_id");
            lookupCondition.op("==");
            lookupCondition.column("phone_lookup", "callable_id");
            lookupCondition.op("AND");
            lookupCondition.column("phone_number_mappings", "entity_type");
            lookupCondition.op("==");
            lookupCondition.column("phone_lookup", "callable_type");
            JoinBuilder lookup = (JoinBuilder) lookupJoin;
            lookup.on(lookupCondition, new Object[0]);
            SelectBuilder withLookup = lookup.builder;
            withLookup.leftOuter();
            JoinRef contactsJoin = withLookup.join("contacts");
            // Deleted contacts fail the join, which leaves contacts.id null rather than dropping
            // the row.
            WhereClauses.Clause contactNotDeleted = WhereClauses.column("contacts", "deleted_flag");
            contactNotDeleted.op("==");
            Integer contactDeletedFlag = 0;
            contactNotDeleted.sql.append(contactDeletedFlag.toString());
            JoinBuilder contacts = (JoinBuilder) contactsJoin;
            contacts.on(contactNotDeleted, new Object[0]);
            // Contacts and leads are matched on their local _id from phone_lookup, while the
            // selected column is their id.
            WhereClauses.Clause contactLocalId = WhereClauses.column("contacts", "_id");
            contactLocalId.eq(WhereClauses.column("phone_lookup", "callable_local_id"));
            contacts.andOn(contactLocalId);
            WhereClauses.Clause contactCallable = WhereClauses.column("phone_lookup", "callable_type");
            contactCallable.op("==");
            contactCallable.value(CallableType.CONTACT.getName());
            contacts.andOn(contactCallable);
            SelectBuilder withContacts = contacts.builder;
            withContacts.leftOuter();
            JoinRef leadsJoin = withContacts.join("leads");
            // Leads follow the same rules as contacts: not deleted, same local id, and a lookup
            // type equal to the lead callable name.
            WhereClauses.Clause leadNotDeleted = WhereClauses.column("leads", "deleted_flag");
            leadNotDeleted.op("==");
            Integer leadDeletedFlag = 0;
            leadNotDeleted.sql.append(leadDeletedFlag.toString());
            JoinBuilder leads = (JoinBuilder) leadsJoin;
            leads.on(leadNotDeleted, new Object[0]);
            WhereClauses.Clause leadLocalId = WhereClauses.column("leads", "_id");
            leadLocalId.eq(WhereClauses.column("phone_lookup", "callable_local_id"));
            leads.andOn(leadLocalId);
            WhereClauses.Clause leadCallable = WhereClauses.column("phone_lookup", "callable_type");
            leadCallable.op("==");
            leadCallable.value(CallableType.LEAD.getName());
            leads.andOn(leadCallable);
            return leads;
        }
    }

    /**
     * Selects one number row by the id the model registry reads from the URI.
     */
    public final class GsmPhoneNumberByIdHandler extends EntityHandler {

        public GsmPhoneNumberByIdHandler() {
            super();
        }

        @Override
        public final SqlCompiledQuery buildQuery(Uri uri) {
            FromClause from = SqlQuery.select().from("gsm_phone_numbers");
            // With a server id in the URI the selection is "id= ?", otherwise "_id= ?"; the single
            // argument is the id from modelRegistry.
            String idSelection = (UriQueryUtils.hasServerId(uri) ? "id" : "_id").concat("= ?");
            Uri contentUri = ProviderContract.GsmPhoneNumbersContract.CONTENT_URI;
            Uri baseUri = ProviderContract.BASE_URI;
            Long[] ids = {ProviderTables.modelRegistry.getId(uri, GsmPhoneNumber.class)};
            SelectBuilder builder = ((SelectQuery) from).builder;
            builder.whereRaw(idSelection, ids);
            return builder;
        }
    }

    public GsmPhoneNumbersHandler(
            SQLiteOpenHelper helper,
            ContentResolver contentResolver,
            ChangeUriResolver<ProviderTables.ProviderTable> changeUriResolver,
            DirectPermissionsSource directPermissions
    ) {
        super(helper, contentResolver, changeUriResolver);
        this.directPermissions = directPermissions;

        // By-id route: the number type's path plus an id segment. Update and delete reuse the
        // query's id selection, then pass the caller's selection and arguments to a second where()
        // call, and run on the writable database.
        UriPath phoneNumberById = pathFor(GsmPhoneNumber.class);
        phoneNumberById.appendIdSegment();
        BaseContentProvider.HandlerRegistrations byIdRegistration = new BaseContentProvider.HandlerRegistrations();
        byIdRegistration.query(new GsmPhoneNumberByIdHandler());
        byIdRegistration.update(new BaseContentProvider.UpdateHandler() {
            @Override
            public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                ContentUpdate contentUpdate = new ContentUpdate();
                contentUpdate.table = "gsm_phone_numbers";
                contentUpdate.values(values);
                String idSelection = (UriQueryUtils.hasServerId(uri) ? "id" : "_id").concat("= ?");
                Uri contentUri = ProviderContract.GsmPhoneNumbersContract.CONTENT_URI;
                Uri baseUri = ProviderContract.BASE_URI;
                contentUpdate.where(idSelection, new Long[]{ProviderTables.modelRegistry.getId(uri,
                        GsmPhoneNumber.class)});
                contentUpdate.where(selection, selectionArgs);
                // The anonymous class reaches the outer helper through
                // GsmPhoneNumbersHandler.this.
                return contentUpdate.execute(GsmPhoneNumbersHandler.this.helper.getWritableDatabase());
            }
        });
        byIdRegistration.delete(new BaseContentProvider.DeleteHandler() {
            @Override
            public final int delete(Uri uri, String selection, String[] selectionArgs) {
                ContentDelete contentDelete = new ContentDelete();
                contentDelete.table = "gsm_phone_numbers";
                String idSelection = (UriQueryUtils.hasServerId(uri) ? "id" : "_id").concat("= ?");
                Uri contentUri = ProviderContract.GsmPhoneNumbersContract.CONTENT_URI;
                Uri baseUri = ProviderContract.BASE_URI;
                contentDelete.where(idSelection, new Long[]{ProviderTables.modelRegistry.getId(uri,
                        GsmPhoneNumber.class)});
                contentDelete.where(selection, selectionArgs);
                return contentDelete.execute(GsmPhoneNumbersHandler.this.helper.getWritableDatabase());
            }
        });
        // register binds the path to all three handlers at once, so query, update and delete share
        // one URI pattern.
        register(phoneNumberById, byIdRegistration);

        // The callables that share a number's national number, as CallableMatcher reads them.
        UriPath phoneLookup = pathFor(GsmPhoneNumber.class);
        phoneLookup.appendSegment("lookup");
        // The lookup handler gets this outer handler so that it is created in the context of this
        // table handler.
        register(phoneLookup, new BaseContentProvider.HandlerRegistrations().query(new PhoneLookupQueryHandler(this)));

        UriPath unmappedPhoneNumbers = pathFor(GsmPhoneNumber.class);
        unmappedPhoneNumbers.appendSegment("unmapped");
        BaseContentProvider.HandlerRegistrations unmappedRegistration = new BaseContentProvider.HandlerRegistrations();
        // Unmapped numbers: outer join to non-deleted mappings, keeping rows with no mapping and
        // ignored == 0. The query is built once here and the same object serves every request on
        // this path.
        SelectBuilder unmappedSelect = ((SelectQuery) SqlQuery.select().from("gsm_phone_numbers")).builder;
        unmappedSelect.leftOuter();
        JoinRef mappingsJoin = unmappedSelect.join("phone_number_mappings");
        WhereClauses.Clause mappingCondition = DispatchFunction.buildQueryWithColumns("phone_number_mappings",
                "gsm_phone_number_id", "==", "gsm_phone_numbers", "id");
        mappingCondition.op("AND");
        mappingCondition.column("phone_number_mappings", "deleted_flag");
        mappingCondition.op("==");
        Integer mappingDeletedFlag = 0;
        mappingCondition.sql.append(mappingDeletedFlag.toString());
        JoinBuilder mappings = (JoinBuilder) mappingsJoin;
        mappings.on(mappingCondition, new Object[0]);
        WhereClauses.Clause unmappedCondition = WhereClauses.column("phone_number_mappings", "gsm_phone_number_id");
        unmappedCondition.op("IS");
        unmappedCondition.isNull();
        unmappedCondition.op("AND");
        unmappedCondition.column("gsm_phone_numbers", "ignored");
        unmappedCondition.op("==");
        Integer ignoredFlag = 0;
        unmappedCondition.sql.append(ignoredFlag.toString());
        SelectBuilder unmappedQuery = mappings.builder;
        unmappedQuery.where(unmappedCondition, new Object[0]);
        unmappedRegistration.select(unmappedQuery);
        unmappedRegistration.mimeType("vnd.android.cursor.dir/vnd.pipejump.gsm_phone_number");
        register(unmappedPhoneNumbers, unmappedRegistration);

        // The three view routes read database views by name and differ only in the segments under
        // "unmapped": "matched_exactly", "matched_ambiguously" and "unmatched".
        UriPath callablesWithSuggestedMapping = pathFor(GsmPhoneNumber.class);
        callablesWithSuggestedMapping.appendSegment("unmapped");
        callablesWithSuggestedMapping.appendSegment("matched_exactly");
        callablesWithSuggestedMapping.appendSegment("with_callable_info");
        BaseContentProvider.HandlerRegistrations suggestedMappingRegistration =
                new BaseContentProvider.HandlerRegistrations();
        suggestedMappingRegistration.view("view_unmapped_with_single_preferred_matched_callable");
        suggestedMappingRegistration.mimeType("vnd.android.cursor.dir/vnd.pipejump.gsm_phone_number");
        register(callablesWithSuggestedMapping, suggestedMappingRegistration);

        UriPath callablesWithSuggestedMappingWithAmbiguousCallables = pathFor(GsmPhoneNumber.class);
        callablesWithSuggestedMappingWithAmbiguousCallables.appendSegment("unmapped");
        callablesWithSuggestedMappingWithAmbiguousCallables.appendSegment("matched_ambiguously");
        callablesWithSuggestedMappingWithAmbiguousCallables.appendSegment("with_callable_info");
        BaseContentProvider.HandlerRegistrations ambiguousRegistration = new BaseContentProvider.HandlerRegistrations();
        ambiguousRegistration.view("view_unmapped_with_ambigously_matched_callables");
        ambiguousRegistration.mimeType("vnd.android.cursor.dir/vnd.pipejump.gsm_phone_number");
        register(callablesWithSuggestedMappingWithAmbiguousCallables, ambiguousRegistration);

        UriPath unmappedUnmatchedPhoneNumbers = pathFor(GsmPhoneNumber.class);
        unmappedUnmatchedPhoneNumbers.appendSegment("unmapped");
        unmappedUnmatchedPhoneNumbers.appendSegment("unmatched");
        BaseContentProvider.HandlerRegistrations unmatchedRegistration = new BaseContentProvider.HandlerRegistrations();
        unmatchedRegistration.view("view_unmapped_unmatched");
        unmatchedRegistration.mimeType("vnd.android.cursor.dir/vnd.pipejump.gsm_phone_number");
        register(unmappedUnmatchedPhoneNumbers, unmatchedRegistration);

        // The next two paths are added to the matcher directly, using the handler count as match code.
        UriPath phoneNumberMappings = pathFor(GsmPhoneNumber.class);
        phoneNumberMappings.appendSegment("with_valid_mappings");
        Uri[] phoneNumberMappingsUris = new Uri[0];
        CallablesHandler callablesHandler = new CallablesHandler();
        BaseContentProvider.ItemType phoneNumberMappingsMimeType =
                new BaseContentProvider.ItemType("vnd.android.cursor.dir/vnd.pipejump.gsm_phone_number");
        HashMap registeredHandlers = this.handlers;
        // The match code is the current size of the handlers map. Example: with five routes
        // stored, this route gets 5; after the put below the map holds six, so the next route gets
        // 6. Moving these blocks changes their codes.
        int phoneNumberMappingsCode = registeredHandlers.size();
        UriMatcher matcher = this.uriMatcher;
        // The path segments joined with "/" form the matcher path, e.g. segments [a,
        // "with_valid_mappings"] give "a/with_valid_mappings".
        String phoneNumberMappingsPath = Joiner.on("/").join((ArrayList) phoneNumberMappings.segments);
        matcher.addURI(authority, phoneNumberMappingsPath, phoneNumberMappingsCode);
        // Only the query handler is filled in the Route; the other three handler slots are null
        // and the URI array is empty.
        registeredHandlers.put(phoneNumberMappingsCode, new BaseContentProvider.Route(changeUriResolver, callablesHandler,
                null, null, null, phoneNumberMappingsMimeType, phoneNumberMappingsUris));

        UriPath phoneNumberMappingSuggestions = pathFor(GsmPhoneNumber.class);
        phoneNumberMappingSuggestions.appendSegment("with_invalid_suggestions");
        Uri[] phoneNumberMappingSuggestionsUris = new Uri[0];
        PhoneNumberSuggestionsHandler suggestionsHandler = new PhoneNumberSuggestionsHandler();
        BaseContentProvider.ItemType phoneNumberMappingSuggestionsMimeType =
                new BaseContentProvider.ItemType("vnd.android.cursor.dir/vnd.pipejump.gsm_phone_number");
        HashMap suggestionHandlers = this.handlers;
        // Read after the previous put, so it is one above the code just used, as long as that put
        // added a new key.
        int phoneNumberMappingSuggestionsCode = suggestionHandlers.size();
        UriMatcher suggestionsMatcher = this.uriMatcher;
        String phoneNumberMappingSuggestionsPath = Joiner.on("/").join((ArrayList) phoneNumberMappingSuggestions.segments);
        suggestionsMatcher.addURI(authority, phoneNumberMappingSuggestionsPath, phoneNumberMappingSuggestionsCode);
        suggestionHandlers.put(phoneNumberMappingSuggestionsCode, new BaseContentProvider.Route(changeUriResolver,
                suggestionsHandler, null, null, null, phoneNumberMappingSuggestionsMimeType,
                phoneNumberMappingSuggestionsUris));
    }

}
