/*
 * Resolves who a logged call was with. loadCallableInfo reads one calls row by _id, normalises its
 * phone number to a national number and returns it as a CallableInfo bound to this handler, along
 * with the row's callable type and id. CallableInfo.queryCallables then uses that national number
 * to list every contact and lead whose phone_lookup entry carries it, each with its number of
 * calls. It does this as one UNION query run through the handler's runQuery. A call with no usable
 * number yields an empty, column-less cursor instead of a query.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.provider.phonelookup.NumberNormalizationException;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizerImpl;
import com.selratia.base.util.CursorHelpers;

import callables.CallableType;
import checks.Preconditions;
import conditions.ColumnConditions;
import provider.ChangeUriResolver;
import agenda.ViewQueryHelpers;
import sql.SqlQuery;
import sql.SqlQuery.Builder.UnionBuilder;
import sql.SqlQuery.Builder.JoinBuilder;
import sql.WhereClauses;

public final class CallableLookupHandler extends BaseTableHandler {

    public CallableLookupHandler(SQLiteOpenHelper helper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(helper, contentResolver, changeUriResolver);
    }

    /**
     * Static, taking the handler explicitly; the returned CallableInfo is an inner instance of
     * that same handler, so its later query uses the handler's database. No matching row, a null
     * callable_type or a number that fails normalisation each leave the affected fields null
     * rather than throwing.
     */
    public static CallableInfo loadCallableInfo(CallableLookupHandler callableLookupHandler, long callId) {
        SqlQuery.FromStep fromCalls = SqlQuery.select().from("calls");
        String[] columns = {"phone_number", "callable_type", "callable_id"};
        SqlQuery.Builder query = ((SqlQuery.Step) fromCalls).builder;
        query.select(columns);
        WhereClauses.Expression idCondition = WhereClauses.column("_id");
        idCondition.equalTo(WhereClauses.number(callId));
        query.where(idCondition);
        // Read-only access is enough here; the cursor is closed in the finally block below even if
        // reading a column throws.
        CursorWrapper cursor = query.query(callableLookupHandler.helper.getReadableDatabase());
        Long phoneNumber;
        Long callableId;
        CallableType callableType;
        try {
            boolean found = cursor.moveToFirst();
            // Set before the branch so it is definitely assigned on every path, including no row
            // and the caught normalisation failure, which leaves it null.
            phoneNumber = null;
            if (found) {
                String normalResult = CursorHelpers.getNullableString(cursor, "phone_number");
                try {
                    // Only the national part of the normalised number is kept, because
                    // queryCallables compares it with phone_lookup.national_phone_number.
                    phoneNumber = PhoneNumberNormalizerImpl.INSTANCE.normalize(normalResult).getNationalNumber();
                } catch (NumberNormalizationException e) {
                    // a number that cannot be normalized is treated as missing
                }
                normalResult = CursorHelpers.getNullableString(cursor, "callable_type");
                // callable_id is read only alongside a type; with a null type both callableType
                // and callableId end up null.
                if (normalResult != null) {
                    callableType = CallableType.fromString(normalResult);
                    callableId = CursorHelpers.getNullableLong(cursor, "callable_id");
                } else {
                    callableId = null;
                    callableType = null;
                }
            } else {
                callableType = null;
                callableId = null;
            }
        } finally {
            cursor.close();
        }

        // callableLookupHandler.new binds the inner instance to the handler passed in, which
        // queryCallables later reaches as CallableLookupHandler.this.
        return callableLookupHandler.new CallableInfo(phoneNumber, callableType, callableId);
    }

    /**
     * Holds one call's lookup data, and any field may be null. Only phoneNumber drives
     * queryCallables; callableType and callableId are simply carried for callers.
     */
    public final class CallableInfo {
        public final CallableType callableType;
        public final Long phoneNumber;
        public final Long callableId;

        public CallableInfo(Long phoneNumber, CallableType callableType, Long localId) {
            this.phoneNumber = phoneNumber;
            this.callableType = callableType;
            this.callableId = localId;
        }

        /**
         * Each row has _id, id, callable_type, callable_header, callable_subheader,
         * callable_is_organisation and calls_count. SQL requires both halves of a UNION to select
         * the same columns in the same order, so a column added to one half must be added to the
         * other.
         */
        public final Cursor queryCallables() {
            Long number = phoneNumber;
            if (number != null) {
                Preconditions.checkState(number != null);

                // contacts matching the number
                SqlQuery.Builder contacts = SqlQuery.select();
                contacts.table("contacts", "_id");
                contacts.as("_id");
                contacts.table("contacts", "id");
                contacts.as("id");
                CallableType contactType = CallableType.CONTACT;
                contacts.selectLiteral(contactType.getName());
                contacts.as("callable_type");
                contacts.column("contacts.name");
                contacts.as("callable_header");
                // Organisations get an empty subheader. A contact with a non-empty title and an
                // organisation shows both, so title T at organisation O gives "T, O". Otherwise
                // the first non-null of title and organisation name is used, else NULL.
                contacts.column("CASE " +
                        " WHEN contacts.is_organisation = 1 THEN '' " +
                        " WHEN contacts.title IS NOT NULL AND contacts.title != '' AND organisations.name IS NOT NULL THEN contacts.title || ', ' || organisations.name" +
                        " ELSE COALESCE (contacts.title,organisations.name) END ");
                contacts.as("callable_subheader");
                contacts.table("contacts", "is_organisation");
                contacts.as("callable_is_organisation");
                // COUNT of calls.id rather than of all rows: calls is left-joined, so a contact
                // with no calls has a null calls.id and counts 0, not 1.
                contacts.expression(WhereClauses.count(WhereClauses.table("calls", "id")));
                contacts.as("calls_count");
                // The inner join from phone_lookup to contacts requires type CONTACT, a matching
                // callable_id and deleted_flag 0, so deleted contacts and lead lookups never reach
                // this half.
                SqlQuery.JoinStep contactsJoinStep = ((SqlQuery.Step) contacts.from("phone_lookup")).builder.join("contacts");
                WhereClauses.Expression contactLookupType = WhereClauses.table("phone_lookup", "callable_type");
                contactLookupType.operator("==");
                contactLookupType.value(contactType.getName());
                JoinBuilder contactsJoin = (JoinBuilder) contactsJoinStep;
                contactsJoin.on(contactLookupType);
                contactsJoin.on(ColumnConditions.compareColumns("phone_lookup", "callable_id", "==", "contacts", "id"));
                WhereClauses.Expression contactNotDeleted = WhereClauses.table("contacts", "deleted_flag");
                contactNotDeleted.operator("==");
                contactNotDeleted.sql.append(0);
                contactsJoin.on(contactNotDeleted);
                SqlQuery.Builder afterContacts = contactsJoin.builder;
                // leftJoin() marks the next join as LEFT, so it is called just before join(). A
                // contact without a linked organisation keeps its row, with a null
                // organisations.name.
                afterContacts.leftJoin();
                JoinBuilder organisationsJoin = (JoinBuilder) afterContacts.join("contacts");
                // This is a second join of contacts under the alias organisations, linked through
                // contacts.contact_id.
                WhereClauses.Expression notOrganisation = ViewQueryHelpers.aliasedComparison(organisationsJoin, "organisations", "contacts", "is_organisation", "==");
                notOrganisation.sql.append(0);
                organisationsJoin.on(notOrganisation);
                organisationsJoin.on(ColumnConditions.compareColumns("contacts", "contact_id", "==", "organisations", "id"));
                SqlQuery.Builder afterOrganisations = organisationsJoin.builder;
                afterOrganisations.leftJoin();
                // Calls are matched by type CONTACT and callable_id, and left-joined so that
                // contacts with no calls still appear.
                SqlQuery.JoinStep contactCallsJoinStep = afterOrganisations.join("calls");
                WhereClauses.Expression contactCallType = WhereClauses.table("calls", "callable_type");
                contactCallType.operator("==");
                contactCallType.value(contactType.getName());
                JoinBuilder contactCallsJoin = (JoinBuilder) contactCallsJoinStep;
                contactCallsJoin.on(contactCallType);
                contactCallsJoin.on(ColumnConditions.compareColumns("calls", "callable_id", "==", "contacts", "id"));
                WhereClauses.Expression contactLookupFilter = WhereClauses.table("phone_lookup", "callable_type");
                contactLookupFilter.operator("==");
                contactLookupFilter.value(contactType.getName());
                SqlQuery.Builder contactsQuery = contactCallsJoin.builder;
                // The WHERE repeats the lookup-type test from the join and adds the
                // national-number filter, with the Long written in through numberValue.
                contactsQuery.where(contactLookupFilter);
                WhereClauses.Expression contactNumber = WhereClauses.table("phone_lookup", "national_phone_number");
                contactNumber.operator("==");
                contactNumber.numberValue(number);
                contactsQuery.where(contactNumber);

                // leads matching the number
                SqlQuery.Builder leads = ((UnionBuilder) contactsQuery.groupBy(WhereClauses.table("contacts", "id")).union()).select();
                leads.table("leads", "_id");
                leads.as("_id");
                leads.table("leads", "id");
                leads.as("id");
                CallableType leadType = CallableType.LEAD;
                leads.selectLiteral(leadType.getName());
                leads.as("callable_type");
                // In SQLite, || with a NULL operand gives NULL. So first name F and last name L
                // give "F L", a missing first name falls back to last_name, and a lead with
                // neither falls back to company_name.
                leads.column("COALESCE (leads.first_name || ' ' || leads. last_name,leads.last_name,leads.company_name)");
                leads.as("callable_header");
                // Leads without a last name get an empty subheader. Otherwise it is "title,
                // company", then company alone, then title alone, by the same NULL rule.
                leads.column("CASE " +
                        " WHEN last_name IS NULL THEN '' " +
                        " ELSE COALESCE (title || ', ' || company_name,company_name,title) END ");
                leads.as("callable_subheader");
                // The literal 0 fills the organisation column so that this half lines up with the
                // contacts half.
                leads.literal(0);
                leads.as("callable_is_organisation");
                leads.expression(WhereClauses.count(WhereClauses.table("calls", "id")));
                leads.as("calls_count");
                // Same shape as the contacts half: an inner join of phone_lookup to non-deleted
                // leads by type LEAD and callable_id.
                SqlQuery.JoinStep leadsJoinStep = ((SqlQuery.Step) leads.from("phone_lookup")).builder.join("leads");
                WhereClauses.Expression leadLookupType = WhereClauses.table("phone_lookup", "callable_type");
                leadLookupType.operator("==");
                leadLookupType.value(leadType.getName());
                JoinBuilder leadsJoin = (JoinBuilder) leadsJoinStep;
                leadsJoin.on(leadLookupType);
                leadsJoin.on(ColumnConditions.compareColumns("phone_lookup", "callable_id", "==", "leads", "id"));
                WhereClauses.Expression leadNotDeleted = WhereClauses.table("leads", "deleted_flag");
                leadNotDeleted.operator("==");
                leadNotDeleted.sql.append(0);
                leadsJoin.on(leadNotDeleted);
                SqlQuery.Builder afterLeads = leadsJoin.builder;
                afterLeads.leftJoin();
                // contact_data is left-joined through contact_data.lead_id, so leads without such
                // a row are kept.
                SqlQuery.JoinStep contactDataJoinStep = afterLeads.join("contact_data");
                WhereClauses.Expression contactDataCondition = ColumnConditions.compareColumns("leads", "id", "==", "contact_data", "lead_id");
                JoinBuilder contactDataJoin = (JoinBuilder) contactDataJoinStep;
                contactDataJoin.on(contactDataCondition);
                SqlQuery.Builder afterContactData = contactDataJoin.builder;
                afterContactData.leftJoin();
                SqlQuery.JoinStep leadCallsJoinStep = afterContactData.join("calls");
                WhereClauses.Expression leadCallCondition = WhereClauses.table("calls", "callable_type");
                leadCallCondition.operator("==");
                leadCallCondition.value(leadType.getName());
                // Here the call condition is a single expression chained with AND, rather than two
                // on() calls as in the contacts half.
                leadCallCondition.operator("AND");
                leadCallCondition.column("calls", "callable_id");
                leadCallCondition.operator("==");
                leadCallCondition.column("leads", "id");
                JoinBuilder leadCallsJoin = (JoinBuilder) leadCallsJoinStep;
                leadCallsJoin.on(leadCallCondition);
                WhereClauses.Expression leadLookupFilter = WhereClauses.table("phone_lookup", "callable_type");
                leadLookupFilter.operator("==");
                leadLookupFilter.value(leadType.getName());
                SqlQuery.Builder leadsQuery = leadCallsJoin.builder;
                leadsQuery.where(leadLookupFilter);
                WhereClauses.Expression leadNumber = WhereClauses.table("phone_lookup", "national_phone_number");
                leadNumber.operator("==");
                // The national number goes into the SQL as its decimal text.
                leadNumber.sql.append(number.toString());
                leadsQuery.where(leadNumber);
                // This group by leads.id applies to the leads select, and build() produces the
                // whole UNION.
                SqlQuery query = leadsQuery.groupBy(WhereClauses.table("leads", "id")).build();

                return CallableLookupHandler.this.runQuery(query);
            }

            // With no national number nothing can match, so an empty cursor with no columns is
            // returned and no query runs.
            return new MatrixCursor(new String[0]);
        }
    }
}
