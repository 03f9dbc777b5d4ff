/*
 * Converts a geo-distance filter operation into a single float value in kilometres. map lets the
 * operation accept a FilterParameterVisitor that wraps GeoDistanceValuesVisitor, then casts the
 * result to FilterValues.
 */
package com.selratia.base.filtering2.values_providers;

import app.filter3.FilterValues;
import com.selratia.base.telderen.GeoDistance;
import com.selratia.base.telderen.Operation;
import filters.FilterQueryVisitor;
import kotlin.jvm.internal.Intrinsics;
import smartfilter.FilterParameterVisitor;

public final class GeoDistanceValuesConverter implements ValuesMapper {

    public static final GeoDistanceValuesConverter INSTANCE = new GeoDistanceValuesConverter();

    public GeoDistanceValuesConverter() {
    }

    public static final class GeoDistanceValuesVisitor extends FilterQueryVisitor {

        public GeoDistanceValuesVisitor(int mode) {
            super(mode);
        }

        @Override
        public Object visitGeoDistance(GeoDistance parameter) {
            // Casting to float before dividing keeps the fraction: 2500 meters becomes
            // SingleValue(2.5f) rather than a truncated whole number.
            Intrinsics.checkNotNullParameter(parameter, "parameter");
            // meters to kilometers
            return new FilterValues.SingleValue<>((float) parameter.getDistanceMeters() / 1000);
        }
    }

    @Override
    public FilterValues map(Operation operation) {
        Object variant = operation.accept(new FilterParameterVisitor(new GeoDistanceValuesVisitor(3), 1));
        // A null visitor result fails this check, so map never returns null.
        Intrinsics.checkNotNullExpressionValue(variant, "accept(...)");
        return (FilterValues) variant;
    }
}
