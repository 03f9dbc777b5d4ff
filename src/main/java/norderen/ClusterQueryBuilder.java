/*
 * Turns a map query into grid clustering when the Uri carries a round parameter. Rows are grouped
 * into cells by truncating scaled latitude and longitude, and each cell reports its averaged
 * position and row count as cluster_size. If include_entities_list is present, each cell also
 * lists its members through a resource_type:resource_id key built from geolocations. Otherwise
 * each cell reports its minimum and maximum coordinates instead.
 */
package norderen;

import android.net.Uri;

import app.appointments.ui.SwitchFunction;
import app.telderen.fetchers.ValueMapper;

import sql.SqlQuery;
import sql.WhereClauses;

public final class ClusterQueryBuilder {
    public static String castAvgInt(String column) {
        return SwitchFunction.concatThree("cast(avg(", column, ") as int)");
    }

    public static String castScaledInt(String column, String round) {
        // Worked example: round "2" gives 6 - 2 = 4, so the expression divides latitude by 1e4 and
        // a value of 52123456 becomes 5212. A higher round means a smaller divisor and finer
        // cells. Rounds above 6 clamp to 1e0, and a non-numeric round throws
        // NumberFormatException.
        return ValueMapper.concatStrings("cast(", column, " / 1e").append(Math.max(6 - Integer.parseInt(round), 0)).append(" as int)").toString();
    }

    private static void applyClusteringByIds(SqlQuery.SqlCompiledQuery sqlCompiledQuery, String round) {
        SqlQuery.SelectBuilder select = sqlCompiledQuery.select(castAvgInt("latitude"));
        select.as("clustered_latitude");
        select.column(castAvgInt("longitude"));
        select.as("clustered_longitude");
        select.column("group_concat(cluster_content_info.cluster_entity)");
        select.as("clustered_entities");
        select.separator();
        SqlQuery.SelectBuilder selectBuilder = SqlQuery.select().from("geolocations").builder;
        selectBuilder.column("resource_type");
        selectBuilder.column("resource_id");
        // cluster_entity joins resource_type, a ':' literal and resource_id into one text key per
        // geolocation row.
        SqlQuery.SelectBuilder entityBuilder = selectBuilder.expression(WhereClauses.concat(WhereClauses.column("resource_type"), WhereClauses.literal(":"), WhereClauses.column("resource_id")));
        entityBuilder.as("cluster_entity");
        SqlQuery.SelectBuilder.JoinBuilder join = select.join(entityBuilder.build());
        join.joinTable("cluster_content_info");
        // The unqualified entity_type and entity_id resolve to the outer query's table and are
        // matched against the subquery's resource_type and resource_id.
        WhereClauses.Expression entityTypeMatch = WhereClauses.column("entity_type");
        entityTypeMatch.operator("==");
        entityTypeMatch.tableColumn("cluster_content_info", "resource_type");
        join.on(entityTypeMatch);
        WhereClauses.Expression entityIdMatch = WhereClauses.column("entity_id");
        entityIdMatch.operator("==");
        entityIdMatch.tableColumn("cluster_content_info", "resource_id");
        join.on(entityIdMatch);
        WhereClauses.Expression clusterSize = WhereClauses.countAll();
        // join.parent returns to the outer select, so the count and the grouping apply to the
        // joined rows.
        SqlQuery.SelectBuilder selectBuilder2 = join.parent;
        selectBuilder2.expression(clusterSize);
        selectBuilder2.as("cluster_size");
        selectBuilder2.groupBy(castScaledInt("latitude", round));
        selectBuilder2.groupBy(castScaledInt("longitude", round));
    }

    private static void applyClusteringOnly(SqlQuery.SqlCompiledQuery sqlCompiledQuery, String round) {
        SqlQuery.SelectBuilder select = sqlCompiledQuery.select(castAvgInt("latitude"));
        select.as("clustered_latitude");
        select.column(castAvgInt("longitude"));
        select.as("clustered_longitude");
        select.column("cast(min(longitude) as int)");
        select.as("min_longitude");
        select.column("cast(max(longitude) as int)");
        select.as("max_longitude");
        select.column("cast(min(latitude) as int)");
        select.as("min_latitude");
        select.column("cast(max(latitude) as int)");
        select.as("max_latitude");
        select.expression(WhereClauses.countAll());
        select.as("cluster_size");
        select.groupBy(castScaledInt("latitude", round));
        select.groupBy(castScaledInt("longitude", round));
    }

    public static void applyClustering(SqlQuery.SqlCompiledQuery sqlCompiledQuery, Uri uri) {
        String queryParameter = uri.getQueryParameter("round");
        // Only the parameter's presence counts, so an empty value still selects the entity-listing
        // variant.
        boolean includeEntitiesList = uri.getQueryParameterNames().contains("include_entities_list");
        // Without round there is no grid size, so the query is left ungrouped.
        if (queryParameter == null) {
            return;
        }
        if (includeEntitiesList) {
            applyClusteringByIds(sqlCompiledQuery, queryParameter);
        } else {
            applyClusteringOnly(sqlCompiledQuery, queryParameter);
        }
    }
}
