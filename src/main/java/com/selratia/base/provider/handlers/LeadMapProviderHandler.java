/*
 * Serves lead queries for map and lead-detail screens through a table of content-provider routes.
 * The constructor builds one UriPath per route from pathFor(Lead2.class) and adds it to uriMatcher
 * under a code equal to the current size of handlers. It then stores a Route under that same code,
 * so the matcher and the handler table stay in step. Each route's QueryHandler or EntityHandler
 * assembles a select with the SqlQuery builders, joining geolocations, statuses, contact data or
 * the lastVisitQuery subquery as needed. It then layers the URI-driven smart filter, bounds and
 * clustering and appends the caller's selection and sort order before runQuery executes it.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;

import filters2.SmartFilterCodec;
import com.google.common.collect.Iterables;
import com.selratia.base.api.model.Lead2;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.Lists;
import conditions.ColumnConditions;
import fetchers.VisitFetcher;
import app.filters.FilterableModel;
import norderen.BoundsFilter;
import norderen.ClusterQueryBuilder;
import leaddetails.LeadDetailsColumns;
import provider.ChangeUriResolver;
import provider.MimeTypeBuilder;
import agenda.ViewQueryHelpers;
import app.telderen.SmartFilterQueryHandler;
import sql.SqlHelpers;
import sql.SqlQuery;
import sql.SqlQuery.FromClause;
import sql.SqlQuery.JoinBuilder;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.AllColumns;
import sql.SqlQuery.SelectBuilder.JoinCondition;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SqlCompiledQuery;
import sql.SqlQuery.SqlStatement;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import com.google.common.base.Joiner;
import app.map.bounds.DealUriHelper;

/**
 * Relies on BaseTableHandler for handlers, uriMatcher, authority, openHelper and runQuery; in this
 * class routes are registered only in the constructor, and each handler reads shared state only
 * when a query arrives.
 */
public final class LeadMapProviderHandler extends BaseTableHandler {

    /**
     * Handler for the plain leads path over the view_leads view; it hands the view name and the
     * requested column names to EntityHandler and then narrows the resulting select.
     */
    public final class ViewLeadsHandler extends EntityHandler {

        /**
         * The constructor's route creates this handler with no column names, so the varargs array
         * is empty there.
         */
        public ViewLeadsHandler(String... columns) {
            super("view_leads", columns);
        }

        @Override
        public final SqlStatement buildQuery(Uri uri) {
            // The statement from EntityHandler is later cast to SelectBuilder; if the base
            // returned any other statement type, that cast would throw ClassCastException.
            final SqlStatement query = (SqlStatement) super.buildQuery(uri);
            // Drops rows whose deleted_flag is exactly 1. The literal is written into the SQL text
            // rather than bound, which is why where() receives an empty argument array. Any other
            // value passes, which is looser than the == 0 tests the other routes use.
            final Condition notDeleted = WhereClauses.column("view_leads", "deleted_flag");
            notDeleted.operator("!=");
            notDeleted.sql.append(Integer.valueOf(1).toString());
            final SelectBuilder builder = (SelectBuilder) query;
            builder.where(notDeleted, new Object[0]);
            // The smart filter goes onto the same builder after the deletion clause, so both
            // narrow the result. It reads its settings from the uri and gets the readable database
            // from openHelper.
            smartFilterHandler.applyFilter("view_leads", uri, builder, FilterableModel.LEAD, openHelper.getReadableDatabase());

            return builder;
        }
    }

    /**
     * Builds the single-lead details query: the HEADER columns of leads, plus optional joined
     * columns switched on by URI query parameters. A parameter only has to be present, so any
     * value, even an empty one, turns its join on.
     */
    public final class LeadDetailsHandler extends EntityHandler {
        @Override
        public final SqlStatement buildQuery(Uri uri) {
            // The HEADER column set of the leads table is selected under the alias header.
            final SelectBuilder headerColumns = ((AllColumns) SqlQuery.newSelect().allColumns()).of("leads");
            headerColumns.withColumns(LeadDetailsColumns.HEADER);
            headerColumns.as("header");
            final FromClause from = headerColumns.from("leads");
            // A URI carrying a server id matches on leads.id, and any other URI matches on the
            // local leads._id. Either way the value comes from ProviderContract.Leads.getLeadId
            // and is passed in the where argument array instead of being spliced into the SQL.
            final Condition idCondition = ColumnConditions.buildQuery("leads", UriQueryUtils.hasServerId(uri) ? "id" : "_id", "==");
            final Long[] idArgs = {ProviderContract.Leads.getLeadId(uri)};
            final SelectBuilder header = ((SelectQuery) from).builder;
            header.where(idCondition, idArgs);

            // Every optional block calls left() before join(), so the joined row is optional: a
            // lead without contact_data, a source or a reason still comes back, with nulls in the
            // added columns. For example, ?subheader=1&source=1 adds both of those joins, and an
            // absent parameter adds nothing.
            if (uri.getQueryParameter("subheader") != null) {
                header.withColumns(LeadDetailsColumns.SUBHEADER);
                header.as("subheader");
                header.left();
                final JoinBuilder join = header.join("contact_data");
                final Condition joinCondition = ColumnConditions.buildQueryWithColumns("contact_data", "lead_id", "==", "leads", "id");
                ((JoinCondition) join).on(joinCondition, new Object[0]);
            }

            // The source name is read from lead_sources, matched on leads.source_id =
            // lead_sources.id, and exposed as source_name.
            if (uri.getQueryParameter("source") != null) {
                header.qualifiedColumn("lead_sources", "name");
                header.as("source_name");
                header.left();
                final JoinBuilder join = header.join("lead_sources");
                final Condition joinCondition = ColumnConditions.buildQueryWithColumns("leads", "source_id", "==", "lead_sources", "id");
                ((JoinCondition) join).on(joinCondition, new Object[0]);
            }

            // email is selected without a table qualifier and aliased email; the left join to
            // contact_data on lead_id is what supplies the column.
            if (uri.getQueryParameter("email") != null) {
                header.column("email");
                header.as("email");
                header.left();
                final JoinBuilder join = header.join("contact_data");
                final Condition joinCondition = ColumnConditions.buildQueryWithColumns("contact_data", "lead_id", "==", "leads", "id");
                ((JoinCondition) join).on(joinCondition, new Object[0]);
            }

            // The reason name comes from lead_unqualified_reasons, matched on
            // leads.unqualify_reason_id through equalTo rather than ColumnConditions, and is
            // returned as unqualified_reason.
            if (uri.getQueryParameter("unqualified_reason") != null) {
                header.qualifiedColumn("lead_unqualified_reasons", "name");
                header.as("unqualified_reason");
                header.left();
                final JoinBuilder join = header.join("lead_unqualified_reasons");
                final Condition joinCondition = WhereClauses.column("leads", "unqualify_reason_id");
                joinCondition.equalTo(WhereClauses.column("lead_unqualified_reasons", "id"));
                ((JoinCondition) join).on(joinCondition, new Object[0]);
            }

            // The finished header select is built and then compiled through a new select's
            // compileSelect, and that compiled statement is what the handler returns.
            return SqlQuery.newSelect().compileSelect(header.build());
        }
    }

