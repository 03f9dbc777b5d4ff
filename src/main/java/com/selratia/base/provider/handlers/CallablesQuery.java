/*
 * Builds and runs a one-row summary of a single callable, which is a contact or a lead, identified
 * by the id in the URI. CallableLookupHandler first turns that id into a callable type and a local
 * id. The matching branch then builds a SQL select whose columns carry the same aliases for both
 * kinds, and hands it back to the lookup handler to run. If the type or id can't be resolved, the
 * result is an empty MatrixCursor with no columns. Readers therefore get either one row per
 * matched, non-deleted callable or nothing.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import callables.CallableType;
import com.google.common.base.Preconditions;
import conditions.ColumnConditions;
import agenda.ViewQueryHelpers;
import app.content.sources.QueryHelpers;
import sql.Expressions;
import sql.SqlQuery;

public final class CallablesQuery extends BaseContentProvider.QueryHandler {

    /**
     * The same handler resolves the URI's id into a callable and later runs the built query, so
     * both steps work against one database.
     */
    public final CallableLookupHandler lookupHandler;

    public CallablesQuery(CallableLookupHandler lookupHandler) {
        this.lookupHandler = lookupHandler;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Either field of the returned info may be null for an id that doesn't resolve; both null
        // checks then fall through to the empty cursor.
        final CallableLookupHandler.CallableInfo info = CallableLookupHandler.loadCallableInfo(lookupHandler,
                ProviderContract.CallableUris.getId(uri));
        final CallableType type = info.callableType;
        if (type != null) {
            final Long id = info.callableId;
            if (id != null) {
                Preconditions.checkArgument(type != null && id != null);
                final SqlQuery query;
                // Both branches emit the same aliases (id, callable_type, callable_header,
                // callable_subheader, callable_is_organisation, calls_count), so a reader's column
                // lookups don't depend on the callable kind.
                switch (type) {
                    case CONTACT: {
                        SqlQuery.SelectBuilder select = QueryHelpers.selectColumns("contacts", "_id", "_id", "contacts", "id");
                        select.alias("id");
                        CallableType callableType = CallableType.CONTACT;
                        select.literal(callableType.getName());
                        select.alias("callable_type");
                        select.rawColumn("contacts.name");
                        select.alias("callable_header");
                        // Organisations get an empty subheader. Otherwise both parts are joined,
                        // for example title "CTO" and organisation "Acme" give "CTO, Acme". With
                        // the title null, COALESCE falls back to "Acme".
                        select.rawColumn("CASE  WHEN contacts.is_organisation = 1 THEN ''  WHEN contacts.title IS NOT NULL AND contacts.title != '' AND organisations.name IS NOT NULL THEN contacts.title || ', ' || organisations.name ELSE COALESCE (contacts.title,organisations.name) END ");
                        select.alias("callable_subheader");
                        select.column("contacts", "is_organisation");
                        select.alias("callable_is_organisation");
                        // COUNT over calls.id skips the NULLs that the left join produces for a
                        // contact with no calls, so such a contact still gets one row with
                        // calls_count 0.
                        select.exprColumn(Expressions.count(Expressions.tableColumn("calls", "id")));
                        select.alias("calls_count");
                        SqlQuery.SelectBuilder fromContacts = ((SqlQuery.TableSelection) select.from("contacts")).builder;
                        fromContacts.left();
                        // Contacts is joined a second time under the alias organisations, matched
                        // by contact_id to id, so the subheader can read the organisation's name.
                        // The left join keeps contacts that have no organisation.
                        SqlQuery.SelectBuilder.JoinCondition organisationsJoin =
                                (SqlQuery.SelectBuilder.JoinCondition) fromContacts.join("contacts");
                        Expressions.Expr organisationCondition =
                                ViewQueryHelpers.aliasedComparison(organisationsJoin, "organisations", "contacts", "is_organisation", "==");
                        Integer notOrganisation = 0;
                        organisationCondition.builder.append(notOrganisation.toString());
                        organisationsJoin.on(organisationCondition);
                        organisationsJoin.on(ColumnConditions.compareColumns("contacts", "contact_id", "==", "organisations", "id"));
                        SqlQuery.SelectBuilder withOrganisations = organisationsJoin.select;
                        withOrganisations.left();
                        // Calls must match on both callable_type and callable_id, so a lead's call
                        // with the same numeric id is never counted for this contact.
                        SqlQuery.JoinBuilder callsJoin = withOrganisations.join("calls");
                        Expressions.Expr callTypeCondition = Expressions.tableColumn("calls", "callable_type");
                        callTypeCondition.op("==");
                        callTypeCondition.stringLiteral(callableType.getName());
                        SqlQuery.SelectBuilder.JoinCondition callsCondition = (SqlQuery.SelectBuilder.JoinCondition) callsJoin;
                        callsCondition.on(callTypeCondition);
                        callsCondition.on(ColumnConditions.compareColumns("calls", "callable_id", "==", "contacts", "id"));
                        Expressions.Expr idCondition = Expressions.tableColumn("contacts", "id");
                        idCondition.op("==");
                        idCondition.numberLiteral(id);
                        SqlQuery.SelectBuilder withCalls = callsCondition.select;
                        // The row is restricted to the requested id and to contacts whose
                        // deleted_flag is 0, so a deleted contact yields an empty cursor.
                        withCalls.andWhere(idCondition);
                        Expressions.Expr notDeletedCondition = Expressions.tableColumn("contacts", "deleted_flag");
                        notDeletedCondition.op("==");
                        Integer notDeleted = 0;
                        notDeletedCondition.builder.append(notDeleted.toString());
                        withCalls.andWhere(notDeletedCondition);
                        // Grouping by contacts.id collapses the joined call rows into one, which
                        // COUNT needs.
                        query = withCalls.groupBy(Expressions.tableColumn("contacts", "id")).build();
                        break;
                    }
                    case LEAD: {
                        SqlQuery.SelectBuilder select = QueryHelpers.selectColumns("leads", "_id", "_id", "leads", "id");
                        select.alias("id");
                        CallableType callableType = CallableType.LEAD;
                        select.literal(callableType.getName());
                        select.alias("callable_type");
                        // In SQL, || with a NULL operand yields NULL. A lead with first_name NULL
                        // and last_name "Ng" therefore gets "Ng", and one with no names gets
                        // company_name.
                        select.rawColumn("COALESCE (leads.first_name || ' ' || leads. last_name,leads.last_name,leads.company_name)");
                        select.alias("callable_header");
                        select.rawColumn("CASE  WHEN last_name IS NULL THEN ''  ELSE COALESCE (title || ', ' || company_name,company_name,title) END ");
                        select.alias("callable_subheader");
                        // Leads are never organisations, so this column is the constant 0.
                        select.constant(0);
                        select.alias("callable_is_organisation");
                        select.exprColumn(Expressions.count(Expressions.tableColumn("calls", "id")));
                        select.alias("calls_count");
                        SqlQuery.SelectBuilder fromLeads = ((SqlQuery.TableSelection) select.from("leads")).builder;
                        fromLeads.left();
                        SqlQuery.JoinBuilder contactDataJoin = fromLeads.join("contact_data");
                        Expressions.Expr contactDataCondition =
                                ColumnConditions.compareColumns("leads", "id", "==", "contact_data", "lead_id");
                        SqlQuery.SelectBuilder.JoinCondition contactDataOn = (SqlQuery.SelectBuilder.JoinCondition) contactDataJoin;
                        contactDataOn.on(contactDataCondition);
                        SqlQuery.SelectBuilder withContactData = contactDataOn.select;
                        withContactData.left();
                        // As in the contact branch, calls match on the LEAD type as well as the
                        // id, and the left join keeps leads without calls at a count of 0.
                        SqlQuery.JoinBuilder callsJoin = withContactData.join("calls");
                        Expressions.Expr callTypeCondition = Expressions.tableColumn("calls", "callable_type");
                        callTypeCondition.op("==");
                        callTypeCondition.stringLiteral(callableType.getName());
                        SqlQuery.SelectBuilder.JoinCondition callsCondition = (SqlQuery.SelectBuilder.JoinCondition) callsJoin;
                        callsCondition.on(callTypeCondition);
                        callsCondition.on(ColumnConditions.compareColumns("calls", "callable_id", "==", "leads", "id"));
                        Expressions.Expr idCondition = Expressions.tableColumn("leads", "id");
                        idCondition.op("==");
                        idCondition.numberLiteral(id);
                        SqlQuery.SelectBuilder withCalls = callsCondition.select;
                        withCalls.andWhere(idCondition);
                        Expressions.Expr notDeletedCondition = Expressions.tableColumn("leads", "deleted_flag");
                        notDeletedCondition.op("==");
                        Integer notDeleted = 0;
                        notDeletedCondition.builder.append(notDeleted.toString());
                        withCalls.andWhere(notDeletedCondition);
                        // Grouping by leads.id gives one row per lead for the COUNT.
                        query = withCalls.groupBy(Expressions.tableColumn("leads", "id")).build();
                        break;
                    }
                    default:
                        // Only CONTACT and LEAD have a query; any other resolved type fails with
                        // its name.
                        throw new IllegalArgumentException(type.name());
                }

                return lookupHandler.runQuery(query);
            }
        }
        // unknown callable: no rows
        return new MatrixCursor(new String[0]);
    }
}
