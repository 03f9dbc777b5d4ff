package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import app.adapters.DispatchFunction;
import cursors.SafeCursor;
import cursors.SortOrder;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import filters.FilterableModel;
import filters.GeolocationType;
import app.filters.MappedAttribute;
import queries.QueryFunctions;
import yk.e_2$r_2$c;

import java.util.LinkedHashMap;

/**
 * Filter attribute named "location", backed by the geolocations table, whose rows point at their
 * owner through resource_type and resource_id.
 */
public final class GeolocationDataFetcher extends FilterAttribute {
    public static final yk.b_2.b_3 LATITUDE_COLUMN = yk.b_2.d("geolocations", "latitude");
    public static final yk.b_2.b_3 LONGITUDE_COLUMN = yk.b_2.d("geolocations", "longitude");

    public GeolocationDataFetcher() {
        super("location");
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, yk.e_2.q_2 parentQuery, yk.b_2.b_3 filterCondition, boolean isAscending) {
        // The join is restricted to rows owned by this model: the resource_type must match the
        // model's polymorphic type and resource_id must match the model table's id.
        final e_2$r_2$c join = (e_2$r_2$c) parentQuery.j().l("geolocations");
        join.A(DispatchFunction.buildQuery("geolocations", "resource_type", "=="), filterableModel.getPolymorphicType());
        final yk.b_2.b_3 resourceId = yk.b_2.d("geolocations", "resource_id");
        resourceId.j("==");
        resourceId.k(filterableModel.getTableName(), "id");
        join.A(resourceId);
        // Returning false is common to every addCondition shown here; the join is all this
        // attribute contributes.
        return false;
    }

    @Override
    public final yk.b_2.d_2[] getProjection() {
        // Projection order is latitude, then longitude.
        final yk.b_2.b_3 latitudeColumn = LATITUDE_COLUMN;
        final yk.b_2.b_3 longitudeColumn = LONGITUDE_COLUMN;
        return new yk.b_2.d_2[]{
                latitudeColumn, longitudeColumn
        };
    }

    @Override
    public final FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(GeolocationType.class, attribute);
    }

    @Override
    public final yk.b_2.e_2 getTable() {
        // Any caller that asks for a sort expression on this attribute gets this exception, so
        // sorting must never be offered for location.
        throw new UnsupportedOperationException("Sorting by geolocation is not supported");
    }

    @Override
    public final FilterAttribute.QueryResult createResult(SafeCursor bunchesCursor, ImmutableSet<Uri> allUri, Bundle extras) {
        // Rows are grouped into an insertion-ordered map, so the result keeps the cursor's row
        // order.
        final LinkedHashMap map = bunchesCursor.query(
                new SortOrder("_id", 2),
                new QueryFunctions(24));
        return new MappedAttribute<>(
                attribute,
                allUri,
                map
        );
    }
}
