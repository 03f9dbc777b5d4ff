package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import java.util.Objects;

import agenda.CursorRowMapper;
import norderen.BoundsFilter;
import app.adapters.DispatchFunction;
import app.filters.FilterableModel;
import app.content.sources.QueryHelpers;
import app.content.sources.SwitchFunction;
import sql.SqlQuery;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import app.map.bounds.DealUriHelper;

public final class MarkersQueryHandler extends BaseContentProvider.QueryHandler {
    public final DealsContentHandler source;

    public MarkersQueryHandler(DealsContentHandler dealsContentHandler) {
        this.source = dealsContentHandler;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Fails early if the URI carries no map bounds; the parsed value itself is not used
        // here.
        Objects.requireNonNull(DealUriHelper.parseBounds(uri));
        SelectBuilder builder = SqlQuery.select();
        builder.columns("_id", "id", "name", "entity_name", "scope", "currency");
        builder.columnSelection.table = "deals";
        QueryHelpers.selectAs(builder, "pipeline_stages", "name", "stage_name");
        builder.qualifiedColumn("pipeline_stages", "pipeline_id");
        SwitchFunction.addPairs(builder, "pipeline_id", "pipelines", "name", "pipeline_name");
        builder.columns("longitude", "latitude");
        builder.columnSelection.table = "geolocations";
        // The geolocation join is optional, so deals without a location still appear with null
        // longitude and latitude.
        builder.optionalJoin();
        JoinRef geolocationJoin = ((SelectQuery) builder.fromTable("deals")).builder.join("geolocations");
        Condition geolocationOn = DispatchFunction.buildQueryWithColumns("deals", "deal_account_id", "==", "geolocations", "resource_id");
        Object[] geolocationArgs = new Object[0];
        JoinBuilder geolocationJoinBuilder = (JoinBuilder) geolocationJoin;
        geolocationJoinBuilder.on(geolocationOn, geolocationArgs);
        // Geolocations are stored per contact, so the join goes through deal_account_id and is
        // limited to rows whose resource_type is Contact.
        geolocationJoinBuilder.on(CursorRowMapper.createSlotQuery("geolocations", "resource_type", "==", "Contact"));
        SelectBuilder afterGeolocations = geolocationJoinBuilder.builder;
        // Left joins keep deals whose stage or pipeline row is missing.
        afterGeolocations.leftJoin();
        JoinRef stageJoin = afterGeolocations.join("pipeline_stages");
        Condition stageOn = DispatchFunction.buildQueryWithColumns("deals", "pipeline_stage_id", "==", "pipeline_stages", "id");
        Object[] stageArgs = new Object[0];
        JoinBuilder stageJoinBuilder = (JoinBuilder) stageJoin;
        stageJoinBuilder.on(stageOn, stageArgs);
        SelectBuilder afterStages = stageJoinBuilder.builder;
        afterStages.leftJoin();
        JoinRef pipelineJoin = afterStages.join("pipelines");
        Condition pipelineOn = DispatchFunction.buildQueryWithColumns("pipeline_stages", "pipeline_id", "==", "pipelines", "id");
        Object[] pipelineArgs = new Object[0];
        JoinBuilder pipelineJoinBuilder = (JoinBuilder) pipelineJoin;
        pipelineJoinBuilder.on(pipelineOn, pipelineArgs);
        Condition dealNotDeleted = WhereClauses.qualifiedColumn("deals", "deleted_flag");
        dealNotDeleted.operator("==");
        Integer notDeleted = 0;
        dealNotDeleted.sql.append(notDeleted.toString());
        Object[] noArgs = new Object[0];
        SelectBuilder query = pipelineJoinBuilder.builder;
        query.where(dealNotDeleted, noArgs);
        DealsContentHandler dealsContentHandler = this.source;
        // Store filters and map bounds are added before the caller's selection, and all are ANDed
        // together.
        dealsContentHandler.brivaRo.applyFilter("deals", uri, query, FilterableModel.DEAL, dealsContentHandler.helper.getReadableDatabase());
        BoundsFilter.applyBounds(query, uri);
        query.whereSelection(selection, selectionArgs);
        return dealsContentHandler.runQuery(query.orderBy(sortOrder));
    }
}