    /**
     * Builds the visits select that map routes join as the subquery referred to as
     * LAST_VISIT_INFO. resource_id and resource_type tie a visit to its lead, outcome_id is
     * exposed, and visits.visited_at is selected in descending order under the name
     * LAST_VISIT_TIME. Only visits with deleted_flag 0 are included, and the final shape is left
     * to VisitFetcher.build. Each call returns a new statement, so every route joins its own copy.
     */
    public static SqlStatement lastVisitQuery() {
        final SelectBuilder builder = SqlQuery.newSelect();
        builder.qualifiedColumn("visit_associations", "resource_id");
        builder.qualifiedColumn("visit_associations", "resource_type");
        builder.qualifiedColumn("visits", "outcome_id");
        builder.withColumns(WhereClauses.descending(WhereClauses.column("visits", "visited_at")));
        builder.as("LAST_VISIT_TIME");
        final FromClause from = builder.from("visits");
        final Condition notDeleted = WhereClauses.column("visits", "deleted_flag");
        notDeleted.operator("==");
        notDeleted.sql.append(Integer.valueOf(0).toString());
        final SelectBuilder visitsBuilder = ((SelectQuery) from).builder;
        visitsBuilder.where(notDeleted, new Object[0]);
        // DISTINCT is switched off directly on the builder state before the statement goes to
        // VisitFetcher.build.
        visitsBuilder.state.distinct = false;

        return VisitFetcher.build(visitsBuilder);
    }

    /**
     * The smart-filter service shared by every route. It is assigned before any route is
     * registered, and the anonymous handlers read it only at query time.
     */
    public final SmartFilterQueryHandler smartFilterHandler;

