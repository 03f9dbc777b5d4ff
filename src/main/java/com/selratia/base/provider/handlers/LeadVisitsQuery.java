/*
 * For each lead whose geolocation falls inside the uri's bounds, returns the row of its most
 * recent visit among visits where the lead is the primary association. The query is built from
 * three parts. First, visits are joined to a subquery of Lead associations with is_primary 1.
 * Second, a grouped subquery gives each lead's latest visited_at. Third, a join matches each visit
 * to its lead's latest time. Ids of leads inside the bounds are fetched first with a separate
 * query and inlined as an IN list. The caller's projection, selection, arguments and sort order
 * are applied last.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import app.map.bounds.DealUriHelper;
import conditions.ColumnConditions;
import cursors.SortOrder;
import norderen.BoundsFilter;
import sql.SqlQuery;
import sql.WhereClauses;
import agenda.CursorRowMapper;

public final class LeadVisitsQuery extends BaseContentProvider.QueryHandler {

    public final VisitAssociationsStore helper;

    public LeadVisitsQuery(VisitAssociationsStore helper) {
        this.helper = helper;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String s, String[] strings, String sortOrder) {
        DealUriHelper.parseBounds(uri);

        SqlQuery.SelectBuilder outcomes = SqlQuery.select();
        outcomes.columns("outcome_id");
        SqlQuery.SourceBuilder visitsSource = CursorRowMapper.buildSlotQuery(outcomes,
                "primary_visits_associations", "resource_id", "resource_id", "visits");

        // This subquery keeps only associations with resource_type Lead and is_primary 1. It is
        // joined below as primary_visits_associations on visits.id = visit_id, which drops visits
        // with no primary Lead association.
        SqlQuery.SelectBuilder primaryAssociations = SqlQuery.select();
        primaryAssociations.joinOn("visit_associations", "resource_id");
        primaryAssociations.joinOn("visit_associations", "visit_id");
        primaryAssociations.addColumn("visit_id");
        SqlQuery.SourceBuilder associationsSource = primaryAssociations.from("visit_associations");
        SqlQuery.SelectBuilder primaryAssociationsQuery = ((SqlQuery.SourceBuilderImpl) associationsSource).builder;
        primaryAssociationsQuery.where(ColumnConditions.createSlotQuery("visit_associations", "resource_type", "==", "Lead"),
                new Object[0]);
        WhereClauses.Criterion isPrimary = WhereClauses.column("visit_associations", "is_primary");
        isPrimary.operator("==");
        // The literal 1 is appended as text after the operator, giving
        // visit_associations.is_primary == 1.
        Integer primaryFlag = 1;
        isPrimary.sql.append(primaryFlag.toString());
        primaryAssociationsQuery.where(isPrimary);

        SqlQuery.SelectBuilder.Join primaryVisits = 
                ((SqlQuery.SourceBuilderImpl) visitsSource).builder.joinSubquery(primaryAssociationsQuery);
        primaryVisits.alias("primary_visits_associations");
        WhereClauses.Criterion visitMatch = WhereClauses.column("visits", "id");
        visitMatch.equalTo(WhereClauses.column("primary_visits_associations", "visit_id"));
        primaryVisits.on(visitMatch);

        // latest visit time per lead
        SqlQuery.SelectBuilder lastVisit = SqlQuery.select();
        lastVisit.joinOn("visit_associations", "resource_id");
        lastVisit.addColumn("lead_id");
        lastVisit.addColumnExpression(WhereClauses.max(WhereClauses.column("visits", "visited_at")));
        lastVisit.addColumn("last_lead_visit_at");
        SqlQuery.JoinBuilder lastVisitJoinBuilder = ((SqlQuery.SourceBuilderImpl) lastVisit.from("visits")).builder
                .join("visit_associations");
        WhereClauses.Criterion lastVisitMatch = WhereClauses.column("visits", "id");
        lastVisitMatch.equalTo(WhereClauses.column("visit_associations", "visit_id"));
        SqlQuery.SelectBuilder.Join lastVisitJoin = (SqlQuery.SelectBuilder.Join) lastVisitJoinBuilder;
        lastVisitJoin.on(lastVisitMatch, new Object[0]);
        // The join also requires resource_type Lead, so associations of other types never raise a
        // lead's latest time.
        lastVisitJoin.on(ColumnConditions.createSlotQuery("visit_associations", "resource_type", "==", "Lead"));
        WhereClauses.Criterion leadGroup = WhereClauses.column("visit_associations", "resource_id");
        SqlQuery.SelectBuilder lastVisitQuery = lastVisitJoin.builder;
        lastVisitQuery.groupBy(leadGroup);

        SqlQuery.SelectBuilder.Join lastLeadsVisits = 
                primaryVisits.builder.joinQuery(lastVisitQuery.build());
        lastLeadsVisits.alias("last_leads_visits");
        WhereClauses.Criterion leadMatch = WhereClauses.column("primary_visits_associations", "resource_id");
        leadMatch.equalTo(WhereClauses.column("last_leads_visits", "lead_id"));
        WhereClauses.Criterion lastVisitAtMatch = WhereClauses.column("visits", "visited_at");
        lastVisitAtMatch.equalTo(WhereClauses.column("last_leads_visits", "last_lead_visit_at"));
        // Requiring both the lead and its latest time keeps only each lead's newest visit.
        // Example: lead 5 with visits at 10 and 20 gets last_lead_visit_at 20, so only the visit
        // at 20 survives. Two visits sharing the latest time both match, and the group by below
        // folds them into one row per lead.
        leadMatch.and(lastVisitAtMatch);
        lastLeadsVisits.on(leadMatch);

        // only leads whose geolocation passes the uri's bounds filter
        WhereClauses.Criterion inBounds = WhereClauses.column("primary_visits_associations", "resource_id");
        VisitAssociationsStore store = this.helper;
        SqlQuery.SourceBuilder geolocationsSource = com.selratia.base.engage.EngageValueFunction.selectColumnFrom("resource_id", "geolocations");
        WhereClauses.Criterion leadGeolocations = ColumnConditions.createSlotQuery("geolocations", "resource_type", "==", "Lead");
        SqlQuery.SelectBuilder geolocations = ((SqlQuery.SourceBuilderImpl) geolocationsSource).builder;
        geolocations.where(leadGeolocations, new Object[0]);
        BoundsFilter.applyBounds(geolocations, uri);
        // The bounds query executes immediately, while the query is being built, on a readable
        // database. Its resource ids become literal values of the IN list, so they reflect the
        // geolocations at build time.
        inBounds.in(WhereClauses.inList((Long[]) geolocations.execute(store.helper.getReadableDatabase())
                .mapRows(new SortOrder("resource_id", 2))
                .toArray(Long.class)));
        SqlQuery.SelectBuilder builder = lastLeadsVisits.builder;
        builder.where(inBounds, new Object[0]);
        builder.groupBy(WhereClauses.column("primary_visits_associations", "resource_id"));
        // Only a non-null projection is passed to columns; a null one leaves the columns as built
        // above.
        if (projection != null) {
            builder.columns(projection);
        }
        // The caller's selection and arguments go in through where, after the bounds and grouping
        // have been set.
        return store.runQuery(builder.where(s, strings).orderBy(sortOrder));
    }
}
