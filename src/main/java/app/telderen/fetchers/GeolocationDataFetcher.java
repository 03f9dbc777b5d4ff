/*
 * Provides a location filter attribute. addCondition joins geolocations rows whose resource_type
 * equals the model's polymorphic type and whose resource_id equals the model table's id.
 * getProjection selects latitude and longitude from them, and createResult turns the cursor into a
 * map wrapped in a MappedAttribute. Sorting is not offered, because getTable throws
 * UnsupportedOperationException.
 */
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
import app.filters.FilterableModel;
import filters.LocationAttributeData;
import app.filters.MappedAttribute;
import agenda.CursorRowMapper;
import sql.SqlQuery.SelectBuilder.JoinBuilder;

import java.util.LinkedHashMap;

public final class GeolocationDataFetcher extends FilterAttribute {
    public static final sql.WhereClauses.Condition LATITUDE_COLUMN = sql.WhereClauses.column("geolocations", "latitude");
    public static final sql.WhereClauses.Condition LONGITUDE_COLUMN = sql.WhereClauses.column("geolocations", "longitude");

    public GeolocationDataFetcher() {
        super("location");
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, sql.SqlQuery.SqlCompiledQuery parentQuery, sql.WhereClauses.Condition filterCondition, boolean isAscending) {
        final JoinBuilder join = (JoinBuilder) parentQuery.startJoins().join("geolocations");
        // The polymorphic type is passed as a bound argument, while resource_id is compared with
        // the model table's id column. Each record therefore joins only geolocation rows of its
        // own type and id.
        join.onWithArgs(DispatchFunction.buildQuery("geolocations", "resource_type", "=="), filterableModel.getPolymorphicType());
        final sql.WhereClauses.Condition resourceId = sql.WhereClauses.column("geolocations", "resource_id");
        resourceId.operator("==");
        resourceId.setRight(filterableModel.getTableName(), "id");
        join.onWithArgs(resourceId);
        return false;
    }

    @Override
    public final sql.WhereClauses.Expression[] getProjection() {
        final sql.WhereClauses.Condition latitudeColumn = LATITUDE_COLUMN;
        final sql.WhereClauses.Condition longitudeColumn = LONGITUDE_COLUMN;
        return new sql.WhereClauses.Expression[]{
                latitudeColumn, longitudeColumn
        };
    }

    @Override
    public final FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        // The cursor is not read; the reader depends only on the data class and the attribute
        // name.
        return new EnumAttributeReader(LocationAttributeData.class, attributeName);
    }

    @Override
    public final sql.WhereClauses.Term getTable() {
        // Callers that sort by location get this exception instead of an order term.
        throw new UnsupportedOperationException("Sorting by geolocation is not supported");
    }

    @Override
    public final FilterAttribute.QueryResult createResult(SafeCursor bunchesCursor, ImmutableSet<Uri> allUri, Bundle extras) {
        final LinkedHashMap map = bunchesCursor.toMap(
                new SortOrder("_id", 2),
                new CursorRowMapper(24));
        return new MappedAttribute<>(
                attributeName,
                allUri,
                map
        );
    }
}