    /**
     * Registers the lead routes in a fixed order. Moving a block changes which match code belongs
     * to which path, but matcher and table stay consistent because each code comes from
     * handlers.size() at registration.
     */
    public LeadMapProviderHandler(SQLiteOpenHelper databaseHelper, ContentResolver contentResolver, ChangeUriResolver<ProviderTables.ProviderTable> changeUriResolver, SmartFilterQueryHandler smartFilterQueryHandler) {
        super(databaseHelper, contentResolver, changeUriResolver);
        smartFilterHandler = smartFilterQueryHandler;

        // Each path is registered under the next free match code
        {
            final com.selratia.base.provider.handlers.UriPath viewLeadsPath = pathFor(Lead2.class);
            final ViewLeadsHandler viewLeadsHandler = new ViewLeadsHandler();
            // The code has to be read before handlers.put. Read afterwards, it would be one higher
            // than the key the Route is stored under, and matched URIs would reach the wrong
            // handler.
            final int code = handlers.size();
            uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) viewLeadsPath.segments), code);
            // The plain leads route carries only its handler, with no item type and an empty Uri
            // array.
            handlers.put(code, new Route(changeUriResolver, viewLeadsHandler, null, null, null, null, new Uri[0]));
        }

        {
            // Compact map query at leads/within_map_bounds: lead _id, id and status_id with the
            // lead's longitude and latitude.
            final com.selratia.base.provider.handlers.UriPath withinBoundsPath = pathFor(Lead2.class);
            withinBoundsPath.appendSegment("within_map_bounds");
            final QueryHandler withinBoundsQuery = new QueryHandler() {
                @Override
                public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
                    DealUriHelper.parseBounds(uri);

                    final SelectBuilder columnsBuilder = SqlQuery.newSelect();
                    // columns() gathers names and commitColumns() commits them under the table set
                    // in state.currentTable just before. That gives leads._id, leads.id and
                    // leads.status_id, then geolocations.longitude and geolocations.latitude, so
                    // the assignment must sit between the two calls.
                    columnsBuilder.columns("_id", "id", "status_id");
                    columnsBuilder.state.currentTable = "leads";
                    columnsBuilder.commitColumns();
                    columnsBuilder.columns("longitude", "latitude");
                    columnsBuilder.state.currentTable = "geolocations";
                    columnsBuilder.commitColumns();
                    // This is an inner join, so a lead with no geolocation row drops out of the
                    // result. The extra resource_type = 'Lead' test stops geolocations of other
                    // resource kinds that share the same id from matching.
                    final JoinBuilder geolocationsJoin = ((SelectQuery) columnsBuilder.from("leads")).builder.join("geolocations");
                    final Condition geolocationsCondition = ColumnConditions.buildQueryWithColumns("leads", "id", "==", "geolocations", "resource_id");
                    final Condition resourceType = WhereClauses.column("geolocations", "resource_type");
                    resourceType.operator("==");
                    resourceType.value("Lead");
                    geolocationsCondition.and(resourceType);
                    final JoinCondition geolocationsOn = (JoinCondition) geolocationsJoin;
                    geolocationsOn.on(geolocationsCondition, new Object[0]);
                    // Only leads with deleted_flag 0 are kept; the 0 is written into the SQL text,
                    // so no arguments are passed.
                    final Condition notDeleted = WhereClauses.column("leads", "deleted_flag");
                    notDeleted.operator("==");
                    notDeleted.sql.append(Integer.valueOf(0).toString());
                    final SelectBuilder queryBuilder = geolocationsOn.builder;
                    queryBuilder.where(notDeleted, new Object[0]);

                    // Order of layering: smart filter as a subquery on leads, then clustering from
                    // the uri, then the caller's selection. compile() receives the caller's
                    // sortOrder.
                    smartFilterHandler.applyFilterAsSubquery("leads", uri, queryBuilder, FilterableModel.LEAD, openHelper.getReadableDatabase());
                    ClusterQueryBuilder.applyClustering(queryBuilder, uri);
                    queryBuilder.withSelection(selection, selectionArgs);

                    return runQuery(queryBuilder.compile(sortOrder));
                }
            };
            final int code = handlers.size();
            uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) withinBoundsPath.segments), code);
            handlers.put(code, new Route(changeUriResolver, withinBoundsQuery, null, null, null, null, new Uri[0]));
        }

        {
            // Detailed map query at within_map_bounds_with_details, with the same geolocation
            // inner join and deletion rule as within_map_bounds. It adds owner, name and company
            // columns, the status name and the contact title, and uses applyFilter instead of
            // applyFilterAsSubquery.
            final com.selratia.base.provider.handlers.UriPath withinBoundsDetailsPath = pathFor(Lead2.class);
            withinBoundsDetailsPath.appendSegment("within_map_bounds_with_details");
            final QueryHandler withinBoundsDetailsQuery = new QueryHandler() {
                @Override
                public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
                    DealUriHelper.parseBounds(uri);

                    final SelectBuilder columnsBuilder = SqlQuery.newSelect();
                    columnsBuilder.columns("_id", "id", "status_id", "owner_id", "first_name", "last_name", "company_name");
                    columnsBuilder.state.currentTable = "leads";
                    columnsBuilder.commitColumns();
                    columnsBuilder.qualifiedColumn("lead_statuses", "name");
                    columnsBuilder.qualifiedColumn("contact_data", "title");
                    columnsBuilder.columns("longitude", "latitude");
                    columnsBuilder.state.currentTable = "geolocations";
                    columnsBuilder.commitColumns();
                    final JoinBuilder geolocationsJoin = ((SelectQuery) columnsBuilder.from("leads")).builder.join("geolocations");
                    final Condition geolocationsCondition = ColumnConditions.buildQueryWithColumns("leads", "id", "==", "geolocations", "resource_id");
                    final Condition resourceType = WhereClauses.column("geolocations", "resource_type");
                    resourceType.operator("==");
                    resourceType.value("Lead");
                    geolocationsCondition.and(resourceType);
                    final JoinCondition geolocationsOn = (JoinCondition) geolocationsJoin;
                    geolocationsOn.on(geolocationsCondition, new Object[0]);
                    final SelectBuilder statusesBuilder = geolocationsOn.builder;
                    // Both the lead_statuses and contact_data joins are left joins, so a located
                    // lead without a status or contact row is still returned, with nulls in name
                    // and title.
                    statusesBuilder.left();
                    final JoinBuilder statusesJoin = statusesBuilder.join("lead_statuses");
                    final Condition statusesCondition = ColumnConditions.buildQueryWithColumns("leads", "status_id", "==", "lead_statuses", "id");
                    final JoinCondition statusesOn = (JoinCondition) statusesJoin;
                    statusesOn.on(statusesCondition, new Object[0]);
                    final SelectBuilder contactDataBuilder = statusesOn.builder;
                    contactDataBuilder.left();
                    final JoinBuilder contactDataJoin = contactDataBuilder.join("contact_data");
                    final Condition contactDataCondition = ColumnConditions.buildQueryWithColumns("leads", "id", "==", "contact_data", "lead_id");
                    final JoinCondition contactDataOn = (JoinCondition) contactDataJoin;
                    contactDataOn.on(contactDataCondition, new Object[0]);
                    final Condition notDeleted = WhereClauses.column("leads", "deleted_flag");
                    notDeleted.operator("==");
                    notDeleted.sql.append(Integer.valueOf(0).toString());
                    final SelectBuilder queryBuilder = contactDataOn.builder;
                    queryBuilder.where(notDeleted, new Object[0]);

                    smartFilterHandler.applyFilter("leads", uri, queryBuilder, FilterableModel.LEAD, openHelper.getReadableDatabase());
                    ClusterQueryBuilder.applyClustering(queryBuilder, uri);
                    queryBuilder.withSelection(selection, selectionArgs);

                    return runQuery(queryBuilder.compile(sortOrder));
                }
            };
            final int code = handlers.size();
            uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) withinBoundsDetailsPath.segments), code);
            handlers.put(code, new Route(changeUriResolver, withinBoundsDetailsQuery, null, null, null, null, new Uri[0]));
        }

        {
            // Item route leads/<id>, served by LeadDetailsHandler and typed with the Lead2 item
            // MIME type from ProviderTables.mimeTypeBuilder.
            final com.selratia.base.provider.handlers.UriPath leadDetailsPath = pathFor(Lead2.class);
            leadDetailsPath.appendIdSegment();
            final LeadDetailsHandler leadDetailsHandler = new LeadDetailsHandler();
            final int code = handlers.size();
            uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) leadDetailsPath.segments), code);
            handlers.put(code, new Route(changeUriResolver, leadDetailsHandler, null, null, null, new ItemType(ProviderTables.mimeTypeBuilder.itemType(Lead2.class)), new Uri[0]));
        }

        // Local alias for the shared MimeTypeBuilder; the markers and context routes below take
        // their directory MIME types from it.
        final MimeTypeBuilder<ProviderTables.ProviderTable> graphIndex = ProviderTables.mimeTypeBuilder;

        {
            // Marker route at leads/markers, reading from the leads_for_markers view rather than
            // from the leads table.
            final com.selratia.base.provider.handlers.UriPath markersPath = pathFor(Lead2.class);
            markersPath.appendSegment("markers");
            final QueryHandler markersQuery = new QueryHandler() {
                @Override
                public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {

                    // Kept as a SqlStatement because the last-visit block may replace it with the
                    // join, and every later step then continues from that join.
                    SqlStatement queryBuilder = SqlQuery.newSelect().from("leads_for_markers");
                    // Smart filter, map bounds and clustering are applied in that order before the
                    // optional join and the projection are added.
                    smartFilterHandler.applyFilterAsSubquery("leads_for_markers", uri, queryBuilder, FilterableModel.LEAD, openHelper.getReadableDatabase());
                    BoundsFilter.applyBounds(queryBuilder, uri);
                    ClusterQueryBuilder.applyClustering(queryBuilder, uri);

                    // Boolean.valueOf is true only for the text "true" in any letter case. An
                    // absent parameter gives null and therefore false, which leaves the visit join
                    // out.
                    if (Boolean.valueOf(uri.getQueryParameter("fetch_last_visit_info"))) {
                        final SelectBuilder markersBuilder = ((SelectQuery) queryBuilder).builder;
                        markersBuilder.qualifiedColumn("LAST_VISIT_INFO", "outcome_id");
                        markersBuilder.as("outcome_id");
                        markersBuilder.left();
                        // The left join keeps markers that have no visit, and such rows get a null
                        // outcome_id. The subquery rows are matched on LAST_VISIT_INFO.resource_id
                        // against the unqualified id column and on resource_type 'Lead'.
                        final JoinCondition lastVisitJoin = (JoinCondition) markersBuilder.joinSubquery(lastVisitQuery().build());
                        final Condition lastVisitJoinClause = ViewQueryHelpers.aliasedComparison(lastVisitJoin, "LAST_VISIT_INFO", "LAST_VISIT_INFO", "resource_id", "==");
                        lastVisitJoinClause.sql.append("id");
                        lastVisitJoin.on(lastVisitJoinClause);
                        lastVisitJoin.on(ColumnConditions.createSlotQuery("LAST_VISIT_INFO", "resource_type", "==", "Lead"));

                        // From here on queryBuilder is the join, so the projection, selection and
                        // sort below apply to the joined query.
                        queryBuilder = lastVisitJoin;
                    }

                    // With a null projection, every column of leads_for_markers is selected.
                    if (projection == null) {
                        ((AllColumns) ((SelectQuery) queryBuilder).builder.allColumns()).of("leads_for_markers");
                    } else {
                        // Qualify _id and id with the view name so they don't clash with joined tables

                        final ArrayList<String> actualProjection = Lists.newArrayList(projection);

                        // Only the first occurrence of each name is rewritten, and missing names
                        // are left as they are. For example, ["_id", "id", "name"] becomes
                        // ["leads_for_markers._id AS _id", "leads_for_markers.id AS id", "name"].
                        final int idIndex = actualProjection.indexOf("_id");
                        if (idIndex >= 0) {
                            actualProjection.set(idIndex, "leads_for_markers." + "_id" + " AS " + "_id");
                        }

                        final int dbIdIndex = actualProjection.indexOf("id");
                        if (dbIdIndex >= 0) {
                            actualProjection.set(dbIdIndex, "leads_for_markers." + "id" + " AS " + "id");
                        }

                        // The rewritten list is turned back into an array for columns(), keeping
                        // the caller's column order.
                        final String[] arrProjection = Iterables.toArray(actualProjection, String.class);
                        ((SelectQuery) queryBuilder).columns(arrProjection);
                    }

                    // Whether or not the join was added, the SelectQuery cast reaches the same
                    // underlying builder that takes selection and sort.
                    final SelectBuilder builder = ((SelectQuery) queryBuilder).builder;
                    builder.withSelection(selection, selectionArgs);
                    // prepareSort() runs before sortOrder is assigned. The builder itself, not a
                    // compiled query, is passed to runQuery.
                    builder.prepareSort();
                    builder.sortOrder = sortOrder;

                    return runQuery(builder);
                }
            };
            // The markers route is typed with the Lead2 directory MIME type, so a resolver sees it
            // as a list of leads.
            final ItemType markersContentType = new ItemType(graphIndex.dirType(Lead2.class));
            final int code = handlers.size();
            uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) markersPath.segments), code);
            handlers.put(code, new Route(changeUriResolver, markersQuery, null, null, null, markersContentType, new Uri[0]));
        }

        {
            // Single-lead route leads/<id>/geo_entity_v2: lead columns with the status name and
            // contact title, and no coordinates.
            final com.selratia.base.provider.handlers.UriPath geoReference = pathFor(Lead2.class);
            geoReference.appendIdSegment();
            geoReference.appendSegment("geo_entity_v2");
            final QueryHandler geoQuery = new QueryHandler() {
                @Override
                public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
                    final SelectBuilder columnsBuilder = SqlQuery.newSelect();
                    columnsBuilder.columns("_id", "id", "status_id", "owner_id", "first_name", "last_name", "company_name");
                    columnsBuilder.state.currentTable = "leads";
                    columnsBuilder.commitColumns();
                    columnsBuilder.qualifiedColumn("lead_statuses", "name");
                    columnsBuilder.qualifiedColumn("contact_data", "title");
                    // left() is chained right after from("leads"), so both joins are left joins
                    // and the lead row is returned even without a status or contact row.
                    final JoinBuilder statusesJoin = columnsBuilder.from("leads").left().join("lead_statuses");
                    final Condition statusesCondition = ColumnConditions.buildQueryWithColumns("leads", "status_id", "==", "lead_statuses", "id");
                    final JoinCondition statusesOn = (JoinCondition) statusesJoin;
                    statusesOn.on(statusesCondition, new Object[0]);
                    final SelectBuilder contactDataBuilder = statusesOn.builder;
                    contactDataBuilder.left();
                    final JoinBuilder contactDataJoin = contactDataBuilder.join("contact_data");
                    final Condition contactDataCondition = ColumnConditions.buildQueryWithColumns("leads", "id", "==", "contact_data", "lead_id");
                    final JoinCondition contactDataOn = (JoinCondition) contactDataJoin;
                    contactDataOn.on(contactDataCondition, new Object[0]);
                    // Matches on the local leads._id, whatever form the URI id takes, unlike
                    // LeadDetailsHandler. No deleted_flag test is added on this route.
                    final Condition leadCondition = WhereClauses.column("leads", "_id");
                    leadCondition.operator("==");
                    final Long leadId = ProviderContract.Leads.getLeadId(uri);
                    // The id is written into the SQL as text rather than bound; Long.toString
                    // yields only digits and an optional minus sign. A null id from getLeadId
                    // would throw NullPointerException here.
                    leadCondition.sql.append(leadId.toString());
                    final SelectBuilder queryBuilder = contactDataOn.builder;
                    queryBuilder.where(leadCondition, new Object[0]);
                    queryBuilder.withSelection(selection, selectionArgs);
                    final SqlCompiledQuery query = queryBuilder.compile(sortOrder);
                    return runQuery(query);
                }
            };
            final int code = handlers.size();
            uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) geoReference.segments), code);
            handlers.put(code, new Route(changeUriResolver, geoQuery, null, null, null, null, new Uri[0]));
        }

        {
            // Route leads/<id>/geo_entity_with_visit_v2: the geo_entity_v2 lookup plus the latest
            // visit's outcome_id and LAST_VISIT_TIME, renamed visited_at.
            final com.selratia.base.provider.handlers.UriPath milaTroReference = pathFor(Lead2.class);
            milaTroReference.appendIdSegment();
            milaTroReference.appendSegment("geo_entity_with_visit_v2");

            final QueryHandler milaTroQueryLeadsQueryHandler = new QueryHandler() {
                @Override
                public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
                    final SelectBuilder columnsBuilder = SqlQuery.newSelect();
                    columnsBuilder.columns("_id", "id", "status_id", "owner_id", "first_name", "last_name", "company_name");
                    columnsBuilder.state.currentTable = "leads";
                    columnsBuilder.commitColumns();
                    columnsBuilder.qualifiedColumn("lead_statuses", "name");
                    columnsBuilder.qualifiedColumn("contact_data", "title");
                    columnsBuilder.qualifiedColumn("LAST_VISIT_INFO", "outcome_id");
                    final SelectBuilder visitTimeBuilder = (SelectBuilder) columnsBuilder.qualifiedColumn("LAST_VISIT_INFO", "LAST_VISIT_TIME");
                    visitTimeBuilder.as("visited_at");
                    final SelectBuilder lastVisitBuilder = ((SelectQuery) visitTimeBuilder.from("leads")).builder;
                    // A left join to the visit subquery, so a lead that was never visited still
                    // returns, with null outcome_id and visited_at.
                    lastVisitBuilder.left();
                    final JoinCondition lastVisitJoin = (JoinCondition) lastVisitBuilder.joinSubquery(lastVisitQuery().build());
                    final Condition lastVisitJoinClause = ViewQueryHelpers.aliasedComparison(lastVisitJoin, "LAST_VISIT_INFO", "LAST_VISIT_INFO", "resource_id", "==");
                    // Here the subquery's resource_id is compared with the qualified leads.id
                    // through equalsColumn, and the resource_type 'Lead' test is added as a second
                    // on() condition.
                    lastVisitJoinClause.equalsColumn("leads", "id");
                    lastVisitJoin.on(lastVisitJoinClause);
                    lastVisitJoin.on(ColumnConditions.createSlotQuery("LAST_VISIT_INFO", "resource_type", "==", "Lead"));
                    final SelectBuilder statusesBuilder = lastVisitJoin.builder;
                    statusesBuilder.left();
                    final JoinBuilder statusesJoin = statusesBuilder.join("lead_statuses");
                    final Condition statusesCondition = ColumnConditions.buildQueryWithColumns("leads", "status_id", "==", "lead_statuses", "id");
                    final JoinCondition statusesOn = (JoinCondition) statusesJoin;
                    statusesOn.on(statusesCondition, new Object[0]);
                    final SelectBuilder contactDataBuilder = statusesOn.builder;
                    contactDataBuilder.left();
                    final JoinBuilder contactDataJoin = contactDataBuilder.join("contact_data");
                    final Condition contactDataCondition = ColumnConditions.buildQueryWithColumns("leads", "id", "==", "contact_data", "lead_id");
                    final JoinCondition contactDataOn = (JoinCondition) contactDataJoin;
                    contactDataOn.on(contactDataCondition, new Object[0]);
                    final Condition leadCondition = WhereClauses.column("leads", "_id");
                    leadCondition.operator("==");
                    // As in geo_entity_v2, the id is spliced in as text and matched against
                    // leads._id, and a null id throws NullPointerException.
                    final Long leadId = ProviderContract.Leads.getLeadId(uri);
                    leadCondition.sql.append(leadId.toString());
                    final SelectBuilder queryBuilder = contactDataOn.builder;
                    queryBuilder.where(leadCondition, new Object[0]);
                    queryBuilder.withSelection(selection, selectionArgs);
                    final SqlCompiledQuery query = queryBuilder.compile(sortOrder);

                    return runQuery(query);
                }
            };

            final int code = handlers.size();
            uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) milaTroReference.segments), code);
            handlers.put(code, new Route(changeUriResolver, milaTroQueryLeadsQueryHandler, null, null, null, null, new Uri[0]));
        }

        {
            // Context marker route. The appended segment is the literal text "context markers v2",
            // spaces included.
            final com.selratia.base.provider.handlers.UriPath contextReference = pathFor(Lead2.class);
            contextReference.appendSegment("context markers v2");
            final QueryHandler contextQueryHandler = new QueryHandler() {
                @Override
                public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
                    // Starts from geolocations rather than leads and selects leads._id, leads.id,
                    // the coordinates and geolocations.resource_type.
                    final SelectBuilder geolocationsBuilder = ((SelectQuery) SqlQuery.newSelect().from("geolocations")).builder;
                    geolocationsBuilder.qualifiedColumn("leads", "_id");
                    geolocationsBuilder.qualifiedColumn("leads", "id");
                    final SelectBuilder columnsBuilder = (SelectBuilder) geolocationsBuilder.column("latitude").column("longitude").qualifiedColumn("geolocations", "resource_type");
                    // SqlHelpers.aliasColumnAlias exposes the geolocation's resource columns under
                    // entity_type and entity_id names.
                    SqlHelpers.aliasColumnAlias(columnsBuilder, "entity_type", "geolocations", "resource_id", "entity_id");
                    // An inner join: a geolocation only survives if its resource_type is 'Lead'
                    // and its resource_id equals a leads.id. The two tests are passed to on()
                    // separately.
                    final JoinBuilder leadsJoin = columnsBuilder.join("leads");
                    final Condition resourceType = ColumnConditions.createSlotQuery("geolocations", "resource_type", "==", "Lead");
                    final JoinCondition leadsOn = (JoinCondition) leadsJoin;
                    leadsOn.on(resourceType, new Object[0]);
                    final Condition resourceId = WhereClauses.column("geolocations", "resource_id");
                    resourceId.equalTo(WhereClauses.column("leads", "id"));
                    leadsOn.on(resourceId);
                    // Both the lead and its geolocation must have deleted_flag 0, each written as
                    // a literal.
                    final Condition leadNotDeleted = WhereClauses.column("leads", "deleted_flag");
                    leadNotDeleted.operator("==");
                    leadNotDeleted.sql.append(Integer.valueOf(0).toString());
                    final SelectBuilder contextQuery = leadsOn.builder;
                    contextQuery.where(leadNotDeleted, new Object[0]);
                    final Condition geolocationNotDeleted = WhereClauses.column("geolocations", "deleted_flag");
                    geolocationNotDeleted.operator("==");
                    geolocationNotDeleted.sql.append(Integer.valueOf(0).toString());
                    contextQuery.where(geolocationNotDeleted);

                    // When the URI carries a smart-filter operation, that filter decides which
                    // leads appear. Otherwise the query inner-joins lead_statuses and keeps only
                    // statuses whose is_unqualified is 1, so an unfiltered request returns only
                    // unqualified leads.
                    if (SmartFilterCodec.parseOperationFromUri(uri).isPresent()) {
                        smartFilterHandler.applyFilterAsSubquery("leads", uri, contextQuery, FilterableModel.LEAD, openHelper.getReadableDatabase());
                    } else {
                        final JoinBuilder statusesJoin = contextQuery.join("lead_statuses");
                        final Condition statusesCondition = ColumnConditions.buildQueryWithColumns("leads", "status_id", "==", "lead_statuses", "id");
                        final JoinCondition statusesOn = (JoinCondition) statusesJoin;
                        statusesOn.on(statusesCondition, new Object[0]);
                        final Condition unqualified = WhereClauses.column("lead_statuses", "is_unqualified");
                        unqualified.operator("==");
                        unqualified.sql.append(Integer.valueOf(1).toString());
                        statusesOn.where(unqualified);
                    }

                    // Bounds and clustering come after the filter branch, so they apply whichever
                    // branch ran. The caller's selection is appended last, just before compiling
                    // with sortOrder.
                    BoundsFilter.applyBounds(contextQuery, uri);
                    ClusterQueryBuilder.applyClustering(contextQuery, uri);

                    return runQuery(contextQuery.withSelection(selection, selectionArgs).compile(sortOrder));
                }
            };

            // Typed with the same Lead2 directory MIME type as the markers route.
            final ItemType contextContentType = new ItemType(graphIndex.dirType(Lead2.class));
            final int code = handlers.size();
            uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) contextReference.segments), code);
            handlers.put(code, new Route(changeUriResolver, contextQueryHandler, null, null, null, contextContentType, new Uri[0]));
        }

        {
            // Route leads/with_last_visit_info: lead ids, last-visit outcome, coordinates and the
            // status's is_unqualified flag.
            final com.selratia.base.provider.handlers.UriPath last_visit_info_lead_map_provider_reference = pathFor(Lead2.class);
            last_visit_info_lead_map_provider_reference.appendSegment("with_last_visit_info");
            final QueryHandler query_handler_with_last_visit_info = new QueryHandler() {
                @Override
                public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
                    DealUriHelper.parseBounds(uri);

                    // Four rounds of columns()/commitColumns() qualify each group by the table set
                    // just before it: leads, LAST_VISIT_INFO, geolocations, then lead_statuses.
                    final SelectBuilder columnsBuilder = SqlQuery.newSelect();
                    columnsBuilder.columns("_id", "id");
                    columnsBuilder.state.currentTable = "leads";
                    columnsBuilder.commitColumns();
                    columnsBuilder.columns("outcome_id");
                    columnsBuilder.state.currentTable = "LAST_VISIT_INFO";
                    columnsBuilder.commitColumns();
                    columnsBuilder.columns("longitude", "latitude");
                    columnsBuilder.state.currentTable = "geolocations";
                    columnsBuilder.commitColumns();
                    columnsBuilder.columns("is_unqualified");
                    columnsBuilder.state.currentTable = "lead_statuses";
                    columnsBuilder.commitColumns();
                    // Inner join on geolocations.resource_id = leads.id with resource_type 'Lead',
                    // so leads without a location are excluded.
                    final JoinBuilder geolocationsJoin = ((SelectQuery) columnsBuilder.from("leads")).builder.join("geolocations");
                    final Condition geolocationsCondition = ColumnConditions.buildQueryWithColumns("geolocations", "resource_id", "==", "leads", "id");
                    final JoinCondition geolocationsOn = (JoinCondition) geolocationsJoin;
                    geolocationsOn.on(geolocationsCondition, new Object[0]);
                    geolocationsOn.on(ColumnConditions.createSlotQuery("geolocations", "resource_type", "==", "Lead"));
                    final SelectBuilder lastVisitBuilder = geolocationsOn.builder;
                    // The visit subquery and lead_statuses are both left-joined, so missing visits
                    // or statuses give nulls instead of dropping the lead.
                    lastVisitBuilder.left();
                    final JoinCondition lastVisitJoin = (JoinCondition) lastVisitBuilder.joinSubquery(lastVisitQuery().build());
                    final Condition lastVisitJoinClause = ViewQueryHelpers.aliasedComparison(lastVisitJoin, "LAST_VISIT_INFO", "LAST_VISIT_INFO", "resource_id", "==");
                    lastVisitJoinClause.equalsColumn("leads", "id");
                    lastVisitJoin.on(lastVisitJoinClause);
                    lastVisitJoin.on(ColumnConditions.createSlotQuery("LAST_VISIT_INFO", "resource_type", "==", "Lead"));
                    final SelectBuilder statusesBuilder = lastVisitJoin.builder;
                    statusesBuilder.left();
                    final JoinBuilder statusesJoin = statusesBuilder.join("lead_statuses");
                    final Condition statusesCondition = ColumnConditions.buildQueryWithColumns("leads", "status_id", "==", "lead_statuses", "id");
                    final JoinCondition statusesOn = (JoinCondition) statusesJoin;
                    statusesOn.on(statusesCondition, new Object[0]);
                    // Leads and geolocations both need deleted_flag 0; the second condition goes
                    // through the where() overload without an argument array.
                    final Condition leadNotDeleted = WhereClauses.column("leads", "deleted_flag");
                    leadNotDeleted.operator("==");
                    leadNotDeleted.sql.append(Integer.valueOf(0).toString());
                    final SelectBuilder builder = statusesOn.builder;
                    builder.where(leadNotDeleted, new Object[0]);
                    final Condition geolocationNotDeleted = WhereClauses.column("geolocations", "deleted_flag");
                    geolocationNotDeleted.operator("==");
                    geolocationNotDeleted.sql.append(Integer.valueOf(0).toString());
                    builder.where(geolocationNotDeleted);

                    // Filter as a subquery on leads, then clustering, then the caller's selection
                    // and sortOrder.
                    smartFilterHandler.applyFilterAsSubquery("leads", uri, builder, FilterableModel.LEAD, openHelper.getReadableDatabase());
                    ClusterQueryBuilder.applyClustering(builder, uri);

                    return runQuery(builder.withSelection(selection, selectionArgs).compile(sortOrder));
                }
            };

            final int code = handlers.size();
            uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) last_visit_info_lead_map_provider_reference.segments), code);
            handlers.put(code, new Route(changeUriResolver, query_handler_with_last_visit_info, null, null, null, null, new Uri[0]));
        }

        {
            // Route leads/with_last_visit_info_with_details: owner, names, company, contact title,
            // last-visit outcome and visit time. Unlike with_last_visit_info, it has no
            // lead_statuses join and uses applyFilter.
            final com.selratia.base.provider.handlers.UriPath last_visit_info_details_lead_map_provider_reference = pathFor(Lead2.class);
            last_visit_info_details_lead_map_provider_reference.appendSegment("with_last_visit_info_with_details");

            final QueryHandler last_visit_info_details_query_handler = new QueryHandler() {
                @Override
                public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
                    DealUriHelper.parseBounds(uri);

                    final SelectBuilder columnsBuilder = SqlQuery.newSelect();
                    columnsBuilder.columns("_id", "id", "owner_id", "first_name", "last_name", "company_name");
                    columnsBuilder.state.currentTable = "leads";
                    columnsBuilder.commitColumns();
                    columnsBuilder.qualifiedColumn("contact_data", "title");
                    columnsBuilder.qualifiedColumn("LAST_VISIT_INFO", "outcome_id");
                    // The helper's result is cast to SelectQuery, and its builder starts the inner
                    // join to geolocations used for the location test below.
                    final JoinBuilder geolocationsJoin = ((SelectQuery) ViewQueryHelpers.columnAsThenFrom(columnsBuilder, "LAST_VISIT_INFO", "LAST_VISIT_TIME", "visited_at", "leads")).builder
                            .join("geolocations");
                    final Condition geolocationsCondition = ColumnConditions.buildQueryWithColumns("geolocations", "resource_id", "==", "leads", "id");
                    final JoinCondition geolocationsOn = (JoinCondition) geolocationsJoin;
                    geolocationsOn.on(geolocationsCondition, new Object[0]);
                    geolocationsOn.on(ColumnConditions.createSlotQuery("geolocations", "resource_type", "==", "Lead"));
                    final SelectBuilder lastVisitBuilder = geolocationsOn.builder;
                    lastVisitBuilder.left();
                    // The left join on the visit subquery keeps leads with no recorded visit,
                    // matched on LAST_VISIT_INFO.resource_id = leads.id and resource_type 'Lead'.
                    final JoinCondition lastVisitJoin = (JoinCondition) lastVisitBuilder.joinSubquery(lastVisitQuery().build());
                    final Condition lastVisitJoinClause = ViewQueryHelpers.aliasedComparison(lastVisitJoin, "LAST_VISIT_INFO", "LAST_VISIT_INFO", "resource_id", "==");
                    lastVisitJoinClause.equalsColumn("leads", "id");
                    lastVisitJoin.on(lastVisitJoinClause);
                    lastVisitJoin.on(ColumnConditions.createSlotQuery("LAST_VISIT_INFO", "resource_type", "==", "Lead"));
                    final SelectBuilder contactDataBuilder = lastVisitJoin.builder;
                    // contact_data is left-joined on lead_id, so a missing contact row only nulls
                    // the title.
                    contactDataBuilder.left();
                    final JoinBuilder contactDataJoin = contactDataBuilder.join("contact_data");
                    final Condition contactDataCondition = ColumnConditions.buildQueryWithColumns("leads", "id", "==", "contact_data", "lead_id");
                    final JoinCondition contactDataOn = (JoinCondition) contactDataJoin;
                    contactDataOn.on(contactDataCondition, new Object[0]);
                    // The same two deletion tests as with_last_visit_info, on leads and on
                    // geolocations.
                    final Condition leadNotDeleted = WhereClauses.column("leads", "deleted_flag");
                    leadNotDeleted.operator("==");
                    leadNotDeleted.sql.append(Integer.valueOf(0).toString());
                    final SelectBuilder builder = contactDataOn.builder;
                    builder.where(leadNotDeleted, new Object[0]);
                    final Condition geolocationNotDeleted = WhereClauses.column("geolocations", "deleted_flag");
                    geolocationNotDeleted.operator("==");
                    geolocationNotDeleted.sql.append(Integer.valueOf(0).toString());
                    builder.where(geolocationNotDeleted);

                    // applyFilter, not the subquery variant, is used here, followed by clustering
                    // and then the caller's selection and sort order.
                    smartFilterHandler.applyFilter("leads", uri, builder, FilterableModel.LEAD, openHelper.getReadableDatabase());
                    ClusterQueryBuilder.applyClustering(builder, uri);

                    return runQuery(builder.withSelection(selection, selectionArgs).compile(sortOrder));
                }
            };

            final int code = handlers.size();
            uriMatcher.addURI(authority, Joiner.on("/").join((ArrayList) last_visit_info_details_lead_map_provider_reference.segments), code);
            handlers.put(code, new Route(changeUriResolver, last_visit_info_details_query_handler, null, null, null, null, new Uri[0]));
        }
    }
}
