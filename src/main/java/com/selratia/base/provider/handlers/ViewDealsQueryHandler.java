/*
 * Builds the query for the deals linked to an email. First it runs a query for the ids of contacts
 * associated with that email. It then selects view_deals rows whose id is either a deal with one
 * of those contacts as deal_account_id, or a deal_id listed against them in deal_contacts; both
 * branches skip rows with a nonzero deleted_flag. The owner's deal filter is applied before the
 * query is compiled.
 */
package com.selratia.base.provider.handlers;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import agenda.CursorRowMapper;
import com.selratia.base.api.model.Email;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import cursors.SortOrder;
import app.filters.FilterableModel;
import conditions.ColumnConditions;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ViewDealsQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    /**
     * The owning handler provides the database and the filter applied to the final query.
     */
    public final DealsContentHandler owner;

    public ViewDealsQueryHandler(DealsContentHandler dealsContentHandler) {
        // This entity handler is an inner class and must be bound to the owning provider instance.
        dealsContentHandler.super();
        this.owner = dealsContentHandler;
    }

    // view_deals rows whose account or contact is one of the contacts associated with the email
    @Override
    public final SqlQuery.Queryable buildQuery(Uri uri) {
        SqlQuery.JoinBuilder buildResourceQuery = ((SqlQuery.FromClauseImpl) EngageValueFunction.selectColumnFrom("resource_id", "emails")).builder.join("email_associations");
        WhereClauses.Condition qualified = WhereClauses.qualified("emails", "_id");
        qualified.compare("==");
        Uri emailsContentUri = ProviderContract.Emails.CONTENT_URI;
        Uri rootUri = ProviderContract.rootUri;
        Long emailId = ProviderTables.modelRegistry.getId(uri, Email.class);
        // The email id is appended as a literal in the SQL text, not as a bound argument.
        qualified.sql.append(emailId.toString());
        Object[] noArgs = new Object[0];
        SqlQuery.SelectBuilder.JoinClause joinClause = (SqlQuery.SelectBuilder.JoinClause) buildResourceQuery;
        joinClause.on(qualified, noArgs);
        // The join keeps only associations for this email that point to a Contact and have a null
        // kind.
        joinClause.on(ColumnConditions.buildQueryWithColumns("email_associations", "email_id", "==", "emails", "id"));
        joinClause.on(CursorRowMapper.createSlotQuery("email_associations", "resource_type", "==", "Contact"));
        WhereClauses.Condition qualified2 = WhereClauses.qualified("email_associations", "kind");
        qualified2.compare("IS");
        qualified2.nullable();
        qualified2.finish();
        joinClause.on(qualified2);
        DealsContentHandler owner = this.owner;
        SQLiteDatabase readableDatabase = owner.database.getReadableDatabase();
        // This query runs now, while the query is being built, so the contact ids are fixed into
        // the returned query as a literal list.
        Number[] contactIds = (Number[]) joinClause.builder.run(readableDatabase).mapRows(new SortOrder("resource_id", 2)).toArray(Long.class);
        SqlQuery.FromClause viewDeals = SqlQuery.builder().from("view_deals");
        WhereClauses.Condition qualified3 = WhereClauses.qualified("view_deals", "id");
        SqlQuery.FromClause deals = EngageValueFunction.selectColumnFrom("id", "deals");
        WhereClauses.Condition qualified4 = WhereClauses.qualified("deals", "deal_account_id");
        // The first branch is deals whose account is one of those contacts and whose deleted_flag
        // is 0.
        qualified4.in(WhereClauses.listOf(contactIds));
        SqlQuery.SelectBuilder dealsQuery = ((SqlQuery.FromClauseImpl) deals).builder;
        dealsQuery.where(qualified4, new Object[0]);
        WhereClauses.Condition qualified5 = WhereClauses.qualified("deals", "deleted_flag");
        qualified5.compare("==");
        qualified5.sql.append(0);
        dealsQuery.where(qualified5);
        SqlQuery.SelectBuilder.SetOperation union = (SqlQuery.SelectBuilder.SetOperation) dealsQuery.union();
        // UNION ALL keeps duplicates, which has no effect here because the union is only used
        // inside an IN test.
        union.keyword = "UNION ALL";
        SqlQuery.SelectBuilder select = ((SqlQuery.SelectBuilder.UnionBuilder) union).toSelect();
        select.anchor("deal_contacts", "deal_id");
        select.identity("id");
        // The second branch reads deal_contacts rows for the same contact ids whose deleted_flag
        // is 0.
        SqlQuery.FromClause dealContacts = select.from("deal_contacts");
        WhereClauses.Condition qualified6 = WhereClauses.qualified("deal_contacts", "contact_id");
        qualified6.in(WhereClauses.listOf(contactIds));
        SqlQuery.SelectBuilder dealContactsQuery = ((SqlQuery.FromClauseImpl) dealContacts).builder;
        dealContactsQuery.where(qualified6, new Object[0]);
        WhereClauses.Condition qualified7 = WhereClauses.qualified("deal_contacts", "deleted_flag");
        qualified7.compare("==");
        qualified7.sql.append(0);
        dealContactsQuery.where(qualified7);
        // view_deals.id must appear in the union of the two branches.
        qualified3.inSubquery(dealContactsQuery);
        SqlQuery.SelectBuilder viewDealsQuery = ((SqlQuery.FromClauseImpl) viewDeals).builder;
        viewDealsQuery.where(qualified3, new Object[0]);
        FilterableModel model = FilterableModel.DEAL;
        SQLiteDatabase readableDatabase1 = owner.database.getReadableDatabase();
        // The owner's filter for the DEAL model is applied to the view_deals query, using the
        // request URI, before compilation.
        owner.brivaRo.applyFilter("view_deals", uri, viewDealsQuery, model, readableDatabase1);
        return SqlQuery.builder().compile(viewDealsQuery.build());
    }
}
