/*
 * Finds, for each lead, the visit at which that lead was last visited as the primary lead. Visits
 * are joined to a subquery of primary Lead associations and to a subquery of each lead's latest
 * visit date. Rows are kept only where the visit date equals that latest date, then grouped per
 * lead. The caller's projection, selection and sort order are applied last.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import conditions.ColumnConditions;
import app.content.sources.SwitchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class LastLeadVisitsQueryHandler extends BaseContentProvider.QueryHandler {
    public final VisitAssociationsStore provider;

    public LastLeadVisitsQueryHandler(VisitAssociationsStore visitAssociationsHandler) {
        this.provider = visitAssociationsHandler;
    }

    @Override
    public final Cursor query(Uri uri, String[] strs, String str, String[] strArr, String str2) {
        // The default columns are the visit's outcome_id and the lead id from the primary
        // association, plus the columns SwitchFunction.addPairs adds.
        SqlQuery.Builder visitsQuery = SqlQuery.select();
        visitsQuery.columns("outcome_id");
        visitsQuery.columnFrom("primary_visits_associations", "resource_id");
        SwitchFunction.addPairs((SqlQuery.SelectBuilder) visitsQuery, "resource_id", "last_leads_visits", "last_lead_visit_at", "visited_at");
        SqlQuery.FromClause visitsFrom = visitsQuery.from("visits");

        // primary lead association of every visit
        SqlQuery.Builder primaryQuery = SqlQuery.select();
        primaryQuery.columnFrom("visit_associations", "resource_id");
        primaryQuery.columnFrom("visit_associations", "visit_id");
        // Names the visit_id column so that the outer ON clause can refer to
        // primary_visits_associations.visit_id.
        primaryQuery.as("visit_id");
        SqlQuery.FromClause primaryFrom = primaryQuery.from("visit_associations");
        WhereClauses.Condition leadType = ColumnConditions.compare("visit_associations", "resource_type", "==", "Lead");
        Object[] noArgs = new Object[0];
        SqlQuery.Builder primaryAssociations = ((SqlQuery.Clause) primaryFrom).builder;
        // Only associations that name a Lead and have is_primary equal to 1 enter this subquery.
        primaryAssociations.where(leadType, noArgs);
        WhereClauses.Condition isPrimary = WhereClauses.qualifiedColumn("visit_associations", "is_primary");
        isPrimary.withOperator("==");
        Integer primaryFlag = 1;
        isPrimary.text.append(primaryFlag.toString());
        primaryAssociations.where(isPrimary);
        SqlQuery.Builder.Join primaryJoin = (SqlQuery.Builder.Join) ((SqlQuery.Clause) visitsFrom).builder.joinQuery(primaryAssociations);
        primaryJoin.alias("primary_visits_associations");
        WhereClauses.Condition visitMatch = WhereClauses.qualifiedColumn("visits", "id");
        visitMatch.matches(WhereClauses.qualifiedColumn("primary_visits_associations", "visit_id"));
        primaryJoin.on(visitMatch);

        // latest visit date of every lead
        SqlQuery.Builder lastVisitsQuery = SqlQuery.select();
        lastVisitsQuery.columnFrom("visit_associations", "resource_id");
        lastVisitsQuery.as("lead_id");
        // MAX over visited_at per resource_id, aliased last_lead_visit_at, gives each lead's
        // latest visit time.
        lastVisitsQuery.columnExpression(WhereClauses.max(WhereClauses.qualifiedColumn("visits", "visited_at")));
        lastVisitsQuery.as("last_lead_visit_at");
        SqlQuery.JoinClause associationsJoinClause = ((SqlQuery.Clause) lastVisitsQuery.from("visits")).builder.joinTable("visit_associations");
        WhereClauses.Condition associationMatch = WhereClauses.qualifiedColumn("visits", "id");
        associationMatch.matches(WhereClauses.qualifiedColumn("visit_associations", "visit_id"));
        Object[] noJoinArgs = new Object[0];
        SqlQuery.Builder.Join associationsJoin = (SqlQuery.Builder.Join) associationsJoinClause;
        associationsJoin.on(associationMatch, noJoinArgs);
        // This maximum counts every Lead association, primary or not, so a lead whose latest visit
        // links it only as a secondary association produces no row.
        associationsJoin.on(ColumnConditions.compare("visit_associations", "resource_type", "==", "Lead"));
        WhereClauses.Condition leadGroup = WhereClauses.qualifiedColumn("visit_associations", "resource_id");
        SqlQuery.Builder lastVisits = associationsJoin.builder;
        lastVisits.groupBy(leadGroup);

        SqlQuery.Builder.Join lastVisitsJoin = (SqlQuery.Builder.Join) primaryJoin.builder.joinSubquery(lastVisits.toSubquery());
        lastVisitsJoin.alias("last_leads_visits");
        WhereClauses.Condition leadMatch = WhereClauses.qualifiedColumn("primary_visits_associations", "resource_id");
        leadMatch.matches(WhereClauses.qualifiedColumn("last_leads_visits", "lead_id"));
        WhereClauses.Condition visitedAtMatch = WhereClauses.qualifiedColumn("visits", "visited_at");
        visitedAtMatch.matches(WhereClauses.qualifiedColumn("last_leads_visits", "last_lead_visit_at"));
        // Both columns must match. Example: lead 9 with primary visits on day 1 and day 3 gets day
        // 3 as its maximum, and only the day-3 visit passes.
        leadMatch.and(visitedAtMatch);
        lastVisitsJoin.on(leadMatch);
        WhereClauses.Condition resultGroup = WhereClauses.qualifiedColumn("primary_visits_associations", "resource_id");
        SqlQuery.Builder query = lastVisitsJoin.builder;
        // Grouping by lead keeps one row per lead, even when two primary visits share the latest
        // visited_at.
        query.groupBy(resultGroup);
        // A null projection keeps the default columns set above.
        if (strs != null) {
            query.columns(strs);
        }
        query.filter(str, strArr);
        SqlQuery.SortedQuery compiled = query.compile(str2);
        return this.provider.runQuery(compiled);
    }
}
