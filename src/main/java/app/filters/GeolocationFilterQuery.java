/*
 * Builds a SQL query that selects rows of a filterable model whose stored geolocation lies inside
 * a box around a point. A visitor turns the filter's GeoDistance parameter into LatLngBounds.
 * Deals are located through the contact named by their deal_account_id, while other models join
 * geolocations directly on their own resource type and id. The box edges are compared as Integer
 * micro-degree values from GeoMath, and when no bounds can be derived the query only requires a
 * matching geolocation row.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import app.adapters.DispatchFunction;
import kotlin.jvm.internal.Intrinsics;
import app.map.bounds.GeoMath;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.GeoDistance;
import com.selratia.base.util.SelectorFunction;
import com.google.android.gms.maps.model.LatLngBounds;
import filters.FilterQueryVisitor;
import sql.SqlQuery;
import sql.WhereClauses;

public final class GeolocationFilterQuery implements FilterQueryFactory {

    public static final class GeoDistanceBoundsVisitor extends FilterQueryVisitor {
        public GeoDistanceBoundsVisitor(int kind) {
            super(kind);
        }

        @Override
        public final Object visitGeoDistance(GeoDistance geoDistance) {
            Intrinsics.checkNotNullParameter(geoDistance, "parameter");
            return geoDistance.getLocation() != null ? geoDistance.getLocation().getCoordinates() != null ? GeoMath.boundsAround(geoDistance.getLocation().getCoordinates(), geoDistance.getDistanceMeters(), geoDistance.getDistanceMeters()) : null : null;
        }
    }

    @Override
    public final SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(database, "database");
        // Only the geo-distance visit is overridden here, and its result is LatLngBounds or null.
        // A null result later skips all four bounding conditions.
        LatLngBounds latLngBounds = (LatLngBounds) filter.getParameter().accept(new GeoDistanceBoundsVisitor(3));
        // Deals are placed through their linked contact, and the geolocation rows are restricted
        // to resource type Contact and to that contact's id.
        if (filterableModel == FilterableModel.DEAL) {
            SqlQuery.SelectBuilder buildFilter = ((SqlQuery.SelectQuery) ValueMapper.buildFilter("deals", "_id", "deals")).selectBuilder;
            // Distinct keeps each deal once even when several geolocation rows for its contact
            // fall inside the box.
            buildFilter.distinct();
            SqlQuery.SelectBuilder.JoinBuilder contactsJoin = (SqlQuery.SelectBuilder.JoinBuilder) buildFilter.joinTable("contacts");
            contactsJoin.where(DispatchFunction.buildQueryWithColumns("deals", "deal_account_id", "==", "contacts", "id"), new Object[0]);
            SqlQuery.SelectBuilder.JoinBuilder geolocationsJoin = (SqlQuery.SelectBuilder.JoinBuilder) contactsJoin.selectBuilder.joinTable("geolocations");
            geolocationsJoin.where(DispatchFunction.buildQuery("geolocations", "resource_type", "=="), "Contact");
            geolocationsJoin.where(DispatchFunction.buildQueryWithColumns("geolocations", "resource_id", "==", "contacts", "id"));
            if (latLngBounds != null) {
                // The four conditions form an inclusive box: longitude between the southwest and
                // northeast edges, and latitude likewise. Each edge is converted by
                // GeoMath.toMicroDegrees before comparison.
                geolocationsJoin.where(EngageValueFunction.condition("longitude", "<="), Integer.valueOf(GeoMath.toMicroDegrees(latLngBounds.northeast.longitude)));
                geolocationsJoin.where(EngageValueFunction.condition("longitude", ">="), Integer.valueOf(GeoMath.toMicroDegrees(latLngBounds.southwest.longitude)));
                geolocationsJoin.where(EngageValueFunction.condition("latitude", "<="), Integer.valueOf(GeoMath.toMicroDegrees(latLngBounds.northeast.latitude)));
                geolocationsJoin.where(EngageValueFunction.condition("latitude", ">="), Integer.valueOf(GeoMath.toMicroDegrees(latLngBounds.southwest.latitude)));
            }
            return geolocationsJoin.selectBuilder.build();
        }
        // For other models, the base select comes from SelectorFunction.bindAndGet on the model's
        // _id. Geolocations are joined by the model's own resource type string and table id, and
        // no distinct is applied on this path.
        SqlQuery.SelectBuilder.JoinBuilder where = (SqlQuery.SelectBuilder.JoinBuilder) ((SqlQuery.SelectQuery) SelectorFunction.bindAndGet(filterableModel, SqlQuery.builder(), "_id")).selectBuilder.joinTable("geolocations");
        where.where(DispatchFunction.buildQuery("geolocations", "resource_type", "=="), filterableModel.getResourceType());
        WhereClauses.Condition column = WhereClauses.column("geolocations", "resource_id");
        column.setOperator("==");
        column.setRightColumn(filterableModel.getTableName(), "id");
        where.where(column);
        if (latLngBounds != null) {
            where.where(EngageValueFunction.condition("longitude", "<="), Integer.valueOf(GeoMath.toMicroDegrees(latLngBounds.northeast.longitude)));
            where.where(EngageValueFunction.condition("longitude", ">="), Integer.valueOf(GeoMath.toMicroDegrees(latLngBounds.southwest.longitude)));
            where.where(EngageValueFunction.condition("latitude", "<="), Integer.valueOf(GeoMath.toMicroDegrees(latLngBounds.northeast.latitude)));
            where.where(EngageValueFunction.condition("latitude", ">="), Integer.valueOf(GeoMath.toMicroDegrees(latLngBounds.southwest.latitude)));
        }
        return where.selectBuilder.build();
    }
}
