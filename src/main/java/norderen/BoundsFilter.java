/*
 * Restricts a compiled SQL query to a map rectangle parsed from a Uri by adding upper and lower
 * limits on the longitude and latitude columns. A Uri without parsable bounds leaves the query
 * untouched.
 */
package norderen;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLngBounds;

import app.map.bounds.GeoMath;
import app.map.bounds.DealUriHelper;

import sql.SqlQuery;
import sql.WhereClauses;

public final class BoundsFilter {
    public static void applyBounds(SqlQuery.SqlCompiledQuery sqlCompiledQuery, Uri uri) {
        LatLngBounds parseBounds = DealUriHelper.parseBounds(uri);
        if (parseBounds == null) {
            return;
        }
        WhereClauses.Expression maxLongitude = WhereClauses.column("longitude");
        maxLongitude.operator("<=");
        // Each corner coordinate goes through GeoMath.toMicroDegrees before it is written as
        // literal digits into the SQL. The columns must hold values in that same integer scale for
        // the comparisons to line up.
        Integer northeastLongitude = GeoMath.toMicroDegrees(parseBounds.northeast.longitude);
        maxLongitude.sql.append(northeastLongitude.toString());
        // Each where call returns the builder that the next condition chains onto. The northeast
        // corner supplies the two upper limits and the southwest corner the two lower limits.
        SqlQuery.WhereBuilder where = sqlCompiledQuery.where(maxLongitude);
        WhereClauses.Expression maxLatitude = WhereClauses.column("latitude");
        maxLatitude.operator("<=");
        Integer northeastLatitude = GeoMath.toMicroDegrees(parseBounds.northeast.latitude);
        maxLatitude.sql.append(northeastLatitude.toString());
        SqlQuery.WhereBuilder where2 = where.where(maxLatitude);
        WhereClauses.Expression minLongitude = WhereClauses.column("longitude");
        minLongitude.operator(">=");
        Integer southwestLongitude = GeoMath.toMicroDegrees(parseBounds.southwest.longitude);
        minLongitude.sql.append(southwestLongitude.toString());
        SqlQuery.WhereBuilder where3 = where2.where(minLongitude);
        WhereClauses.Expression minLatitude = WhereClauses.column("latitude");
        minLatitude.operator(">=");
        Integer southwestLatitude = GeoMath.toMicroDegrees(parseBounds.southwest.latitude);
        minLatitude.sql.append(southwestLatitude.toString());
        where3.where(minLatitude);
    }
}
