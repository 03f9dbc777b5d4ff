/*
 * Answers product template queries with one row per template id: the row whose version is the
 * version chosen for that id. A grouped subquery picks the version and is joined back to
 * product_templates on id and version. The result may be wrapped in an outer select for the
 * caller's projection, selection and sort order before PassThroughTableHandlerTwo runs it.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import agenda.CursorRowMapper;
import conditions.ColumnConditions;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ProductTemplateQueryHandler extends BaseContentProvider.QueryHandler {

    public final PassThroughTableHandlerTwo cursorProvider;

    public ProductTemplateQueryHandler(PassThroughTableHandlerTwo cursorProvider) {
        this.cursorProvider = cursorProvider;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SqlQuery.From from =
                ((SqlQuery.SelectBuilder.AllColumns) SqlQuery.select()
                        .allColumns())
                        .of("product_templates")
                        .from("product_templates");

        final String latestVersionAlias = "latestVersionAlias";

        // Negative versions take precedence over the highest positive one
        final SqlQuery.SelectBuilder latestVersion = SqlQuery.select();
        // For an id with versions 3, 5 and -1, MIN is -1, which is below zero, so -1 is chosen.
        // With only 3 and 5, MAX gives 5.
        final WhereClauses.Clause versionCase = WhereClauses.caseOf();
        final WhereClauses.Clause hasNegativeVersion = WhereClauses.min(WhereClauses.column("version"));
        final WhereClauses.Clause zero = WhereClauses.value(0);
        hasNegativeVersion.operator("<");
        hasNegativeVersion.append(zero);
        versionCase.when(hasNegativeVersion);
        versionCase.then(WhereClauses.min(WhereClauses.column("version")));
        versionCase.otherwise(WhereClauses.max(WhereClauses.column("version")));
        latestVersion.expression(versionCase);
        latestVersion.alias("version");
        latestVersion.column("id");
        final SqlQuery.SelectBuilder latestVersionQuery = ((SqlQuery.FromStep) latestVersion.from("product_templates")).builder;
        latestVersionQuery.groupBy("id");

        final SqlQuery.SelectBuilder.Join joinBuilder =
                ((SqlQuery.FromStep) from).builder.join(latestVersionQuery);

        SqlQuery.SqlCompileable query = joinBuilder;

        // The join requires the subquery's version, under latestVersionAlias, to equal
        // product_templates.version. The next on call adds equal ids, so other versions of a
        // template drop out.
        final WhereClauses.Clause versionMatch = CursorRowMapper.createSlotQueryWithFilter(joinBuilder,
                latestVersionAlias, latestVersionAlias,
                "version", "==");
        versionMatch.tableColumn("product_templates", "version");
        joinBuilder.on(versionMatch);
        joinBuilder.on(ColumnConditions.buildQueryWithColumns(latestVersionAlias, "id", "==",
                "product_templates", "id"));

        // Only projection, selection or sortOrder triggers the outer select. selectionArgs without
        // a selection are ignored, and when all three are null the join's columns are returned as
        // they are.
        if (projection != null || selection != null || sortOrder != null) {
            final SqlQuery.SelectBuilder outer = SqlQuery.select();
            outer.columns(projection);

            final SqlQuery.SelectBuilder adjusted = ((SqlQuery.FromStep) outer.fromSelect(joinBuilder.build())).builder;
            query = adjusted;
            adjusted.where(selection, selectionArgs);
            adjusted.wrap();
            adjusted.orderBy = sortOrder;
        }

        return cursorProvider.runQuery(query);
    }

}
