/*
 * Builds the deals query for one contact URI. The contact's local id is first mapped to its server
 * id. The show_associated parameter then picks the shape: true gives deals linked through
 * deal_contacts, false gives view_deals matched on deal_account_id, and no parameter gives
 * view_contact_deals grouped by deal id. A booking_schedules join can be added, and the result is
 * wrapped in an outer select named deals.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;

import optional.Optional;
import app.adapters.DispatchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ContactDealsQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public final DealsContentHandler handler;

    public ContactDealsQueryHandler(DealsContentHandler handler, String... columns) {
        handler.super("deals", columns);
        this.handler = handler;
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        long contactId = handler.idMapper.toServerId(ProviderContract.ContactUris.idFromUri(uri), "contacts");
        Optional<Boolean> showAssociated = UriQueryUtils.getBooleanParameter(uri, "show_associated");
        // accountsQuery selects the id of every contacts row whose contact_id equals this
        // contact's server id. Only the false and absent branches use it, as a subquery.
        SqlQuery.FromResult accountsFrom = EngageValueFunction.selectColumnFrom("id", "contacts");
        WhereClauses.Condition contactCondition = WhereClauses.column("contact_id");
        contactCondition.operator("==");
        Long contactIdValue = contactId;
        // The id is appended to the condition text itself, so no bound arguments are needed.
        contactCondition.buffer.append(contactIdValue.toString());
        Object[] args = new Object[0];
        SqlQuery.SelectBuilder accountsQuery = ((SqlQuery.SelectStep) accountsFrom).builder;
        accountsQuery.where(contactCondition, args);
        SqlQuery.SelectBuilder dealsQuery;
        // There are three cases: the parameter is absent, it is true, or it is false.
        if (showAssociated.isPresent()) {
            if (showAssociated.get().booleanValue()) {
                // With show_associated=true, deals come from a left join to deal_contacts on
                // deals.id = deal_contacts.deal_id, kept where contact_id is the contact's id.
                SqlQuery.JoinRef join = ((SqlQuery.SelectBuilder.TableSource) SqlQuery.select().from("view_deals")).alias("deals").leftJoin("deal_contacts");
                WhereClauses.Condition joinCondition = DispatchFunction.buildQueryWithColumns("deals", "id", "==", "deal_contacts", "deal_id");
                Object[] joinArgs = new Object[0];
                SqlQuery.SelectBuilder.JoinClause joinClause = (SqlQuery.SelectBuilder.JoinClause) join;
                joinClause.on(joinCondition, joinArgs);
                WhereClauses.Condition dealContactCondition = WhereClauses.column("contact_id");
                dealContactCondition.operator("==");
                Long dealContactId = contactId;
                dealContactCondition.buffer.append(dealContactId.toString());
                Object[] whereArgs = new Object[0];
                dealsQuery = joinClause.builder;
                dealsQuery.where(dealContactCondition, whereArgs);
            } else {
                // With show_associated=false, the condition text is built by hand. For contact 42
                // it reads deal_account_id == 42 OR deal_account_id, followed by the accounts
                // subquery.
                dealsQuery = ((SqlQuery.SelectBuilder.TableSource) SqlQuery.select().from("view_deals")).alias("deals");
                WhereClauses.Condition accountCondition = WhereClauses.column("deal_account_id");
                accountCondition.operator("==");
                String idText = Long.valueOf(contactId).toString();
                StringBuilder sql = accountCondition.buffer.append(idText);
                accountCondition.operator("OR");
                sql.append("deal_account_id");
                accountCondition.subquery(accountsQuery.build());
                dealsQuery.where(accountCondition);
            }
        } else {
            // With no show_associated parameter, view_contact_deals is filtered on contact_id or
            // on deal_account_id against the accounts subquery.
            dealsQuery = ((SqlQuery.SelectBuilder.TableSource) SqlQuery.select().from("view_contact_deals")).alias("deals");
            WhereClauses.Condition relatedCondition = WhereClauses.column("contact_id");
            relatedCondition.operator("==");
            String idText = Long.valueOf(contactId).toString();
            StringBuilder sql = relatedCondition.buffer.append(idText);
            relatedCondition.operator("OR");
            sql.append("deal_account_id");
            relatedCondition.subquery(accountsQuery.build());
            dealsQuery.where(relatedCondition);
            // Grouping by deals.id leaves one row for each deal, even when several view rows match
            // it.
            dealsQuery.groupBy(WhereClauses.qualifiedColumn("deals", "id"));
        }
        // An absent fetch_booking_schedules counts as false. done() is called before leftJoin, in
        // the same order DealByIdQuery uses for its joins.
        if (UriQueryUtils.getBooleanParameter(uri, "fetch_booking_schedules").or(Boolean.FALSE)) {
            dealsQuery.done();
            SqlQuery.JoinRef join = dealsQuery.leftJoin("booking_schedules");
            WhereClauses.Condition scheduleCondition = DispatchFunction.buildQueryWithColumns("deals", "id", "==", "booking_schedules", "deal_id");
            Object[] joinArgs = new Object[0];
            ((SqlQuery.SelectBuilder.JoinClause) join).on(scheduleCondition, joinArgs);
        }
        // The inner query is wrapped as a subselect aliased deals, so callers see a single table
        // with that name.
        return ((SqlQuery.SelectBuilder.TableSource) SqlQuery.select().compileFrom(dealsQuery.build())).alias("deals");
    }
}
